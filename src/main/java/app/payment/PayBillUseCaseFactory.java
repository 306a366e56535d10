/*
 * Supplies AddressCapturePresenter instances for injection: get() resolves the injector on every
 * call and passes it to a new presenter. create only wraps the provider, and
 * newAddressCapturePresenter builds from an injector that is already resolved.
 */
package app.payment;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.navigation.Injector;

@dagger.internal.QualifierMetadata
public final class PayBillUseCaseFactory implements Factory<AddressCapturePresenter> {
  public final Provider<Injector> contextProvider;

  public PayBillUseCaseFactory(Provider<Injector> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AddressCapturePresenter get() {
    return new AddressCapturePresenter(contextProvider.get());
  }

  public static PayBillUseCaseFactory create(Provider<Injector> contextProvider) {
    return new PayBillUseCaseFactory(contextProvider);
  }

  /** Proxies {@link AddressCapturePresenter#AddressCapturePresenter(Injector)}. */
  public static AddressCapturePresenter newAddressCapturePresenter(Injector injector) {
    return new AddressCapturePresenter(injector);
  }
}
