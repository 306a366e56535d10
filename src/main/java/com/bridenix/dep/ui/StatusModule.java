package com.bridenix.dep.ui;

import app.billpayment.callback.BillPaymentContracts;

import app.di2.ScreenComponent3;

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

        if (HandlerRegistry.getStatusHandler() instanceof ScreenComponent3) {
            presenter = ((ScreenComponent3) HandlerRegistry.getStatusHandler()).screenBuilder();
        } else {
            presenter = EmptyListeners.emptyAccountTransferListener;
        }
        return presenter;
    }

}
