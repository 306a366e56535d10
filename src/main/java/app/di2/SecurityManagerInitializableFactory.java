/*
 * Supplies Init.SecurityManagerInitializable by resolving a ConfigStore and passing it to
 * AppInitModule.provideSecurityManager. get performs the lookup, provide performs the module call
 * and throws NullPointerException on a null result, and nothing is cached between calls.
 */
package app.di2;

import com.bridenix.manager.ConfigStore;
import com.bridenix.uc.Init;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

@DaggerGenerated
public final class SecurityManagerInitializableFactory implements Factory<Init.SecurityManagerInitializable> {
  public final AppInitModule module;

  /**
   * Resolved on every get, so the module receives whatever ConfigStore the component hands out at
   * that moment.
   */
  public final Provider<ConfigStore> managerProvider;

  public SecurityManagerInitializableFactory(AppInitModule module, Provider<ConfigStore> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  public static SecurityManagerInitializableFactory create(AppInitModule module,
      Provider<ConfigStore> managerProvider) {
    return new SecurityManagerInitializableFactory(module, managerProvider);
  }

  public static Init.SecurityManagerInitializable provide(AppInitModule instance,
      ConfigStore manager) {
    return checkNotNullFromProvides(instance.provideSecurityManager(manager));
  }

  @Override
  public Init.SecurityManagerInitializable get() {
    return provide(module, managerProvider.get());
  }
}
