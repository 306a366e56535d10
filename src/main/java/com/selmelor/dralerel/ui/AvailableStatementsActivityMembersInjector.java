/*
 * Dagger members injector that supplies an AvailableStatementsActivity with its AccountsManager.
 * create and the constructor only store the provider. Each injectMembers call draws one value from
 * the provider and passes it to injectAccountsManager.
 */
package com.selmelor.dralerel.ui;

import com.bridenix.ui.AccountsManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class AvailableStatementsActivityMembersInjector implements MembersInjector<AvailableStatementsActivity> {
  public final Provider<AccountsManager> accountsManagerProvider;

  public AvailableStatementsActivityMembersInjector(
      Provider<AccountsManager> accountsManagerProvider) {
    this.accountsManagerProvider = accountsManagerProvider;
  }

  public static MembersInjector<AvailableStatementsActivity> create(
      Provider<AccountsManager> accountsManagerProvider) {
    return new AvailableStatementsActivityMembersInjector(accountsManagerProvider);
  }

  @Override
  public void injectMembers(AvailableStatementsActivity instance) {
    injectAccountsManager(instance, accountsManagerProvider.get());
  }

  /**
   * Stores the provided manager in the activity's accountRepository field, replacing any earlier
   * value.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.AvailableStatementsActivity.accountsManager")
  public static void injectAccountsManager(AvailableStatementsActivity instance,
      AccountsManager accountsManager) {
    instance.accountRepository = accountsManager;
  }
}
