/*
 * Supplies two bindings for SelectTopicComponent from the same ComponentFactory.
 * provideLeaveInquiry asks it for a form manager built from an account store, context, Payee and
 * feature flags. provideModel asks it for a session manager and keeps only the user profile.
 */
package com.bridenix.dep.ui;

import com.bridenix.manager.AccountsRepository;
import com.bridenix.manager.AbstractProfileAuthenticator;
import android.content.Context;

import com.bridenix.manager.ComponentFactory;
import com.bridenix.ui.leaveinquiry.LeaveInquiryActivity;

import app.payment.FeatureFlags;
import dagger.Module;
import dagger.Provides;
import app.di.ApplicationScope;
import app.context.Payee;
import lib.ibm.model.Applicant;
import app.usecase.NoOpListener;

@Module
public class LeaveInquiryModule {
    @Provides
    @ApplicationScope
    public LeaveInquiryActivity.AccountsManager provideLeaveInquiry(ComponentFactory manager, AccountsRepository.AccountStore reportManager, Context appContext, Payee eventBus, FeatureFlags service) {
        // The ApplicationScope annotation lets the component cache this result, which
        // TopicComponentImpl does with DoubleCheck.
        return manager.createFormManager(reportManager, appContext, eventBus, NoOpListener.getInstance(), service);
    }

    @Provides
    @ApplicationScope
    public Applicant provideModel(ComponentFactory manager, AbstractProfileAuthenticator.AccountHolder session, Context appContext, FeatureFlags featureSet) {
        return manager.createSessionManager(session, appContext, NoOpListener.getInstance(), featureSet).getUserProfile();
    }
}
