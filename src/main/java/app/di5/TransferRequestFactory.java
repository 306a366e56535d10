/*
 * Supplies the transfer-request view by calling TransferModule.provideTransferRequestBuilder
 * through the static method of the same name. get() hands off to it on each call, with no caching
 * here.
 */
package app.di5;

import com.selmelor.dralerel.contract.flow.TransferRequest;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TransferRequestFactory implements Factory<TransferRequest.TransferRequestView> {
  public final TransferModule module;

  public TransferRequestFactory(TransferModule module) {
    this.module = module;
  }

  @Override
  public TransferRequest.TransferRequestView get() {
    return provideTransferRequestBuilder(module);
  }

  public static TransferRequestFactory create(TransferModule module) {
    return new TransferRequestFactory(module);
  }

  public static TransferRequest.TransferRequestView provideTransferRequestBuilder(TransferModule instance) {
    // Throws NullPointerException if the module yields null, which happens when the store returns
    // null, because the module returns the store's result directly.
    return Preconditions.checkNotNullFromProvides(instance.provideTransferRequestBuilder());
  }
}
