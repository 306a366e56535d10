/*
 * Dagger module that builds an InquiryManager from the Context and an Applicant. The Applicant is
 * the user profile of a session manager made by ComponentFactory. Both bindings are
 * ApplicationScope, so a component of that scope builds each of them once.
 */
package app.di2;

import android.content.Context;

import app.di.ApplicationScope;
import app.payment.FeatureFlags;
import app.usecase.NoOpListener;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;
import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.InquiryManager;
import dagger.Module;
import dagger.Provides;
import lib.ibm.model.Applicant;

@Module
public class InquiryModule {
    @ApplicationScope
    @Provides
    public InquiryManager provideSessionManager(Context context, Applicant appState) {
        return new InquiryManager(context, appState);
    }

    @Provides
    @ApplicationScope
    public Applicant provideAppState(ComponentFactory sessionManagerFactory, AccountHolder accountManager, Context context, FeatureFlags session) {
        // The session manager is built with the shared NoOpListener, and only its getUserProfile
        // result is kept.
        return sessionManagerFactory.createSessionManager(accountManager, context, NoOpListener.getInstance(), session).getUserProfile();
    }
}
