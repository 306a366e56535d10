/*
 * Produces an AuthenticateUseCase.ResultProvider by asking authenticatorProvider for a
 * FingerprintAuthenticator and passing it to ServiceModule.provideListener. Each get() requests
 * the authenticator and calls provideListener anew, so any reuse depends on how the factory is
 * wrapped.
 */
package app.di2;

import app.fingerprint.FingerprintAuthenticator;
import biometric.AuthenticateUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class ResultProviderFactory implements Factory<AuthenticateUseCase.ResultProvider> {
  public final ServiceModule module;

  public final Provider<FingerprintAuthenticator> authenticatorProvider;

  public ResultProviderFactory(ServiceModule module,
      Provider<FingerprintAuthenticator> authenticatorProvider) {
    this.module = module;
    this.authenticatorProvider = authenticatorProvider;
  }

  public static ResultProviderFactory create(ServiceModule module,
      Provider<FingerprintAuthenticator> authenticatorProvider) {
    return new ResultProviderFactory(module, authenticatorProvider);
  }

  /**
   * If provideListener returns null, checkNotNullFromProvides throws a NullPointerException
   * instead of returning null.
   */
  public static AuthenticateUseCase.ResultProvider provideInstance(ServiceModule module,
      FingerprintAuthenticator authenticator) {
    return Preconditions.checkNotNullFromProvides(module.provideListener(authenticator));
  }

  @Override
  public AuthenticateUseCase.ResultProvider get() {
    return provideInstance(module, authenticatorProvider.get());
  }
}
