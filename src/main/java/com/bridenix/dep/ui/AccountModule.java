/*
 * Chooses the AccountPresenter: the navigator from AppRegistry.redeemRewardsComponent when that
 * static field is set, otherwise EmptyListeners.emptyRateListener. The scope annotation lets a
 * component cache whichever value it gets first.
 */
package com.bridenix.dep.ui;

import app.payment.EmptyListeners;
import app.view.AccountViews;
import dagger.Module;
import dagger.Provides;
import app.di.AppRegistry;
import app.di.ApplicationScope;

@Module
public class AccountModule {
    @Provides
    @ApplicationScope
    public AccountViews.AccountPresenter provideAccount() {
        // Falls back to an empty implementation when nothing is registered.
        if (AppRegistry.redeemRewardsComponent != null) {
            return AppRegistry.redeemRewardsComponent.getNavigator();
        }
        return EmptyListeners.emptyRateListener;
    }
}
