package app.di4;

import app.card.flow.PhoneTransferFlow;
import app.usecase2.RequestService.RequestValidator;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies RequestValidator from TransferModule.provideValidator with a PhoneTransferFlow. Nothing
 * is cached here, so each get() repeats the module call.
 */
@DaggerGenerated
public final class RequestValidatorFactory implements Factory<RequestValidator> {
  public final TransferModule module;

  public final Provider<PhoneTransferFlow> providerProvider;

  public RequestValidatorFactory(TransferModule module,
      Provider<PhoneTransferFlow> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public RequestValidator get() {
    return proxyProvideReport(module, providerProvider.get());
  }

  public static RequestValidatorFactory create(TransferModule module,
      Provider<PhoneTransferFlow> providerProvider) {
    return new RequestValidatorFactory(module, providerProvider);
  }

  public static RequestValidator proxyProvideReport(TransferModule instance,
      PhoneTransferFlow provider) {
    // If provideValidator returns null, this throws NullPointerException instead of injecting it.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestValidator(provider));
  }
}
