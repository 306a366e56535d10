/*
 * Builds ExitApp.DeviceManagerStep for injection from ManagerModule. Each get() resolves four
 * dependencies from their providers and hands them, in a fixed order, to the static
 * provideDeviceManagerStep, which calls the module and rejects a null result. The four are the
 * component factory, the Android Context, the device holder and the credential store. The static
 * create and provide methods let generated component code build the factory, or the value, without
 * going through get().
 */
package app.di2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.flow2.BiometricManager;
import app.login.CredentialStore;
import app.usecase.ExitApp;

@DaggerGenerated
public final class AuthCallbackFactory implements Factory<ExitApp.DeviceManagerStep> {
  public final ManagerModule module;

  public final Provider<com.bridenix.manager.ComponentFactory> managerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<BiometricManager.DeviceHolder> deviceHolderProvider;

  public final Provider<CredentialStore> credentialStoreProvider;

  public AuthCallbackFactory(ManagerModule module,
      Provider<com.bridenix.manager.ComponentFactory> managerProvider, Provider<Context> contextProvider,
      Provider<BiometricManager.DeviceHolder> deviceHolderProvider,
      Provider<CredentialStore> credentialStoreProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.contextProvider = contextProvider;
    this.deviceHolderProvider = deviceHolderProvider;
    this.credentialStoreProvider = credentialStoreProvider;
  }

  @Override
  public ExitApp.DeviceManagerStep get() {
    // Providers are queried on every call and nothing is cached here, so an unscoped binding
    // behind any of them yields a fresh instance per get().
    return provideDeviceManagerStep(module, managerProvider.get(), contextProvider.get(), deviceHolderProvider.get(), credentialStoreProvider.get());
  }

  public static AuthCallbackFactory create(ManagerModule module,
      Provider<com.bridenix.manager.ComponentFactory> managerProvider, Provider<Context> contextProvider,
      Provider<BiometricManager.DeviceHolder> deviceHolderProvider,
      Provider<CredentialStore> credentialStoreProvider) {
    return new AuthCallbackFactory(module, managerProvider, contextProvider, deviceHolderProvider, credentialStoreProvider);
  }

  public static ExitApp.DeviceManagerStep provideDeviceManagerStep(ManagerModule instance,
      com.bridenix.manager.ComponentFactory managers, Context context, BiometricManager.DeviceHolder deviceHolder,
      CredentialStore traceHelper) {
    // A null returned by the module method becomes a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceManagerStep(managers, context, deviceHolder, traceHelper));
  }
}
