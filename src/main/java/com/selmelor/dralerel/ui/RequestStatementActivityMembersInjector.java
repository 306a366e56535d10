/*
 * Dagger members injector that supplies a RequestStatementActivity with its AccountsManager. The
 * constructor and create only keep the provider. Each injectMembers call draws one value and
 * passes it to injectAccountsManager.
 */
package com.selmelor.dralerel.ui;

import com.bridenix.ui.AccountsManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class RequestStatementActivityMembersInjector implements MembersInjector<RequestStatementActivity> {
  public final Provider<AccountsManager> accountsManagerProvider;

  public RequestStatementActivityMembersInjector(
      Provider<AccountsManager> accountsManagerProvider) {
    this.accountsManagerProvider = accountsManagerProvider;
  }

  public static MembersInjector<RequestStatementActivity> create(
      Provider<AccountsManager> accountsManagerProvider) {
    return new RequestStatementActivityMembersInjector(accountsManagerProvider);
  }

  @Override
  public void injectMembers(RequestStatementActivity instance) {
    injectAccountsManager(instance, accountsManagerProvider.get());
  }

  /**
   * Stores the manager in the activity's accountProvider field, overwriting any earlier value.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.RequestStatementActivity.accountsManager")
  public static void injectAccountsManager(RequestStatementActivity instance, AccountsManager accountsManager) {
    instance.accountProvider = accountsManager;
  }
}
