/*
 * Supplies BillPaymentContracts.BillPresenter to Dagger through StatusModule.provideStatus. That
 * method returns the status handler's screenBuilder when the handler is a
 * BeneficiaryFlowComponent, and the shared empty account-transfer listener otherwise.
 */
package com.bridenix.dep.ui;

import app.billpayment.callback.BillPaymentContracts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class StatusFactory implements Factory<BillPaymentContracts.BillPresenter> {
    public final StatusModule module;

    public StatusFactory(StatusModule module) {
        this.module = module;
    }

    @Override
    public BillPaymentContracts.BillPresenter get() {
        return provideStatus(module);
    }

    public static StatusFactory create(StatusModule module) {
        return new StatusFactory(module);
    }

    /**
     * A null result throws NullPointerException.
     */
    public static BillPaymentContracts.BillPresenter provideStatus(StatusModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideStatus());
    }
}
