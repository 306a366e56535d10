/*
 * Sets SplitBillActivity's accountsManager field from a Provider of AccountsManager. create and
 * the constructor only store the provider. Each call to injectMembers calls get() once and passes
 * the result to the static injectAccountsManager. That method does the plain field assignment and
 * can also be called directly with any instance and manager.
 */
package com.bridenix.ui.splitbill;

import com.bridenix.ui.AccountsManager;

import dagger.MembersInjector;
import dagger.internal.QualifierMetadata;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@QualifierMetadata
public final class SplitBillMembersInjector implements MembersInjector<SplitBillActivity> {
  public final Provider<AccountsManager> accountsManagerProvider;

  public SplitBillMembersInjector(Provider<AccountsManager> accountsManagerProvider) {
    this.accountsManagerProvider = accountsManagerProvider;
  }

  public static MembersInjector<SplitBillActivity> create(
      Provider<AccountsManager> accountsManagerProvider) {
    return new SplitBillMembersInjector(accountsManagerProvider);
  }

  @Override
  public void injectMembers(SplitBillActivity instance) {
    injectAccountsManager(instance, accountsManagerProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.splitbill.SplitBillActivity.accountsManager")
  public static void injectAccountsManager(SplitBillActivity instance,
      AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }
}
