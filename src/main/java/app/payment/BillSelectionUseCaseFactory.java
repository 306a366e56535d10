/*
 * Dagger factory that builds a new BillSelectionUseCase from an injector and a payee on each
 * get(), reading both providers at that moment. create only wraps the providers, and newInstance
 * takes values that are already resolved.
 */
package app.payment;

import javax.inject.Provider;

import app.context.Payee;
import app.navigation.Injector;
import dagger.internal.Factory;

@dagger.internal.QualifierMetadata
public final class BillSelectionUseCaseFactory implements Factory<BillSelectionUseCase> {
  public final Provider<Injector> injectorProvider;

  public final Provider<Payee> payeeProvider;

  public BillSelectionUseCaseFactory(Provider<Injector> injectorProvider, Provider<Payee> payeeProvider) {
    this.injectorProvider = injectorProvider;
    this.payeeProvider = payeeProvider;
  }

  @Override
  public BillSelectionUseCase get() {
    // The injector is read before the payee, in the same order as the BillSelectionUseCase
    // constructor's arguments.
    return new BillSelectionUseCase(injectorProvider.get(), payeeProvider.get());
  }

  public static BillSelectionUseCaseFactory create(Provider<Injector> injectorProvider,
      Provider<Payee> payeeProvider) {
    return new BillSelectionUseCaseFactory(injectorProvider, payeeProvider);
  }

  public static BillSelectionUseCase newInstance(Injector injector, Payee payee) {
    return new BillSelectionUseCase(injector, payee);
  }
}
