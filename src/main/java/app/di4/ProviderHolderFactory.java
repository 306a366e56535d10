/*
 * Turns a PhoneTransferFlow, taken from providerProvider, into the flow's DataCallback<FlowState>
 * by way of TransferModule.provideDataCallback. BundleFactory uses the same PhoneTransferFlow
 * provider type to build its AccountPresenter.
 */
package app.di4;

import app.card.flow.PhoneTransferFlow;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies DataCallback<FlowState> from TransferModule.provideProviderHolder, taking the
 * PhoneTransferFlow that PhoneTransferFlowFactory builds.
 */
@dagger.internal.QualifierMetadata
public final class ProviderHolderFactory implements Factory<DataCallback<FlowState>> {
  public final TransferModule module;

  public final Provider<PhoneTransferFlow> providerProvider;

  public ProviderHolderFactory(TransferModule module,
      Provider<PhoneTransferFlow> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    // The flow is fetched from the provider on every call, so whether it is reused depends on that
    // provider's scoping.
    return provideProviderHolder(module, providerProvider.get());
  }

  public static ProviderHolderFactory create(TransferModule module,
      Provider<PhoneTransferFlow> providerProvider) {
    return new ProviderHolderFactory(module, providerProvider);
  }

  public static DataCallback<FlowState> provideProviderHolder(TransferModule module,
      PhoneTransferFlow provider) {
    // A null callback from the module makes checkNotNullFromProvides throw a NullPointerException
    // instead of returning.
    return Preconditions.checkNotNullFromProvides(module.provideDataCallback(provider));
  }
}
