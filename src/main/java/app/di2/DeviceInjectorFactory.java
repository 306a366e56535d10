/*
 * Builds an Injector by giving the ActivityHolder from its provider to
 * DeviceModule.provideManagerView. get and the static provideNavigator share one code path, so a
 * null from the module raises NullPointerException whichever way the binding is used.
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
 * Dagger factory for DeviceModule.provideManagerView().
 */
@DaggerGenerated
public final class DeviceInjectorFactory implements Factory<Injector> {
  public final DeviceModule module;

  public final Provider<ActivityHolder<BaseActivity>> provider;

  public DeviceInjectorFactory(DeviceModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Injector get() {
    // The holder is fetched at call time, so each get sees whatever the provider currently
    // supplies.
    return provideNavigator(module, provider.get());
  }

  public static DeviceInjectorFactory create(DeviceModule module,
      Provider<ActivityHolder<BaseActivity>> provider) {
    return new DeviceInjectorFactory(module, provider);
  }

  public static Injector provideNavigator(DeviceModule module,
      ActivityHolder<BaseActivity> manager) {
    return Preconditions.checkNotNullFromProvides(
        module.provideManagerView(manager));
  }
}
