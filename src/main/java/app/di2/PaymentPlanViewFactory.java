/*
 * Connects PaymentPlanModule.provideStatusReporter to Dagger as a Factory for
 * ApplyPaymentPlanUseCase.PaymentPlanView. get() asks the held provider for a PaymentPlanPresenter
 * on every call and hands it to the static provideUseCase. That method calls the module and turns
 * a null result into a NullPointerException.
 */
package app.di2;

import app.payment.PaymentPlanPresenter;
import lib.ibm.uc.ApplyPaymentPlanUseCase;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PaymentPlanView from PaymentPlanModule.provideStatusReporter, given a
 * PaymentPlanPresenter.
 */
@DaggerGenerated
public final class PaymentPlanViewFactory implements Factory<ApplyPaymentPlanUseCase.PaymentPlanView> {
  public final PaymentPlanModule module;

  public final Provider<PaymentPlanPresenter> provider;

  public PaymentPlanViewFactory(PaymentPlanModule module,
      Provider<PaymentPlanPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static PaymentPlanViewFactory create(PaymentPlanModule module,
      Provider<PaymentPlanPresenter> provider) {
    return new PaymentPlanViewFactory(module, provider);
  }

  public static ApplyPaymentPlanUseCase.PaymentPlanView provideUseCase(PaymentPlanModule module, PaymentPlanPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.provideStatusReporter(presenter));
  }

  @Override
  public ApplyPaymentPlanUseCase.PaymentPlanView get() {
    // Nothing is cached here; any reuse of the view or the presenter comes from how those bindings
    // are scoped.
    return provideUseCase(module, provider.get());
  }
}
