package com.bridenix.dep.ui;

import app.billpayment.callback.TransferContracts;

import app.di.AppRegistry;

import app.di.ApplicationScope;

import app.payment.EmptyListeners;

import dagger.Module;
import dagger.Provides;

@Module
public class TopUpStatusModule {
    public TopUpStatusModule() {
    }

    /**
     * Uses the shared empty listener when no transition helper is registered, so this binding does
     * not require a transition helper to be set.
     */
    @Provides
    @ApplicationScope
    public TransferContracts.TransferPresenter provideTopUpStatus() {
        TransferContracts.TransferPresenter listener;
        if (AppRegistry.getTransitionHelper() != null) {
            listener = AppRegistry.transitionHelper.getTransferPresenter();
        } else {
            listener = EmptyListeners.emptyBeneficiaryListener;
        }
        return  listener;
    }

}
