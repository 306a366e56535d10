/*
 * Injects the profile field of SplitBillShareActivity. injectMembers fetches a value from the
 * provider on each call and assigns it through injectProfile, which writes the public field
 * directly.
 */
package com.bridenix.ui.splitbillshare;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lib.ibm.model.Applicant;

@QualifierMetadata
public final class SplitBillShareActivityMembersInjector implements MembersInjector<SplitBillShareActivity> {
  public final Provider<Applicant> profileProvider;

  public SplitBillShareActivityMembersInjector(Provider<Applicant> profileProvider) {
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<SplitBillShareActivity> create(Provider<Applicant> profileProvider) {
    return new SplitBillShareActivityMembersInjector(profileProvider);
  }

  @Override
  public void injectMembers(SplitBillShareActivity instance) {
    // The provider is asked again on every injection, so whether the same Applicant comes back
    // each time depends on how it is bound.
    injectProfile(instance, profileProvider.get());
  }

  /**
   * Records which field this method fills.
   */
  @InjectedFieldSignature("com.bridenix.ui.splitbillshare.SplitBillShareActivity.profile")
  public static void injectProfile(SplitBillShareActivity instance, Applicant profile) {
    instance.profile = profile;
  }
}
