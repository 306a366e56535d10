/*
 * Produces the navigation Injector by resolving the ActivityHolder<BaseActivity> and passing it to
 * ResetMobileNumberModule.provideActivityBridge. get does the lookup, and the static provide does
 * the call and the null check. Each get calls the module again, so a component that needs one
 * navigator per scope has to wrap this factory.
 */
package app.di2;

import com.bridenix.ui.BaseActivity;

import javax.inject.Provider;

import app.activity.ActivityHolder;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import app.navigation.Injector;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

/**
 * Supplies the navigation Injector from ResetMobileNumberModule.provideActivityBridge, given the
 * ActivityHolder.
 */
@DaggerGenerated
public final class ResetMobileNumberInjectorFactory implements Factory<Injector> {
  public final ResetMobileNumberModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ResetMobileNumberInjectorFactory(
      ResetMobileNumberModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ResetMobileNumberInjectorFactory create(
      ResetMobileNumberModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ResetMobileNumberInjectorFactory(module, activityProvider);
  }

  public static Injector provide(
      ResetMobileNumberModule instance,
      ActivityHolder<BaseActivity> activity) {
    // A null from provideActivityBridge raises NullPointerException here instead of reaching the
    // injected field.
    return checkNotNullFromProvides(instance.provideActivityBridge(activity));
  }

  @Override
  public Injector get() {
    return provide(module, activityProvider.get());
  }
}
