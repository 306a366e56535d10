/*
 * Turns ManagerModule.provideNavigator into a Provider of Injector. Each get() takes the current
 * ActivityHolder from activityProvider, passes it to the module, and null-checks the result.
 * Nothing is cached here. The static create and provideNavigator methods perform the same steps
 * without needing a factory instance.
 */
package app.di5;

import com.bridenix.ui.BaseActivity;

import dagger.internal.Preconditions;
import app.activity.ActivityHolder;
import app.navigation.Injector;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class ManagerNavigatorFactory implements dagger.internal.Factory<Injector> {
  public final ManagerModule managerModule;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ManagerNavigatorFactory(ManagerModule managerModule,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.managerModule = managerModule;
    this.activityProvider = activityProvider;
  }

  @Override
  public Injector get() {
    // The activity holder is looked up on every get(), not when the factory is constructed. A
    // holder that changes later is therefore seen by later calls.
    return provideNavigator(managerModule, activityProvider.get());
  }

  public static ManagerNavigatorFactory create(ManagerModule managerModule,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ManagerNavigatorFactory(managerModule, activityProvider);
  }

  public static Injector provideNavigator(ManagerModule instance,
      ActivityHolder<BaseActivity> screenInjector) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(screenInjector));
  }
}
