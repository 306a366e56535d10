/*
 * Adapts ClientModule.provideDataSource to the Factory interface. Construction only stores the
 * module and the Injector provider, and all work happens in get(). The static provideInteractor
 * can also be called directly with a ready Injector.
 */
package app.di2;

import app.payment.BillPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation.Injector;

import javax.inject.Provider;

/**
 * Supplies BillPresenter by passing an Injector to ClientModule.provideDataSource.
 */
@DaggerGenerated
public final class ClientBillPresenterFactory implements Factory<BillPresenter> {
  public final ClientModule module;

  public final Provider<Injector> repository;

  public ClientBillPresenterFactory(ClientModule module,
      Provider<Injector> repository) {
    this.module = module;
    this.repository = repository;
  }

  @Override
  public BillPresenter get() {
    // Requests a new Injector on each get() and caches no result.
    return provideInteractor(module, repository.get());
  }

  public static ClientBillPresenterFactory create(ClientModule module,
      Provider<Injector> repository) {
    return new ClientBillPresenterFactory(module, repository);
  }

  public static BillPresenter provideInteractor(ClientModule instance,
      Injector client) {
    // A null from provideDataSource throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDataSource(client));
  }
}
