/*
 * Maps a TransferFlow from its provider to RequestTransfer.RequestTransferUi through
 * RequestTransferModule.provideTransferView. TransferRequestComponent wraps this factory in
 * DoubleCheck on top of a DoubleCheck flow provider, so its graph hands out one UI object.
 */
package app.di4;

import app.card.flow.TransferFlow;
import app.usecase2.RequestTransfer;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class TransferFactory implements Factory<RequestTransfer.RequestTransferUi> {
  public final RequestTransferModule module;

  public final Provider<TransferFlow> provider;

  public TransferFactory(RequestTransferModule module, Provider<TransferFlow> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RequestTransfer.RequestTransferUi get() {
    return provide(module, provider.get());
  }

  public static TransferFactory create(RequestTransferModule module,
      Provider<TransferFlow> provider) {
    return new TransferFactory(module, provider);
  }

  public static RequestTransfer.RequestTransferUi provide(RequestTransferModule instance, TransferFlow contextManager) {
    // Throws NullPointerException if provideTransferView returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTransferView(contextManager));
  }
}
