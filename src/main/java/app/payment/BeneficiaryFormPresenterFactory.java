/*
 * Dagger factory for BeneficiaryFormPresenter. Each get reads the Injector from its provider and
 * constructs a new presenter, so no instance is shared between calls.
 */
package app.payment;

import javax.inject.Provider;

import app.navigation.Injector;
import dagger.internal.Factory;

@dagger.internal.QualifierMetadata
public final class BeneficiaryFormPresenterFactory implements Factory<BeneficiaryFormPresenter> {
  public final Provider<Injector> viewModelFactoryProvider;

  public BeneficiaryFormPresenterFactory(Provider<Injector> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public BeneficiaryFormPresenter get() {
    // The provider is queried on every call. Two get calls therefore give two separate presenters.
    return newInstance(viewModelFactoryProvider.get());
  }

  public static BeneficiaryFormPresenterFactory create(
      Provider<Injector> viewModelFactoryProvider) {
    return new BeneficiaryFormPresenterFactory(viewModelFactoryProvider);
  }

  public static BeneficiaryFormPresenter newInstance(Injector viewModelFactory) {
    return new BeneficiaryFormPresenter(viewModelFactory);
  }
}
