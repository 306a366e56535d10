/*
 * Exposes AppInitModule.provideResourceManager as a Factory for Init.ResourceManagerInitializable,
 * feeding it an AppConfigManager. The constructor and create only store the module and the
 * provider. get() resolves the manager and delegates to the static provideInit, which makes the
 * module call and rejects a null result with NullPointerException.
 */
package app.di2;

import com.bridenix.manager.AppConfigManager;
import com.bridenix.uc.Init;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ResourceManagerInitializableFactory implements Factory<Init.ResourceManagerInitializable> {
  public final AppInitModule module;

  public final Provider<AppConfigManager> managerProvider;

  public ResourceManagerInitializableFactory(AppInitModule module, Provider<AppConfigManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  public static ResourceManagerInitializableFactory create(AppInitModule module,
      Provider<AppConfigManager> managerProvider) {
    return new ResourceManagerInitializableFactory(module, managerProvider);
  }

  public static Init.ResourceManagerInitializable provideInit(AppInitModule module,
      AppConfigManager manager) {
    return Preconditions.checkNotNullFromProvides(module.provideResourceManager(manager));
  }

  @Override
  public Init.ResourceManagerInitializable get() {
    // The AppConfigManager is fetched again on each call, before the module runs.
    return provideInit(module, managerProvider.get());
  }
}
