/*
 * Dagger Factory that produces a ReceiptPresenter from an Injector through
 * LoadBeneficiariesModule; get() resolves the Injector and forwards it to the static
 * provideRefund.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.navigation.Injector;
import app.payment.ReceiptPresenter;

/**
 * Unscoped. Each get() calls LoadBeneficiariesModule.provideReceiptPresenter with a freshly fetched Injector. A
 * null result throws NullPointerException.
 */
@DaggerGenerated
public final class RefundFactory implements Factory<ReceiptPresenter> {
  public final LoadBeneficiariesModule module;

  /**
   * Called on every get(), so the Injector binding's own scope decides whether calls share one
   * Injector.
   */
  public final Provider<Injector> providerProvider;

  public RefundFactory(LoadBeneficiariesModule module, Provider<Injector> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ReceiptPresenter get() {
    return provideRefund(module, providerProvider.get());
  }

  public static RefundFactory create(LoadBeneficiariesModule module, Provider<Injector> providerProvider) {
    return new RefundFactory(module, providerProvider);
  }

  /**
   * Usable with an already-resolved Injector. It wraps provideReceiptPresenter in the same null
   * check that get() relies on.
   */
  public static ReceiptPresenter provideRefund(LoadBeneficiariesModule instance, Injector provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideReceiptPresenter(provider));
  }
}
