/*
 * Dagger members injector for ConfirmContactActivity. It sets the activity's profile field to an
 * Applicant, either through injectMembers, which asks the stored provider, or through the static
 * injectProfile when the caller already has one.
 */
package com.selmelor.dralerel.ui.applyproduct;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lib.ibm.model.Applicant;

@QualifierMetadata
public final class ConfirmContactActivity_MembersInjector implements MembersInjector<ConfirmContactActivity> {
  public final Provider<Applicant> profileProvider;

  public ConfirmContactActivity_MembersInjector(Provider<Applicant> profileProvider) {
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<ConfirmContactActivity> create(Provider<Applicant> profileProvider) {
      return new ConfirmContactActivity_MembersInjector(profileProvider);
  }

  @Override
  public void injectMembers(ConfirmContactActivity instance) {
    // A fresh get() call on each injection; the provider decides whether the same Applicant comes
    // back each time.
    instance.profile = profileProvider.get();
  }

  /**
   * Links this setter to the activity's profile field by its qualified name.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.applyproduct.ConfirmContactActivity.profile")
  public static void injectProfile(ConfirmContactActivity instance, Applicant profile) {
    instance.profile = profile;
  }
}
