/*
 * Provides the location presenter: the one registered in AppRegistry's ledger cache when present,
 * otherwise an object whose five methods all do nothing.
 */
package com.bridenix.dep.ui;

import app.di.AppRegistry;
import app.di.ApplicationScope;
import app.view.LocationViews;
import dagger.Module;
import dagger.Provides;

@Module
public class PaymentModule {

    /**
     * A component can cache this scoped result. The registry is then checked only on first use,
     * and a presenter registered later is not picked up by a component that already fell back to
     * the no-op.
     */
    @Provides @ApplicationScope
    public LocationViews.LocationPresenter providePaymentCallbacks() {
        if (AppRegistry.getLedgerCache() != null) {
            return AppRegistry.ledgerCache.get();
        }
        // Nothing registered: hand out a presenter that ignores every call
        return new LocationViews.LocationPresenter() {
            @Override
            public void setEnabled(boolean enabled) {

            }

            @Override
            public void refresh() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void startUpdates() {

            }

            @Override
            public void stopUpdates() {

            }
        };
    }
}
