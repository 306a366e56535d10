package app.di2;

import com.bridenix.uc.Init;

import biometric.BiometricManagerHolder;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unscoped: each get() resolves the biometric holder and asks InitModule for a new initializable.
 */
@DaggerGenerated
public final class InitializerFactory implements Factory<Init.BiometricAuthenticatorInitializable> {
  public final InitModule module;

  public final Provider<BiometricManagerHolder> initProvider;

  public InitializerFactory(InitModule module, Provider<BiometricManagerHolder> initProvider) {
    this.module = module;
    this.initProvider = initProvider;
  }

  @Override
  public Init.BiometricAuthenticatorInitializable get() {
    return provideInstance(module, initProvider.get());
  }

  public static InitializerFactory create(InitModule module,
      Provider<BiometricManagerHolder> initProvider) {
    return new InitializerFactory(module, initProvider);
  }

  /**
   * A null result from provideBiometricInitializable throws NullPointerException instead of being
   * injected.
   */
  public static Init.BiometricAuthenticatorInitializable provideInstance(InitModule module,
      BiometricManagerHolder init) {
    return Preconditions.checkNotNullFromProvides(module.provideBiometricInitializable(init));
  }
}
