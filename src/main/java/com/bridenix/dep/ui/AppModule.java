/*
 * Supplies the Applicant and AppLinkConfig bindings for MainComponent. provideModel builds a
 * session manager from injected parts and keeps only its user profile, and provideBooking wraps
 * that profile with link params in a FirebaseDeepLinkCreator.
 */
package com.bridenix.dep.ui;

import com.bridenix.manager.AbstractProfileAuthenticator;
import android.content.Context;

import com.bridenix.manager.ComponentFactory;

import app.payment.FeatureFlags;
import dagger.Module;
import dagger.Provides;
import app.deeplink.AppLinkConfig;
import app.deeplink.FirebaseDeepLinkCreator;
import app.di.ApplicationScope;
import lib.ibm.model.Applicant;
import app.usecase.NoOpListener;

@Module
public class AppModule {
    @Provides
    @ApplicationScope
    public Applicant provideModel(ComponentFactory manager, AbstractProfileAuthenticator.AccountHolder session, Context appContext, FeatureFlags featureSet) {
        // The session manager itself is not kept, and the object from NoOpListener.getInstance()
        // is passed in as its listener.
        return manager.createSessionManager(session, appContext, NoOpListener.getInstance(), featureSet).getUserProfile();
    }

    /**
     * Receives the Applicant from provideModel, so FirebaseDeepLinkCreator works from that profile.
     */
    @Provides
    @ApplicationScope
    public AppLinkConfig provideBooking(Applicant model, AppLinkConfig.AppLinkParams config) {
        return new FirebaseDeepLinkCreator(model, config);
    }
}
