/*
 * Supplies PaymentContracts.PaymentActions by passing a BeneficiaryPresenter to
 * AppModule.provideHandler. Each get() pulls a fresh presenter from chargeProvider and calls the
 * module again, so nothing is cached here; any reuse depends on the provider and the module. The
 * static provideProcessor makes the same module call without a factory instance, and it throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import javax.inject.Provider;

import app.billpayment.callback.PaymentContracts;
import app.payment.BeneficiaryPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ChargeProcessorFactory implements Factory<PaymentContracts.PaymentActions> {
    public final AppModule processorFactory;

    public final Provider<BeneficiaryPresenter> chargeProvider;

    public ChargeProcessorFactory(AppModule processorFactory,
                                  Provider<BeneficiaryPresenter> chargeProvider) {
        this.processorFactory = processorFactory;
        this.chargeProvider = chargeProvider;
    }

    @Override
    public PaymentContracts.PaymentActions get() {
        return provideProcessor(processorFactory, chargeProvider.get());
    }

    public static ChargeProcessorFactory create(AppModule processorFactory,
                                                Provider<BeneficiaryPresenter> chargeProvider) {
        return new ChargeProcessorFactory(processorFactory, chargeProvider);
    }

    public static PaymentContracts.PaymentActions provideProcessor(AppModule processorFactory,
                                                                   BeneficiaryPresenter charge) {
        return Preconditions.checkNotNullFromProvides(processorFactory.provideHandler(charge));
    }
}
