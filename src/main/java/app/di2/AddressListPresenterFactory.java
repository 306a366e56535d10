/*
 * Produces an AddressListPresenter by taking a CardAddressUseCase from its provider and passing it
 * to PaymentModule.provideConfig. create() only wires the module and provider, and the use case is
 * not fetched until get() runs.
 */
package app.di2;

import app.payment.CardAddressUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.view.AddressListViews.AddressListPresenter;

@dagger.internal.QualifierMetadata
public final class AddressListPresenterFactory implements Factory<AddressListPresenter> {
  public final PaymentModule module;

  public final Provider<CardAddressUseCase> providerProvider;

  public AddressListPresenterFactory(PaymentModule module, Provider<CardAddressUseCase> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AddressListPresenter get() {
    return provideComponent(module, providerProvider.get());
  }

  public static AddressListPresenterFactory create(PaymentModule module,
      Provider<CardAddressUseCase> providerProvider) {
    return new AddressListPresenterFactory(module, providerProvider);
  }

  public static AddressListPresenter provideComponent(PaymentModule module, CardAddressUseCase provider) {
    // checkNotNullFromProvides throws a NullPointerException if provideConfig returns null, so no
    // null presenter reaches an injection site.
    return Preconditions.checkNotNullFromProvides(module.provideConfig(provider));
  }
}
