/*
 * Dagger members injector that supplies a RequestStatementSuccessActivity with an Applicant from
 * one provider. Each injectMembers call draws one value and passes it to injectProfile.
 */
package com.selmelor.dralerel.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lib.ibm.model.Applicant;

@QualifierMetadata
public final class RequestStatementSuccessActivityMembersInjector implements MembersInjector<RequestStatementSuccessActivity> {
  public final Provider<Applicant> profileProvider;

  public RequestStatementSuccessActivityMembersInjector(Provider<Applicant> profileProvider) {
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<RequestStatementSuccessActivity> create(
      Provider<Applicant> profileProvider) {
    return new RequestStatementSuccessActivityMembersInjector(profileProvider);
  }

  @Override
  public void injectMembers(RequestStatementSuccessActivity instance) {
    injectProfile(instance, profileProvider.get());
  }

  /**
   * The Applicant is stored in the activity's accountInfo field, replacing any earlier value.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.RequestStatementSuccessActivity.profile")
  public static void injectProfile(RequestStatementSuccessActivity instance, Applicant profile) {
    instance.accountInfo = profile;
  }
}
