/*
 * Supplies the ExitApp ResourceManagerStep by passing an AppConfigManager from managerProvider to
 * ManagerModule.provideStoreBinding. get() resolves the manager on each call and delegates to the
 * static provideConfig, which throws NullPointerException on a null result.
 */
package app.di2;

import com.bridenix.manager.AppConfigManager;

import app.usecase.ExitApp.ResourceManagerStep;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * A {@link Factory} for
 * {@link ManagerModule#provideStoreBinding(AppConfigManager)}.
 */
@DaggerGenerated
public final class ResourceManagerStepFactory implements Factory<ResourceManagerStep> {
  public final ManagerModule module;

  public final Provider<AppConfigManager> managerProvider;

  public ResourceManagerStepFactory(ManagerModule module, Provider<AppConfigManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public ResourceManagerStep get() {
    // Nothing is cached here, so each call asks the module for a step again.
    return provideConfig(module, managerProvider.get());
  }

  public static ResourceManagerStepFactory create(ManagerModule module,
      Provider<AppConfigManager> managerProvider) {
    return new ResourceManagerStepFactory(module, managerProvider);
  }

  public static ResourceManagerStep provideConfig(ManagerModule instance,
      AppConfigManager manager) {
    // The module alone decides how the config manager becomes a ResourceManagerStep.
    return Preconditions.checkNotNullFromProvides(instance.provideStoreBinding(manager));
  }
}
