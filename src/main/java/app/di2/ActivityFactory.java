/*
 * Turns an ActivityHolder into a Navigator by passing it to ViewModule.provideRouter. Each get()
 * pulls a fresh holder from the provider and calls the module again, so whether the result is
 * shared depends on how the caller wraps this factory.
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
public final class ActivityFactory implements Factory<Navigator> {
  public final ViewModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ActivityFactory(ViewModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Navigator get() {
    return provideController(module, activityProvider.get());
  }

  public static ActivityFactory create(ViewModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ActivityFactory(module, activityProvider);
  }

  /**
   * Usable without a Provider, and a null from provideRouter raises NullPointerException rather
   * than reaching the caller.
   */
  public static Navigator provideController(ViewModule instance,
      ActivityHolder<BaseActivity> activity) {
    return Preconditions.checkNotNullFromProvides(instance.provideRouter(activity));
  }
}
