/*
 * Dagger factory binding TransferPresenter through AppProvidesModule.provideCacheBinding. get()
 * resolves a BeneficiaryFlow and passes it to the static provideInstance, which calls the module;
 * the factory itself caches nothing, so each get() asks the module again.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payment.BeneficiaryFlow;
import app.billpayment.callback.TransferContracts.TransferPresenter;

import javax.inject.Provider;

@DaggerGenerated
public final class SyncTaskFactory implements Factory<TransferPresenter> {
  public final AppProvidesModule module;

  public final Provider<BeneficiaryFlow> repositoryProvider;

  public SyncTaskFactory(AppProvidesModule module,
      Provider<BeneficiaryFlow> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TransferPresenter get() {
    // repositoryProvider runs on every call, and the flow handed in is whatever that provider
    // returns.
    return provideInstance(module, repositoryProvider.get());
  }

  public static SyncTaskFactory create(AppProvidesModule module,
      Provider<BeneficiaryFlow> repositoryProvider) {
    return new SyncTaskFactory(module, repositoryProvider);
  }

  /**
   * A null return from provideCacheBinding throws NullPointerException instead of being
   * injected.
   */
  public static TransferPresenter provideInstance(AppProvidesModule module,
      BeneficiaryFlow repository) {
    return Preconditions.checkNotNullFromProvides(module.provideCacheBinding(repository));
  }
}
