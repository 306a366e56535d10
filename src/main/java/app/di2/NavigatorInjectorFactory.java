/*
 * Creates an Injector by handing the ActivityHolder from its provider to
 * NavigatorModule.provideNavigator. The factory keeps only the module and the provider, so each
 * get repeats the lookup and the module call; single-instance behaviour, if needed, has to come
 * from the component that wraps it.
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
 * Dagger factory for NavigatorModule.provideNavigator().
 */
@DaggerGenerated
public final class NavigatorInjectorFactory implements Factory<Injector> {
  public final NavigatorModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public NavigatorInjectorFactory(NavigatorModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Injector get() {
    return provideRouter(module, provider.get());
  }

  public static NavigatorInjectorFactory create(NavigatorModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    return new NavigatorInjectorFactory(module, provider);
  }

  public static Injector provideRouter(NavigatorModule module,
      ActivityHolder<BaseActivity> animatedActivityHolder) {
    // Throws NullPointerException when provideNavigator returns null.
    return Preconditions.checkNotNullFromProvides(
        module.provideNavigator(animatedActivityHolder));
  }
}
