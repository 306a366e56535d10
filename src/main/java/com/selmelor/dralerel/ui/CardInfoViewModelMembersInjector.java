/*
 * Fills the injected members of a CardInfoViewModel from two providers: the repository field from
 * the ActivityInjector provider and accountsManager from the AccountsManager provider. Instances
 * come from the static create method or the constructor, and injectMembers calls get() on each
 * provider every time it runs.
 */
package com.selmelor.dralerel.ui;

import com.bridenix.ui.AccountsManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

@QualifierMetadata
public final class CardInfoViewModelMembersInjector implements MembersInjector<CardInfoViewModel> {
  public final Provider<ActivityInjector> injectorProvider;

  public final Provider<AccountsManager> accountsManagerProvider;

  public CardInfoViewModelMembersInjector(
      Provider<ActivityInjector> injectorProvider,
      Provider<AccountsManager> accountsManagerProvider) {
    this.injectorProvider = injectorProvider;
    this.accountsManagerProvider = accountsManagerProvider;
  }

  public static MembersInjector<CardInfoViewModel> create(
      Provider<ActivityInjector> injectorProvider,
      Provider<AccountsManager> accountsManagerProvider) {
    return new CardInfoViewModelMembersInjector(injectorProvider, accountsManagerProvider);}

  /**
   * The repository is assigned before accountsManager, and each provider's get() runs once per
   * call; a provider that throws leaves the later field unset.
   */
  @Override
  public void injectMembers(CardInfoViewModel instance) {
    instance.repository = injectorProvider.get();
    injectAccountsManager(instance, accountsManagerProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; it only assigns and does no null
   * check.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.CardInfoViewModel.accountsManager")
  public static void injectAccountsManager(CardInfoViewModel instance,
      AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }
}
