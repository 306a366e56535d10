/*
 * Gives a Navigator built by NetworkModule.provideActivityRouter from the current ActivityHolder.
 * Each get() fetches the holder and builds anew, so a single shared Navigator needs a memoizing
 * wrapper around this factory.
 */
package app.di2;

import app.activity.ActivityHolder;
import app.navigation.Navigator;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class NetworkNavigatorFactory implements Factory<Navigator> {
  public final NetworkModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public NetworkNavigatorFactory(NetworkModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    return providePresenter(module, activityProvider.get());
  }

  public static NetworkNavigatorFactory create(NetworkModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new NetworkNavigatorFactory(module, activityProvider);
  }

  /**
   * Static form of the binding; a null Navigator from the module throws NullPointerException, so
   * callers never receive null.
   */
  public static Navigator providePresenter(NetworkModule instance,
      ActivityHolder<BaseActivity> activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityRouter(activity));
  }
}
