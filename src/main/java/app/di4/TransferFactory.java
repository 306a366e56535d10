package app.di4;

import app.card.flow.TransferFlow;
import app.usecase2.RequestTransfer;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Unscoped. TransferRequestComponent wraps it in DoubleCheck, so there provideTransferView runs
 * once per component.
 */
@DaggerGenerated
public final class TransferFactory implements Factory<RequestTransfer.RequestTransferUi> {
  public final TransferModule2 module;

  public final Provider<TransferFlow> provider;

  public TransferFactory(TransferModule2 module, Provider<TransferFlow> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RequestTransfer.RequestTransferUi get() {
    return provide(module, provider.get());
  }

  public static TransferFactory create(TransferModule2 module,
      Provider<TransferFlow> provider) {
    return new TransferFactory(module, provider);
  }

  public static RequestTransfer.RequestTransferUi provide(TransferModule2 instance, TransferFlow contextManager) {
    // A null result from provideTransferView throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTransferView(contextManager));
  }
}
