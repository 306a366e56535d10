/*
 * Exposes a CredentialStore as RegistrationUseCase.DataStore through
 * RegistrationModule.bindBillingService.
 */
package app.di2;

import app.login.CredentialStore;
import lib.ibm.uc.RegistrationUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class RegistrationDataStoreFactory implements Factory<RegistrationUseCase.DataStore> {
  private final RegistrationModule module;

  private final Provider<CredentialStore> cacheProvider;

  public RegistrationDataStoreFactory(RegistrationModule module, Provider<CredentialStore> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public RegistrationUseCase.DataStore get() {
    // Queries the credential store provider and calls the module on each get(); nothing is cached.
    return provideInstance(module, cacheProvider.get());
  }

  public static RegistrationDataStoreFactory create(RegistrationModule module,
      Provider<CredentialStore> cacheProvider) {
    return new RegistrationDataStoreFactory(module, cacheProvider);
  }

  public static RegistrationUseCase.DataStore provideInstance(RegistrationModule module,
      CredentialStore cache) {
    // A null from bindBillingService throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.bindBillingService(cache));
  }
}
