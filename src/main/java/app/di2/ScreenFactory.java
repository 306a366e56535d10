/*
 * Supplies LoadProfile.SecureDatabase from BillModule, built from a CredentialStore. The module
 * instance is fixed at construction, while the store is looked up on each call. The constructor
 * and create are two equivalent ways to build the factory.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.login.CredentialStore;
import app.usecase.LoadProfile;

/**
 * Unscoped; each get() resolves a CredentialStore and passes it to BillModule.provideCacheBinding.
 */
@DaggerGenerated
public final class ScreenFactory implements Factory<LoadProfile.SecureDatabase> {
  public final BillModule module;

  public final Provider<CredentialStore> credentialStoreProvider;

  public ScreenFactory(BillModule module, Provider<CredentialStore> credentialStoreProvider) {
    this.module = module;
    this.credentialStoreProvider = credentialStoreProvider;
  }

  @Override
  public LoadProfile.SecureDatabase get() {
    // Because the store is looked up here rather than held, a change in what the provider returns
    // is seen on the next call.
    return provideSecureDatabase(module, credentialStoreProvider.get());
  }

  public static ScreenFactory create(BillModule module,
      Provider<CredentialStore> credentialStoreProvider) {
    return new ScreenFactory(module, credentialStoreProvider);
  }

  /**
   * A null from provideCacheBinding throws NullPointerException.
   */
  public static LoadProfile.SecureDatabase provideSecureDatabase(BillModule instance,
      CredentialStore traceHelper) {
    // The static form lets a caller that already holds a CredentialStore get the database without
    // going through a Provider.
    return Preconditions.checkNotNullFromProvides(instance.provideCacheBinding(traceHelper));
  }
}
