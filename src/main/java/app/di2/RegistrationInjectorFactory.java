/*
 * Produces an Injector by passing the activity holder from activityProvider to
 * RegistrationModule.provideNavigator. The holder is requested when get() runs, not at
 * construction, and each get() calls provideNavigator again, because this class caches nothing.
 */
package app.di2;

import app.activity.ActivityHolder;
import app.navigation.Injector;
import com.bridenix.ui.BaseActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies Injector via RegistrationModule.provideNavigator from the current activity holder.
 */
@DaggerGenerated
public final class RegistrationInjectorFactory implements Factory<Injector> {
  public final RegistrationModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public RegistrationInjectorFactory(RegistrationModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static RegistrationInjectorFactory create(RegistrationModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new RegistrationInjectorFactory(module, activityProvider);
  }

  /**
   * Static path that needs no factory instance. If provideNavigator returns null,
   * checkNotNullFromProvides throws a NullPointerException.
   */
  public static Injector provideInstance(RegistrationModule module, ActivityHolder<BaseActivity> activity) {
    return Preconditions.checkNotNullFromProvides(module.provideNavigator(activity));
  }

  @Override
  public Injector get() {
    return provideInstance(module, activityProvider.get());
  }
}
