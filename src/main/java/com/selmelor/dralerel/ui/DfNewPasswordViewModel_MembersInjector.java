/*
 * Sets the three injected members of DfNewPasswordViewModel from Dagger Providers, taking a fresh
 * value from each Provider on every injectMembers call. repository is not declared in
 * DfNewPasswordViewModel and is assigned directly. uiValidation and profile go through static
 * methods that can also be called on their own.
 */
package com.selmelor.dralerel.ui;

import injection.ActivityInjector;

import com.bridenix.ui.UiValidation;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lib.ibm.model.Applicant;

@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DfNewPasswordViewModel_MembersInjector implements MembersInjector<DfNewPasswordViewModel> {
  public final Provider<ActivityInjector> serviceProvider;

  public final Provider<UiValidation> uiValidationProvider;

  public final Provider<Applicant> profileProvider;

  public DfNewPasswordViewModel_MembersInjector(Provider<ActivityInjector> serviceProvider,
      Provider<UiValidation> uiValidationProvider, Provider<Applicant> profileProvider) {
    this.serviceProvider = serviceProvider;
    this.uiValidationProvider = uiValidationProvider;
    this.profileProvider = profileProvider;
  }

  public static MembersInjector<DfNewPasswordViewModel> create(
      Provider<ActivityInjector> serviceProvider, Provider<UiValidation> uiValidationProvider,
      Provider<Applicant> profileProvider) {
    return new DfNewPasswordViewModel_MembersInjector(serviceProvider, uiValidationProvider, profileProvider);
  }

  @Override
  public void injectMembers(DfNewPasswordViewModel instance) {
    // Assignments run in the order repository, uiValidation, profile, and none is checked for
    // null.
    instance.repository = serviceProvider.get();
    injectUiValidation(instance, uiValidationProvider.get());
    injectProfile(instance, profileProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.DfNewPasswordViewModel.uiValidation")
  public static void injectUiValidation(DfNewPasswordViewModel instance,
      UiValidation uiValidation) {
    instance.uiValidation = uiValidation;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.DfNewPasswordViewModel.profile")
  public static void injectProfile(DfNewPasswordViewModel instance, Applicant profile) {
    instance.profile = profile;
  }
}
