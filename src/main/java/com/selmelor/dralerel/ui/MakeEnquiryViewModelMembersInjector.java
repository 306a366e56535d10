/*
 * Assigns a MakeEnquiryViewModel's repository from the ActivityInjector provider and its flow from
 * the AccountPresenter provider. injectMembers reads each provider once per call, repository
 * first. injectFlow is static, sets only flow and does no null check.
 */
package com.selmelor.dralerel.ui;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

import app.dralerel.callbacks.AccountContracts;

@QualifierMetadata
public final class MakeEnquiryViewModelMembersInjector implements MembersInjector<MakeEnquiryViewModel> {
  public final Provider<ActivityInjector> injectorProvider;

  public final Provider<AccountContracts.AccountPresenter> flowProvider;

  public MakeEnquiryViewModelMembersInjector(
      Provider<ActivityInjector> injectorProvider,
      Provider<AccountContracts.AccountPresenter> flowProvider) {
    this.injectorProvider = injectorProvider;
    this.flowProvider = flowProvider;
  }

  /**
   * Factory that only wraps the constructor; the providers are held and not read until
   * injectMembers runs.
   */
  public static MembersInjector<MakeEnquiryViewModel> create(
      Provider<ActivityInjector> injectorProvider,
      Provider<AccountContracts.AccountPresenter> flowProvider) {
    return new MakeEnquiryViewModelMembersInjector(injectorProvider, flowProvider);}

  @Override
  public void injectMembers(MakeEnquiryViewModel instance) {
    instance.repository = injectorProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.MakeEnquiryViewModel.flow")
  public static void injectFlow(MakeEnquiryViewModel instance, AccountContracts.AccountPresenter flow) {
    instance.flow = flow;
  }
}
