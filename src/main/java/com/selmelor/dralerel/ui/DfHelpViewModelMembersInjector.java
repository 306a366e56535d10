/*
 * Dagger members injector for DfHelpViewModel that fills the inherited repository field and the
 * triggers use case. The constructor and create only keep the providers. Values are fetched on
 * each injectMembers call, repository before triggers.
 */
package com.selmelor.dralerel.ui;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.flow2.FlowState;

import javax.inject.Provider;

import injection.ActivityInjector;

@QualifierMetadata
public final class DfHelpViewModelMembersInjector implements MembersInjector<DfHelpViewModel> {
  public final Provider<ActivityInjector> flowProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public DfHelpViewModelMembersInjector(Provider<ActivityInjector> flowProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    this.flowProvider = flowProvider;
    this.triggersProvider = triggersProvider;
  }

  public static MembersInjector<DfHelpViewModel> create(Provider<ActivityInjector> flowProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    return new DfHelpViewModelMembersInjector(flowProvider, triggersProvider);
  }

  @Override
  public void injectMembers(DfHelpViewModel instance) {
    // repository is inherited from BaseViewModel, so it is assigned directly. triggers has its
    // own inject method.
    instance.repository = flowProvider.get();
    injectTriggers(instance, triggersProvider.get());
  }

  /**
   * Overwrites triggers on every call. Until it has run, the view model's card actions have no use
   * case to execute.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.DfHelpViewModel.triggers")
  public static void injectTriggers(DfHelpViewModel instance, UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }
}
