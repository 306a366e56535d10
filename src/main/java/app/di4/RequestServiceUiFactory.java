package app.di4;

import app.card.flow.PhoneTransferFlow;
import app.usecase2.RequestService.RequestServiceUi;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RequestServiceUi from TransferModule.provideAccount with a PhoneTransferFlow. Nothing
 * is cached here, so each get() repeats the module call.
 */
@DaggerGenerated
public final class RequestServiceUiFactory implements Factory<RequestServiceUi> {
  public final TransferModule module;

  public final Provider<PhoneTransferFlow> providerProvider;

  public RequestServiceUiFactory(TransferModule module,
      Provider<PhoneTransferFlow> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public RequestServiceUi get() {
    return proxyProvideAccount(module, providerProvider.get());
  }

  public static RequestServiceUiFactory create(TransferModule module,
      Provider<PhoneTransferFlow> providerProvider) {
    return new RequestServiceUiFactory(module, providerProvider);
  }

  public static RequestServiceUi proxyProvideAccount(TransferModule instance,
      PhoneTransferFlow provider) {
    // If provideAccount returns null, this throws NullPointerException instead of injecting it.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestServiceUi(provider));
  }
}
