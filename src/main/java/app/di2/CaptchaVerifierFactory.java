/*
 * Builds AuthenticateLogin.CaptchaVerifier for injection from AuthModule. Each get() resolves four
 * dependencies from their providers: the component factory, the Android Context, the device holder
 * and the credential store. It passes them in that order to the static provideCaptchaVerifier,
 * which calls the module and rejects a null result. The static create and provide methods let
 * component code build the factory, or the value directly, without calling get().
 */
package app.di2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.flow2.BiometricManager;
import lib.ibm.uc.AuthenticateLogin;
import app.login.CredentialStore;

@DaggerGenerated
public final class CaptchaVerifierFactory implements Factory<AuthenticateLogin.CaptchaVerifier> {
  public final AuthModule module;

  public final Provider<com.bridenix.manager.ComponentFactory> managerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<BiometricManager.DeviceHolder> deviceHolderProvider;

  public final Provider<CredentialStore> credentialStoreProvider;

  public CaptchaVerifierFactory(AuthModule module,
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
  public AuthenticateLogin.CaptchaVerifier get() {
    // Every call pulls fresh values from all four providers; nothing is cached, so scoping is
    // decided by the bindings behind them.
    return provideCaptchaVerifier(module, managerProvider.get(), contextProvider.get(), deviceHolderProvider.get(), credentialStoreProvider.get());
  }

  public static CaptchaVerifierFactory create(AuthModule module,
      Provider<com.bridenix.manager.ComponentFactory> managerProvider, Provider<Context> contextProvider,
      Provider<BiometricManager.DeviceHolder> deviceHolderProvider,
      Provider<CredentialStore> credentialStoreProvider) {
    return new CaptchaVerifierFactory(module, managerProvider, contextProvider, deviceHolderProvider, credentialStoreProvider);
  }

  public static AuthenticateLogin.CaptchaVerifier provideCaptchaVerifier(AuthModule instance,
      com.bridenix.manager.ComponentFactory managers, Context context, BiometricManager.DeviceHolder deviceHolder,
      CredentialStore traceHelper) {
    // The module method invoked is provideAuthRequest, so renaming it on the module requires
    // changing this call too; a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRequest(managers, context, deviceHolder, traceHelper));
  }
}
