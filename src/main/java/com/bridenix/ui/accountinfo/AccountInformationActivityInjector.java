/*
 * Dagger members injector for AccountInformationActivity, holding one provider per injected field.
 * injectMembers takes one value from each provider per call and writes it through the matching
 * static method, in the order accounts manager, profile, UI factory. The static methods can also
 * be called on their own with ready values, and create is the factory entry point.
 */
package com.bridenix.ui.accountinfo;

import com.bridenix.ui.AccountsManager;
import com.bridenix.ui.ActivityFactory;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import lib.ibm.model.Applicant;

@QualifierMetadata
public final class AccountInformationActivityInjector implements MembersInjector<AccountInformationActivity> {
  public final Provider<AccountsManager> accountsManagerProvider;

  public final Provider<Applicant> profileProvider;

  public final Provider<ActivityFactory> uiFactoryProvider;

  public AccountInformationActivityInjector(Provider<AccountsManager> accountsManagerProvider,
      Provider<Applicant> profileProvider, Provider<ActivityFactory> uiFactoryProvider) {
    this.accountsManagerProvider = accountsManagerProvider;
    this.profileProvider = profileProvider;
    this.uiFactoryProvider = uiFactoryProvider;
  }

  public static MembersInjector<AccountInformationActivity> create(
      Provider<AccountsManager> accountsManagerProvider, Provider<Applicant> profileProvider,
      Provider<ActivityFactory> uiFactoryProvider) {
    // Only wraps the providers; nothing is fetched until injectMembers runs.
    return new AccountInformationActivityInjector(accountsManagerProvider, profileProvider, uiFactoryProvider);}

  @Override
  public void injectMembers(AccountInformationActivity instance) {
    // get is called once per provider on each injection, so an unscoped provider may supply a
    // fresh instance to each activity.
    injectAccountsManager(instance, accountsManagerProvider.get());
    injectProfile(instance, profileProvider.get());
    injectUiFactory(instance, uiFactoryProvider.get());
  }

  /**
   * The annotation records which activity field each static method writes.
   */
  @InjectedFieldSignature("com.bridenix.ui.accountinfo.AccountInformationActivity.accountsManager")
  public static void injectAccountsManager(AccountInformationActivity instance,
      AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }

  @InjectedFieldSignature("com.bridenix.ui.accountinfo.AccountInformationActivity.profile")
  public static void injectProfile(AccountInformationActivity instance, Applicant profile) {
    instance.profile = profile;
  }

  @InjectedFieldSignature("com.bridenix.ui.accountinfo.AccountInformationActivity.uiFactory")
  public static void injectUiFactory(AccountInformationActivity instance,
      ActivityFactory uiFactory) {
    instance.uiFactory = uiFactory;
  }
}
