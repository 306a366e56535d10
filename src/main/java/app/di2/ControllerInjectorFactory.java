/*
 * Dagger factory whose get() takes the current ActivityHolder for BaseActivity and passes it to
 * the static provideNavigator, which in turn calls ControllerModule.provideRouter to get the
 * Injector.
 */
package app.di2;

import com.bridenix.ui.BaseActivity;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;
import app.activity.ActivityHolder;

/**
 * Factory for the Injector that ControllerModule.provideRouter builds around the activity holder.
 * DaggerUiComponent uses it for navigatorProvider.
 */
@DaggerGenerated
public final class ControllerInjectorFactory implements Factory<Injector> {
  public final ControllerModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ControllerInjectorFactory(ControllerModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Injector get() {
    // The holder is requested on every call, so each Injector is built around whatever holder the
    // provider returns at that moment.
    return provideNavigator(module, activityProvider.get());
  }

  public static ControllerInjectorFactory create(ControllerModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ControllerInjectorFactory(module, activityProvider);
  }

  public static Injector provideNavigator(ControllerModule instance,
      ActivityHolder<BaseActivity> activity) {
    // A null router from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideRouter(activity));
  }
}
