/*
 * Supplies an Injector by passing the current ActivityHolder<BaseActivity> to
 * ComponentModule.provideActivityPresenter and rejecting a null result.
 */
package app.di2;

import com.bridenix.ui.BaseActivity;

import app.activity.ActivityHolder;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.Injector;

@DaggerGenerated
public final class ComponentInjectorFactory implements Factory<Injector> {
  public final ComponentModule module;

  public final Provider<ActivityHolder<BaseActivity>> activityProvider;

  public ComponentInjectorFactory(ComponentModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Injector get() {
    // The holder is fetched on every call, so each new Injector gets whatever holder the provider
    // returns at that moment. The module is also called again each time.
    return provideNavigator(module, activityProvider.get());
  }

  public static ComponentInjectorFactory create(ComponentModule module,
      Provider<ActivityHolder<BaseActivity>> activityProvider) {
    return new ComponentInjectorFactory(module, activityProvider);
  }

  public static Injector provideNavigator(ComponentModule module,
      ActivityHolder<BaseActivity> activityManager) {
    // Throws NullPointerException if provideActivityPresenter returns null.
    return Preconditions.checkNotNullFromProvides(module.provideActivityPresenter(activityManager));
  }
}
