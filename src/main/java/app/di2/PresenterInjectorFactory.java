/*
 * Produces the Injector for PresenterModule by passing an activity holder to provideNavigator.
 */
package app.di2;

import com.bridenix.ui.BaseActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.navigation.Injector;
import app.activity.ActivityHolder;

@DaggerGenerated
public final class PresenterInjectorFactory implements Factory<Injector> {
  private final PresenterModule module;

  private final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public PresenterInjectorFactory(PresenterModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Injector get() {
    // Unscoped: each get() asks the holder provider again and builds a fresh navigator through the
    // module.
    return provideInstance(module, activityProvider.get());
  }

  public static PresenterInjectorFactory create(PresenterModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new PresenterInjectorFactory(module, activityProvider);
  }

  public static Injector provideInstance(PresenterModule module,
      ActivityHolder<BaseActivity> activity) {
    // Fails with a NullPointerException if provideNavigator returns null.
    return Preconditions.checkNotNullFromProvides(module.provideNavigator(activity));
  }
}
