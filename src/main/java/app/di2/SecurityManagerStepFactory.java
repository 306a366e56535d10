/*
 * Supplies ExitApp.SecurityManagerStep by handing the ConfigStore from configProvider to
 * ManagerModule.provideCacheBinding on each get(), with no caching between calls.
 */
package app.di2;

import app.usecase.ExitApp;
import com.bridenix.manager.ConfigStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class SecurityManagerStepFactory implements Factory<ExitApp.SecurityManagerStep> {
  public final ManagerModule module;

  public final Provider<ConfigStore> configProvider;

  public SecurityManagerStepFactory(ManagerModule module, Provider<ConfigStore> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public ExitApp.SecurityManagerStep get() {
    // The ConfigStore is looked up at call time, so the step is built from the provider's current
    // instance.
    return provideInstance(module, configProvider.get());
  }

  public static SecurityManagerStepFactory create(ManagerModule module,
      Provider<ConfigStore> configProvider) {
    return new SecurityManagerStepFactory(module, configProvider);
  }

  public static ExitApp.SecurityManagerStep provideInstance(ManagerModule module,
      ConfigStore config) {
    // The step is whatever provideCacheBinding builds from the config; a null return throws
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideCacheBinding(config));
  }
}
