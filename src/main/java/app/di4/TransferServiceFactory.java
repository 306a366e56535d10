/*
 * Dagger factory whose TransferFlow output is the type TransferRequestFactory consumes, built here
 * from an Injector. The constructor and create() only store the module and provider; all work
 * happens in get(), which delegates to the static provideTransferService.
 */
package app.di4;

import app.card.flow.TransferFlow;
import app.navigation.Injector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies a TransferFlow from an Injector through RequestTransferModule.provideTransferModel. Unscoped
 * use builds a new flow on every get().
 */
@DaggerGenerated
public final class TransferServiceFactory implements Factory<TransferFlow> {
  public final RequestTransferModule module;

  public final Provider<Injector> clientProvider;

  public TransferServiceFactory(RequestTransferModule module, Provider<Injector> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public TransferFlow get() {
    return provideTransferService(module, clientProvider.get());
  }

  public static TransferServiceFactory create(RequestTransferModule module,
      Provider<Injector> clientProvider) {
    return new TransferServiceFactory(module, clientProvider);
  }

  public static TransferFlow provideTransferService(RequestTransferModule instance, Injector client) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so
    // dependents never receive a null flow from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideTransferModel(client));
  }
}
