package com.bridenix.dep.ui;

import app.billpayment.callback.BillPaymentContracts;

import app.di2.BeneficiaryFlowComponent;

import app.di.ApplicationScope;

import app.events.HandlerRegistry;
import app.payment.EmptyListeners;

import dagger.Module;
import dagger.Provides;

@Module
public class StatusModule {
    public StatusModule() {
    }

    /**
     * The presenter of the save-beneficiary flow the status handler runs (flows 43 to 46 and 62);
     * the shared empty account-transfer listener when no such flow runs, so the binding resolves.
     */
    @Provides
    @ApplicationScope
    public BillPaymentContracts.BillPresenter provideStatus() {
        BillPaymentContracts.BillPresenter presenter;

        if (HandlerRegistry.getStatusHandler() instanceof BeneficiaryFlowComponent) {
            presenter = ((BeneficiaryFlowComponent) HandlerRegistry.getStatusHandler()).screenBuilder();
        } else {
            presenter = EmptyListeners.emptyAccountTransferListener;
        }
        return presenter;
    }

}
