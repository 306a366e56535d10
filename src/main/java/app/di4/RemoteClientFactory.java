/*
 * Dagger factory for ServiceModule's Injector binding: get() fetches the activity holder and hands
 * it to provideActivityContext through the static provideRemoteClient. DaggerAppComponentImpl
 * wraps it in DoubleCheck, so the module runs once per component instance.
 */
package app.di4;

import app.activity.ActivityHolder;
import app.navigation.Injector;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class RemoteClientFactory implements Factory<Injector> {
  public final ServiceModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityHostProvider;

  public RemoteClientFactory(ServiceModule module,
      Provider<ActivityHolder<BaseActivity>> activityHostProvider) {
    this.module = module;
    this.activityHostProvider = activityHostProvider;
  }

  @Override
  public Injector get() {
    return provideRemoteClient(module, activityHostProvider.get());
  }

  public static RemoteClientFactory create(ServiceModule module,
      Provider<ActivityHolder<BaseActivity>> activityHostProvider) {
    return new RemoteClientFactory(module, activityHostProvider);
  }

  public static Injector provideRemoteClient(ServiceModule instance,
      ActivityHolder<BaseActivity> activityHost) {
    // A null Injector from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityContext(activityHost));
  }
}
