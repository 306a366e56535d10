/*
 * Dagger factory producing RegistrationUseCase.PasswordValidator through
 * RegistrationModule.bindSessionObserver. get() resolves an AbstractAuthPresenter and forwards it
 * to the static provideInstance; create and the constructor store only the module and provider, so
 * no dependency is touched until get().
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payment.AbstractAuthPresenter;
import lib.ibm.uc.RegistrationUseCase;

import javax.inject.Provider;

/**
 * Unscoped: each get() resolves the storage repository and asks RegistrationModule for a new
 * RegistrationUseCase.PasswordValidator.
 */
@DaggerGenerated
public final class StorageServiceFactory implements Factory<RegistrationUseCase.PasswordValidator> {
  public final RegistrationModule module;

  public final Provider<AbstractAuthPresenter> storageRepositoryProvider;

  public StorageServiceFactory(RegistrationModule module,
      Provider<AbstractAuthPresenter> storageRepositoryProvider) {
    this.module = module;
    this.storageRepositoryProvider = storageRepositoryProvider;
  }

  @Override
  public RegistrationUseCase.PasswordValidator get() {
    // storageRepositoryProvider is queried on every call, so each validator is built from the
    // presenter that provider returns at that moment.
    return provideInstance(module, storageRepositoryProvider.get());
  }

  public static StorageServiceFactory create(RegistrationModule module,
      Provider<AbstractAuthPresenter> storageRepositoryProvider) {
    return new StorageServiceFactory(module, storageRepositoryProvider);
  }

  /**
   * A null RegistrationUseCase.PasswordValidator from the module throws NullPointerException instead of reaching callers.
   */
  public static RegistrationUseCase.PasswordValidator provideInstance(RegistrationModule module,
      AbstractAuthPresenter storageRepository) {
    return Preconditions.checkNotNullFromProvides(module.bindSessionObserver(storageRepository));
  }
}
