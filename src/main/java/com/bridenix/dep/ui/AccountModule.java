package com.bridenix.dep.ui;

import app.payment.EmptyListeners;
import contract.AccountContract;
import dagger.Module;
import dagger.Provides;
import app.di.AppRegistry;
import app.di.ApplicationScope;

@Module
public class AccountModule {
    @Provides
    @ApplicationScope
    public AccountContract.AccountPresenter provideAccount() {
        // Falls back to an empty implementation when nothing is registered.
        if (AppRegistry.getCacheHelper() != null) {
            return AppRegistry.cacheHelper.accountPresenter();
        }
        return EmptyListeners.emptyRateListener;
    }
}
