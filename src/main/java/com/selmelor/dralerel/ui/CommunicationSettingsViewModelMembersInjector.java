/*
 * Dagger members injector for CommunicationSettingsViewModel that fills the inherited repository
 * field and the profile field from two providers. The constructor and create only store the
 * providers, and nothing is fetched until injectMembers runs. Each injectMembers call draws one
 * value from each provider: repository first, then profile through injectProfile.
 */
package com.selmelor.dralerel.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lib.ibm.model.Applicant;

import injection.ActivityInjector;

@QualifierMetadata
public final class CommunicationSettingsViewModelMembersInjector implements MembersInjector<CommunicationSettingsViewModel> {
  public final Provider<ActivityInjector> flowProvider;

  public final Provider<Applicant> profileProvider;

  public CommunicationSettingsViewModelMembersInjector(
      Provider<ActivityInjector> flowProvider,
      Provider<Applicant> profileProvider) {
    this.flowProvider = flowProvider;
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<CommunicationSettingsViewModel> create(
      Provider<ActivityInjector> flowProvider,
      Provider<Applicant> profileProvider) {
    return new CommunicationSettingsViewModelMembersInjector(flowProvider, profileProvider);
  }

  @Override
  public void injectMembers(CommunicationSettingsViewModel instance) {
    // repository is inherited from BaseViewModel, so it is assigned directly instead of through
    // an inject method here.
    instance.repository = flowProvider.get();
    injectProfile(instance, profileProvider.get());
  }

  /**
   * Static, so it can set profile without an injector instance. It overwrites any value already
   * there.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.CommunicationSettingsViewModel.profile")
  public static void injectProfile(CommunicationSettingsViewModel instance, Applicant profile) {
    instance.profile = profile;
  }
}
