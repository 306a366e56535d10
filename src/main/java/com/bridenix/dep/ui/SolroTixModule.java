/*
 * Dagger module whose single ApplicationScope binding is the SolroTix.TopUpView from the top-up
 * store.
 */
package com.bridenix.dep.ui;

import app.payment.EmptyListeners;

import app.di3.AppStores;

import app.di.ApplicationScope;

import com.bridenix.contract.flow.SolroTix;

import dagger.Module;
import dagger.Provides;

@Module
public class SolroTixModule {
    public SolroTixModule() {
    }

    @Provides
    @ApplicationScope
    public SolroTix.TopUpView provideSolroTix() {
        SolroTix.TopUpView listener;
        // When the store is null, the shared empty listener is returned so the binding still
        // resolves.
        if (AppStores.topUpStore != null) {
            listener = AppStores.topUpStore.getTopUpView();
        } else {
            listener = EmptyListeners.emptySolroTixListener;
        }
        return  listener;
    }

}
