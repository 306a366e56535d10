/*
 * Dagger factory for PaymentPlanPresenter: get asks the provider for an Injector on every call and
 * builds a new presenter through newInstance, so this factory never shares an instance.
 */
package app.payment;

import app.navigation.Injector;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
public final class PaymentPlanPresenterFactory implements Factory<PaymentPlanPresenter> {
  public final Provider<Injector> provider;

  public PaymentPlanPresenterFactory(Provider<Injector> provider) {
    this.provider = provider;
  }

  @Override
  public PaymentPlanPresenter get() {
    return newInstance(provider.get());
  }

  public static PaymentPlanPresenterFactory create(Provider<Injector> provider) {
    return new PaymentPlanPresenterFactory(provider);
  }

  public static PaymentPlanPresenter newInstance(Injector factory) {
    return new PaymentPlanPresenter(factory);
  }
}
