/*
 * Assigns a RedeemPointsViewModel's repository from the ActivityInjector provider and its flow
 * from the AccountPresenter provider. Each injectMembers call reads both providers once,
 * repository first. The static injectFlow sets only flow.
 */
package com.selmelor.dralerel.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

import app.dralerel.callbacks.AccountContracts;

@QualifierMetadata
public final class RedeemPointsViewModelMembersInjector implements MembersInjector<RedeemPointsViewModel> {
  public final Provider<ActivityInjector> injectorProvider;

  public final Provider<AccountContracts.AccountPresenter> flowProvider;

  public RedeemPointsViewModelMembersInjector(
      Provider<ActivityInjector> injectorProvider,
      Provider<AccountContracts.AccountPresenter> flowProvider) {
    this.injectorProvider = injectorProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<RedeemPointsViewModel> create(
      Provider<ActivityInjector> injectorProvider,
      Provider<AccountContracts.AccountPresenter> flowProvider) {
    return new RedeemPointsViewModelMembersInjector(injectorProvider, flowProvider);}

  /**
   * A provider that throws on get() stops the call before the later field is set.
   */
  @Override
  public void injectMembers(RedeemPointsViewModel instance) {
    instance.repository = injectorProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * The signature string names the field this method fills, RedeemPointsViewModel.flow; the method
   * assigns it without a null check.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.RedeemPointsViewModel.flow")
  public static void injectFlow(RedeemPointsViewModel instance, AccountContracts.AccountPresenter flow) {
    instance.flow = flow;
  }
}
