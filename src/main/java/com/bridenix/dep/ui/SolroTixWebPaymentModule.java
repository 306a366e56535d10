/*
 * Chooses the TopUpView for ReceiptComponent: the view from AppStores.topUpStore when that store
 * is set, otherwise EmptyListeners.emptySolroTixListener.
 */
package com.bridenix.dep.ui;

import com.bridenix.contract.flow.SolroTix;

import app.payment.EmptyListeners;
import dagger.Module;
import dagger.Provides;
import app.di3.AppStores;
import app.di.ApplicationScope;

@Module
public class SolroTixWebPaymentModule {
    @Provides
    @ApplicationScope
    SolroTix.TopUpView provideSolroTix() {
        // Falls back to an empty implementation when nothing is registered.
        if (AppStores.topUpStore != null) {
            // The static field is read at call time, so the branch taken depends on whether the
            // store was set before this binding is requested.
            return AppStores.topUpStore.getTopUpView();
        }
        return EmptyListeners.emptySolroTixListener;
    }
}
