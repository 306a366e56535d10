/*
 * Dagger members injector that takes one Applicant from its provider and stores it in the
 * activity's settingsStore field. injectMembers asks the provider on every call and delegates to
 * the static injectProfile, which can also be called directly.
 */
package com.selmelor.dralerel.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lib.ibm.model.Applicant;

@QualifierMetadata
public final class PreferredLanguageActivityMembersInjector implements MembersInjector<PreferredLanguageActivity> {
    public final Provider<Applicant> profileProvider;

    public PreferredLanguageActivityMembersInjector(Provider<Applicant> profileProvider) {
        this.profileProvider = profileProvider;
    }

    public static MembersInjector<PreferredLanguageActivity> create(Provider<Applicant> profileProvider) {
        return new PreferredLanguageActivityMembersInjector(profileProvider);
    }

    @Override
    public void injectMembers(PreferredLanguageActivity instance) {
        injectProfile(instance, profileProvider.get());
    }

    @InjectedFieldSignature("com.selmelor.dralerel.ui.PreferredLanguageActivity.profile")
    public static void injectProfile(PreferredLanguageActivity instance, Applicant profile) {
        instance.settingsStore = profile;
    }
}
