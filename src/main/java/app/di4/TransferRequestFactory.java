/*
 * Dagger factory for TransferRequest.TransferRequestView that asks providerProvider for a
 * TransferFlow and forwards it to RequestTransferModule.provideTransferRequest. The static
 * provideTransferRequest can be called with an existing flow and needs no factory instance.
 */
package app.di4;

import app.card.flow.TransferFlow;
import com.selmelor.dralerel.contract.flow.TransferRequest;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class TransferRequestFactory implements Factory<TransferRequest.TransferRequestView> {
  public final RequestTransferModule module;

  public final Provider<TransferFlow> providerProvider;

  public TransferRequestFactory(RequestTransferModule module,
      Provider<TransferFlow> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public TransferRequest.TransferRequestView get() {
    // Each get() re-reads the flow provider, so the view receives whatever TransferFlow that
    // provider yields at that moment.
    return provideTransferRequest(module, providerProvider.get());
  }

  public static TransferRequestFactory create(RequestTransferModule module,
      Provider<TransferFlow> providerProvider) {
    return new TransferRequestFactory(module, providerProvider);
  }

  public static TransferRequest.TransferRequestView provideTransferRequest(
      RequestTransferModule instance, TransferFlow provider) {
    // A null view from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTransferRequest(provider));
  }
}
