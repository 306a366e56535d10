package com.bridenix.dep.ui;

import app.billpayment.callback.TransferContracts;

import app.di2.BeneficiaryComponent;
import app.events.HandlerRegistry;

import app.di.ApplicationScope;

import app.payment.EmptyListeners;

import dagger.Module;
import dagger.Provides;

@Module
public class TopUpStatusModule {
    public TopUpStatusModule() {
    }

    /**
     * The presenter of the beneficiary flow the session handler runs (flows 35 to 38); the shared
     * empty listener when no such flow runs, so the binding resolves.
     */
    @Provides
    @ApplicationScope
    public TransferContracts.TransferPresenter provideTopUpStatus() {
        TransferContracts.TransferPresenter listener;
        if (HandlerRegistry.getSessionHandler() instanceof BeneficiaryComponent) {
            listener = ((BeneficiaryComponent) HandlerRegistry.getSessionHandler()).transferPresenter();
        } else {
            listener = EmptyListeners.emptyBeneficiaryListener;
        }
        return  listener;
    }

}
