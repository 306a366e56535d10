/*
 * Dagger members injector for AccountInformationViewModel. It keeps two providers, and
 * injectMembers pulls one instance from each and assigns them to the view model's fields. create
 * is a static factory around the constructor, and injectAccountsManager assigns the single
 * accountsManager field directly without going through a provider.
 */
package com.bridenix.ui.accountinfo;

import com.bridenix.ui.AccountsManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

@QualifierMetadata
public final class AccountInformationViewModelMembersInjector implements MembersInjector<AccountInformationViewModel> {

  public final Provider<ActivityInjector> userProvider;

  public final Provider<AccountsManager> accountsManagerProvider;

  public AccountInformationViewModelMembersInjector(
      Provider<ActivityInjector> userProvider, 
      Provider<AccountsManager> accountsManagerProvider) {  
    this.userProvider = userProvider;
    this.accountsManagerProvider = accountsManagerProvider;
  }

  public static MembersInjector<AccountInformationViewModel> create(
      Provider<ActivityInjector> userProvider, 
      Provider<AccountsManager> accountsManagerProvider) {  
    return new AccountInformationViewModelMembersInjector(userProvider, accountsManagerProvider);
  }

  @Override
  public void injectMembers(AccountInformationViewModel instance) {  
    // get() is called on each injection, so every view model receives whatever the provider
    // supplies at that moment.
    instance.repository = userProvider.get();    
    instance.accountsManager = accountsManagerProvider.get();  
  }
  
  /**
   * The annotation records the fully qualified field that this static setter writes.
   */
  @InjectedFieldSignature("com.bridenix.ui.accountinfo.AccountInformationViewModel.accountsManager")
  public static void injectAccountsManager(AccountInformationViewModel instance, AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }
}
