/*
 * Builds an Applicant by opening a session through the ComponentFactory with a no-op listener,
 * then returning that session's user profile.
 */
package com.bridenix.dep.ui;

import android.content.Context;

import app.di.ApplicationScope;
import app.payment.FeatureFlags;
import app.usecase.NoOpListener;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.ComponentFactory;
import dagger.Module;
import dagger.Provides;
import lib.ibm.model.Applicant;

@Module
public class BalanceModule {


    /**
     * The scope annotation lets a component cache the result, so the session is opened once per
     * component rather than once per injection.
     */
    @Provides @ApplicationScope
    public Applicant provideBalance(ComponentFactory manager, AccountHolder depositManager, Context context, FeatureFlags session) {
        return manager.createSessionManager(depositManager, context, NoOpListener.getInstance(), session).getUserProfile();
    }
}
