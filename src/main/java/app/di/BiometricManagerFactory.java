/*
 * Builds a BiometricManager by handing a ComponentFactory, a Context, a
 * BiometricManager.DeviceHolder and a CredentialStore to AppModule.connection. get() pulls a value
 * from each provider on every call and passes them to the static provideManager, which can also be
 * called directly with ready values. Nothing is cached here, so any reuse of one manager across
 * calls depends on the module or the component that supplies these providers.
 */
package app.di;

import android.content.Context;

import app.flow2.BiometricManager;
import app.login.CredentialStore;

import com.bridenix.manager.ComponentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class BiometricManagerFactory implements Factory<BiometricManager> {
  /**
   * Module whose connection method does the real construction; it must be non-null, since
   * provideManager calls it without a check.
   */
  public final AppModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<Context> contextProvider;

  /**
   * DeviceHolder source, asked for a new value on each get(); ConfigFactory produces this type.
   */
  public final Provider<BiometricManager.DeviceHolder> configProvider;

  public final Provider<CredentialStore> helperProvider;

  public BiometricManagerFactory(AppModule module, Provider<ComponentFactory> managerProvider,
      Provider<Context> contextProvider, Provider<BiometricManager.DeviceHolder> configProvider,
      Provider<CredentialStore> helperProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public BiometricManager get() {
    // Providers resolve left to right, and an exception from any one of them means no manager is
    // built.
    return provideManager(module, managerProvider.get(), contextProvider.get(), configProvider.get(), helperProvider.get());
  }

  public static BiometricManagerFactory create(AppModule module,
      Provider<ComponentFactory> managerProvider, Provider<Context> contextProvider,
      Provider<BiometricManager.DeviceHolder> configProvider,
      Provider<CredentialStore> helperProvider) {
    return new BiometricManagerFactory(module, managerProvider, contextProvider, configProvider, helperProvider);
  }

  public static BiometricManager provideManager(AppModule module, ComponentFactory manager,
      Context context, BiometricManager.DeviceHolder config, CredentialStore helper) {
    // Throws NullPointerException if connection returns null, so a manager from this factory is
    // never null.
    return Preconditions.checkNotNullFromProvides(module.connection(manager, context, config, helper));
  }
}
