package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import interactors.StorageRepository;
import lib.ibm.uc.Storage.StorageHandler;

import javax.inject.Provider;

/**
 * Unscoped: each get() resolves the storage repository and asks AppModule7 for a new
 * StorageHandler.
 */
@DaggerGenerated
public final class StorageServiceFactory implements Factory<StorageHandler> {
  public final AppModule7 module;

  public final Provider<StorageRepository> storageRepositoryProvider;

  public StorageServiceFactory(AppModule7 module,
      Provider<StorageRepository> storageRepositoryProvider) {
    this.module = module;
    this.storageRepositoryProvider = storageRepositoryProvider;
  }

  @Override
  public StorageHandler get() {
    return provideInstance(module, storageRepositoryProvider.get());
  }

  public static StorageServiceFactory create(AppModule7 module,
      Provider<StorageRepository> storageRepositoryProvider) {
    return new StorageServiceFactory(module, storageRepositoryProvider);
  }

  /**
   * A null StorageHandler from the module throws NullPointerException instead of reaching callers.
   */
  public static StorageHandler provideInstance(AppModule7 module,
      StorageRepository storageRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideStorageHandler(storageRepository));
  }
}
