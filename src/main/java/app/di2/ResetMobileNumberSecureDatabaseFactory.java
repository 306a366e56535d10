/*
 * Defers all work to get(): construction only stores the module and the CredentialStore provider.
 * Each get() fetches a CredentialStore and passes it through the static provideService to
 * ResetMobileNumberModule.provideSettings. The static method lets the same call be made with a
 * ready CredentialStore and no factory.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.usecase.ResetMobileNumber;
import app.login.CredentialStore;

import javax.inject.Provider;

/**
 * Supplies ResetMobileNumber.SecureDatabase by passing a CredentialStore to
 * ResetMobileNumberModule.provideSettings.
 */
@DaggerGenerated
public final class ResetMobileNumberSecureDatabaseFactory implements Factory<ResetMobileNumber.SecureDatabase> {
  public final ResetMobileNumberModule module;

  public final Provider<CredentialStore> serviceProvider;

  public ResetMobileNumberSecureDatabaseFactory(ResetMobileNumberModule module,
      Provider<CredentialStore> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ResetMobileNumber.SecureDatabase get() {
    // Holds no cache, so a caller that wants one shared SecureDatabase must wrap this factory, for
    // example in DoubleCheck.
    return provideService(module, serviceProvider.get());
  }

  public static ResetMobileNumberSecureDatabaseFactory create(ResetMobileNumberModule module,
      Provider<CredentialStore> serviceProvider) {
    return new ResetMobileNumberSecureDatabaseFactory(module, serviceProvider);
  }

  public static ResetMobileNumber.SecureDatabase provideService(ResetMobileNumberModule instance,
      CredentialStore gateway) {
    // Throws NullPointerException if provideSettings returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSettings(gateway));
  }
}
