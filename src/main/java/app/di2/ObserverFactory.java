/*
 * Adapts a PayBillUseCase into TransferPaymentUseCase.TransferPaymentView through
 * ComponentModule.bindMediaSource. get() takes one use case from its provider per call and returns
 * the module's result after a null check.
 */
package app.di2;

import app.payment.PayBillUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.TransferPaymentUseCase;

import javax.inject.Provider;

@DaggerGenerated
public final class ObserverFactory implements Factory<TransferPaymentUseCase.TransferPaymentView> {
  private final ComponentModule module;

  private final Provider<PayBillUseCase> payBillProvider;

  public ObserverFactory(ComponentModule module, Provider<PayBillUseCase> payBillProvider) {
    this.module = module;
    this.payBillProvider = payBillProvider;
  }

  @Override
  public TransferPaymentUseCase.TransferPaymentView get() {
    // Nothing is cached here, so any sharing of the PayBillUseCase comes from the provider.
    return provideInstance(module, payBillProvider.get());
  }

  public static ObserverFactory create(ComponentModule module,
      Provider<PayBillUseCase> payBillProvider) {
    return new ObserverFactory(module, payBillProvider);
  }

  public static TransferPaymentUseCase.TransferPaymentView provideInstance(ComponentModule module,
      PayBillUseCase animator) {
    // Throws NullPointerException when bindMediaSource returns null.
    return Preconditions.checkNotNullFromProvides(module.bindMediaSource(animator));
  }
}
