/*
 * Supplies a DataCallback<FlowState> by passing a TransferPresenter, fetched on each get(), to
 * ActivateBeneficiaryModule.provideUseCase and null-checking the result in the static
 * provideStore.
 */
package app.di2;

import app.payment.TransferPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.flow2.FlowState;
import app.usecase.DataCallback;

@dagger.internal.QualifierMetadata
public final class CacheFactory implements Factory<DataCallback<FlowState>> {
  public final ActivateBeneficiaryModule module;

  public final Provider<TransferPresenter> providerProvider;

  public CacheFactory(ActivateBeneficiaryModule module, Provider<TransferPresenter> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideStore(module, providerProvider.get());
  }

  public static CacheFactory create(ActivateBeneficiaryModule module,
      Provider<TransferPresenter> providerProvider) {
    return new CacheFactory(module, providerProvider);
  }

  public static DataCallback<FlowState> provideStore(ActivateBeneficiaryModule module,
      TransferPresenter provider) {
    // Rejects a null from provideUseCase with a NullPointerException, so consumers of the callback
    // always receive a non-null value.
    return Preconditions.checkNotNullFromProvides(module.provideUseCase(provider));
  }
}
