/*
 * Dagger factory binding Init.BiometricAuthenticatorInitializable through AppInitModule. get()
 * pulls a FingerprintAuthenticator from initProvider and passes it to the static provideInstance,
 * which has the module build the initializable; the constructor and create only store references,
 * so nothing is resolved before get().
 */
package app.di2;

import com.bridenix.uc.Init;

import app.fingerprint.FingerprintAuthenticator;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped: each get() resolves the biometric holder and asks AppInitModule for a new initializable.
 */
@DaggerGenerated
public final class InitializerFactory implements Factory<Init.BiometricAuthenticatorInitializable> {
  public final AppInitModule module;

  public final Provider<FingerprintAuthenticator> initProvider;

  public InitializerFactory(AppInitModule module, Provider<FingerprintAuthenticator> initProvider) {
    this.module = module;
    this.initProvider = initProvider;
  }

  @Override
  public Init.BiometricAuthenticatorInitializable get() {
    // initProvider is called on every get(); whether it returns the same authenticator each time
    // depends on its own scoping.
    return provideInstance(module, initProvider.get());
  }

  public static InitializerFactory create(AppInitModule module,
      Provider<FingerprintAuthenticator> initProvider) {
    return new InitializerFactory(module, initProvider);
  }

  /**
   * A null result from provideBiometricAuthenticator throws NullPointerException instead of being
   * injected.
   */
  public static Init.BiometricAuthenticatorInitializable provideInstance(AppInitModule module,
      FingerprintAuthenticator init) {
    return Preconditions.checkNotNullFromProvides(module.provideBiometricAuthenticator(init));
  }
}
