package com.bridenix.dep.ui;

import app.billpayment.callback.BillPaymentContracts;

import app.di.AppRegistry;

import app.di.ApplicationScope;

import app.payment.EmptyListeners;

import dagger.Module;
import dagger.Provides;

@Module
public class StatusModule {
    public StatusModule() {
    }

    /**
     * Returns the shared empty account-transfer listener when getDataHelper() yields null, so the
     * binding resolves before any helper is registered.
     */
    @Provides
    @ApplicationScope
    public BillPaymentContracts.BillPresenter provideStatus() {
        BillPaymentContracts.BillPresenter presenter;

        if (AppRegistry.getDataHelper() != null) {
            presenter = AppRegistry.scrollHelper.getBillPresenter();
        } else {
            presenter = EmptyListeners.emptyAccountTransferListener;
        }
        return presenter;
    }

}
