/*
 * Builds an AuthenticateOtp.SecureDatabase from a CredentialStore through
 * AuthenticateOtpModule.provideCacheBinding. Each get() takes a new value from sourceProvider and
 * calls the module again, and nothing is cached here.
 */
package app.di2;

import app.login.CredentialStore;
import app.usecase.AuthenticateOtp;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class AuthenticateOtpSecureDatabaseFactory implements Factory<AuthenticateOtp.SecureDatabase> {
  public final AuthenticateOtpModule module;

  public final Provider<CredentialStore> sourceProvider;

  public AuthenticateOtpSecureDatabaseFactory(AuthenticateOtpModule module, Provider<CredentialStore> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public AuthenticateOtp.SecureDatabase get() {
    return provideModel(module, sourceProvider.get());
  }

  public static AuthenticateOtpSecureDatabaseFactory create(AuthenticateOtpModule module,
      Provider<CredentialStore> sourceProvider) {
    return new AuthenticateOtpSecureDatabaseFactory(module, sourceProvider);
  }

  /**
   * Static so that a component can call the module method directly with an object already in hand;
   * a null result throws NullPointerException instead of being returned.
   */
  public static AuthenticateOtp.SecureDatabase provideModel(AuthenticateOtpModule instance, CredentialStore source) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheBinding(source));
  }
}
