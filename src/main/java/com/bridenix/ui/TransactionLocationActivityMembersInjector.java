/*
 * Gives a TransactionLocationActivity its AccountsManager, which is taken from the stored provider
 * on each injectMembers call.
 */
package com.bridenix.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class TransactionLocationActivityMembersInjector implements MembersInjector<TransactionLocationActivity> {
  public final Provider<AccountsManager> accountsManagerProvider;

  public TransactionLocationActivityMembersInjector(
      Provider<AccountsManager> accountsManagerProvider) {
    this.accountsManagerProvider = accountsManagerProvider;
  }

  public static MembersInjector<TransactionLocationActivity> create(
      Provider<AccountsManager> accountsManagerProvider) {
    return new TransactionLocationActivityMembersInjector(accountsManagerProvider);
  }

  @Override
  public void injectMembers(TransactionLocationActivity instance) {
    // The provider is queried on every call, so injecting twice can yield different instances
    // unless the provider returns a shared one.
    injectAccountsManager(instance, accountsManagerProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.TransactionLocationActivity.accountsManager")
  public static void injectAccountsManager(TransactionLocationActivity instance,
      AccountsManager accountsManager) {
    // The value is stored in the activity's accountRepository field, so activity code must read it
    // from there.
    instance.accountRepository = accountsManager;
  }
}
