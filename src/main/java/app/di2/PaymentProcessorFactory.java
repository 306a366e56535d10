/*
 * Turns a TransferPresenter into PaymentContracts.PaymentActions through
 * ActivateBeneficiaryModule.provideCache. Each get() asks chargeProvider for a presenter and calls
 * the module again, so this class keeps no result; whether the same actions object comes back
 * depends on the provider and the module. The static provideProcessor makes the same call without
 * a factory instance and throws NullPointerException if the module returns null.
 */
package app.di2;

import javax.inject.Provider;

import app.billpayment.callback.PaymentContracts;
import app.payment.TransferPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class PaymentProcessorFactory implements Factory<PaymentContracts.PaymentActions> {
    public final ActivateBeneficiaryModule processorFactory;

    public final Provider<TransferPresenter> chargeProvider;

    public PaymentProcessorFactory(ActivateBeneficiaryModule processorFactory,
                                   Provider<TransferPresenter> chargeProvider) {
        this.processorFactory = processorFactory;
        this.chargeProvider = chargeProvider;
    }

    @Override
    public PaymentContracts.PaymentActions get() {
        return provideProcessor(processorFactory, chargeProvider.get());
    }

    public static PaymentProcessorFactory create(ActivateBeneficiaryModule processorFactory,
                                                 Provider<TransferPresenter> chargeProvider) {
        return new PaymentProcessorFactory(processorFactory, chargeProvider);
    }

    public static PaymentContracts.PaymentActions provideProcessor(ActivateBeneficiaryModule processorFactory,
                                                                   TransferPresenter charge) {
        return Preconditions.checkNotNullFromProvides(processorFactory.provideCache(charge));
    }
}
