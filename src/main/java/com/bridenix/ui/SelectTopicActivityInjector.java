/*
 * Dagger members injector for SelectTopicActivity. injectMembers takes one Applicant from the
 * provider per call and passes it to injectProfile, which stores it in the activity's featureFlags
 * field.
 */
package com.bridenix.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lib.ibm.model.Applicant;

@QualifierMetadata
public final class SelectTopicActivityInjector implements MembersInjector<SelectTopicActivity> {
  public final Provider<Applicant> profileProvider;

  public SelectTopicActivityInjector(Provider<Applicant> profileProvider) {
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<SelectTopicActivity> create(
      Provider<Applicant> profileProvider) {
    return new SelectTopicActivityInjector(profileProvider);
  }

  @Override
  public void injectMembers(SelectTopicActivity instance) {
    injectProfile(instance, profileProvider.get());
  }

  /**
   * The annotation names the activity field this writes; the static method can also be called
   * directly with a ready Applicant.
   */
  @InjectedFieldSignature("com.bridenix.ui.SelectTopicActivity.featureFlags")
  public static void injectProfile(SelectTopicActivity instance, Applicant profile) {
    instance.featureFlags = profile;
  }
}
