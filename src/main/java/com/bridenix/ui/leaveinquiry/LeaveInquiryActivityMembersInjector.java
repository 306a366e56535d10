/*
 * Fills the three injected fields of LeaveInquiryActivity from providers supplied at construction.
 * injectMembers takes one fresh value from each provider and writes it straight into the
 * activity's public field through the static inject methods. Those methods can also be called on
 * their own to set a single field without a provider.
 */
package com.bridenix.ui.leaveinquiry;

import com.bridenix.ui.UiValidation;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lib.ibm.model.Applicant;

@QualifierMetadata
public final class LeaveInquiryActivityMembersInjector implements MembersInjector<LeaveInquiryActivity> {
  /**
   * get() is called on each provider every time injectMembers runs.
   */
  public final Provider<LeaveInquiryActivity.AccountsManager> accountsManagerProvider;

  public final Provider<Applicant> profileProvider;

  public final Provider<UiValidation> uiValidationProvider;

  public LeaveInquiryActivityMembersInjector(
      Provider<LeaveInquiryActivity.AccountsManager> accountsManagerProvider,
      Provider<Applicant> profileProvider,
      Provider<UiValidation> uiValidationProvider) {
    this.accountsManagerProvider = accountsManagerProvider;
    this.profileProvider = profileProvider;
    this.uiValidationProvider = uiValidationProvider;
  }

  /**
   * Factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<LeaveInquiryActivity> create(
      Provider<LeaveInquiryActivity.AccountsManager> accountsManagerProvider,
      Provider<Applicant> profileProvider,
      Provider<UiValidation> uiValidationProvider) {
    return new LeaveInquiryActivityMembersInjector(accountsManagerProvider, profileProvider, uiValidationProvider);
  }

  /**
   * Assigns accountsManager first, then profile, then uiValidation.
   */
  @Override
  public void injectMembers(LeaveInquiryActivity instance) {
    injectAccountsManager(instance, accountsManagerProvider.get());
    injectProfile(instance, profileProvider.get());
    injectUiValidation(instance, uiValidationProvider.get());
  }

  /**
   * The annotation names the target field; the method itself is a plain assignment.
   */
  @InjectedFieldSignature("com.bridenix.ui.leaveinquiry.LeaveInquiryActivity.accountsManager")
  public static void injectAccountsManager(LeaveInquiryActivity instance,
      LeaveInquiryActivity.AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }

  @InjectedFieldSignature("com.bridenix.ui.leaveinquiry.LeaveInquiryActivity.profile")
  public static void injectProfile(LeaveInquiryActivity instance, Applicant profile) {
    instance.profile = profile;
  }

  @InjectedFieldSignature("com.bridenix.ui.leaveinquiry.LeaveInquiryActivity.uiValidation")
  public static void injectUiValidation(LeaveInquiryActivity instance, UiValidation uiValidation) {
    instance.uiValidation = uiValidation;
  }
}
