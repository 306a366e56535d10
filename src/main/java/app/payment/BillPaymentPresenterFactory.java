/*
 * Supplies BillPaymentPresenter instances for injection: get() resolves the injector and payee
 * providers on every call and builds a new presenter from them. create only wraps the two
 * providers, and newBillPaymentPresenter builds from values that are already resolved.
 */
package app.payment;

import javax.inject.Provider;

import app.context.Payee;
import dagger.internal.Factory;
import app.navigation.Injector;

@dagger.internal.QualifierMetadata
public final class BillPaymentPresenterFactory implements Factory<BillPaymentPresenter> {
  public final Provider<Injector> contextProvider;

  public final Provider<Payee> appSettingsProvider;

  public BillPaymentPresenterFactory(
      Provider<Injector> contextProvider, Provider<Payee> appSettingsProvider) {
    this.contextProvider = contextProvider;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public BillPaymentPresenter get() {
    // The order must match the constructor: the injector first, then the payee.
    return new BillPaymentPresenter(contextProvider.get(), appSettingsProvider.get());
  }

  public static BillPaymentPresenterFactory create(
      Provider<Injector> contextProvider, Provider<Payee> appSettingsProvider) {
    return new BillPaymentPresenterFactory(contextProvider, appSettingsProvider);
  }

  /** Proxies {@link BillPaymentPresenter#BillPaymentPresenter(Injector, Payee)}. */
  public static BillPaymentPresenter newBillPaymentPresenter(
      Injector injector, Payee payee) {
    return new BillPaymentPresenter(injector, payee);
  }
}
