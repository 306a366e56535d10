/*
 * Dagger module with a single ApplicationScope binding. The binding is the address-list presenter
 * from the registered billing object, or a shared empty listener when there is none.
 */
package com.bridenix.dep.ui;

import app.di.AppRegistry;

import app.di.ApplicationScope;

import app.payment.EmptyListeners;

import app.view.AddressListViews;

import dagger.Module;
import dagger.Provides;

@Module
public class LimitModule {
    public LimitModule() {
    }

    @Provides
    @ApplicationScope
    public AddressListViews.AddressListPresenter provideLimit() {
        AddressListViews.AddressListPresenter presenter;

        if (AppRegistry.getBilling() != null) {
            presenter = AppRegistry.billing.getAddressListPresenter();
        } else {
            // The empty listener keeps the binding resolvable when no billing object is
            // registered.
            presenter = EmptyListeners.emptyAccountListener;
        }
        return presenter;
    }

}
