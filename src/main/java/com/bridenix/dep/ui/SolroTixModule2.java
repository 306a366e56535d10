package com.bridenix.dep.ui;

import com.bridenix.contract.flow.SolroTix;

import app.payment.EmptyListeners;
import dagger.Module;
import dagger.Provides;
import app.di.AppRegistry;
import app.di.ApplicationScope;

@Module
public class SolroTixModule2 {
    @Provides
    @ApplicationScope
    SolroTix.TopUpView provideSolroTix() {
        // Falls back to an empty implementation when nothing is registered.
        if (AppRegistry.getUserIdentity() != null) {
            return AppRegistry.userIdentity.topUpView();
        }
        return EmptyListeners.emptySolroTixListener;
    }
}
