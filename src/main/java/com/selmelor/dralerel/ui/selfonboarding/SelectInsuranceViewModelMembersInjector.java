/*
 * Dagger members injector for SelectInsuranceViewModel. injectMembers sets repository and then
 * flow from their providers, calling get once on each per call, and injectFlow sets only flow.
 * create wraps the two providers in a new injector.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

import contracts.ActionContracts;

@QualifierMetadata
public final class SelectInsuranceViewModelMembersInjector implements MembersInjector<SelectInsuranceViewModel> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<ActionContracts.ApplicationModel> flowProvider;

  public SelectInsuranceViewModelMembersInjector(Provider<ActivityInjector> repositoryProvider,
      Provider<ActionContracts.ApplicationModel> flowProvider) {
    this.repositoryProvider = repositoryProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<SelectInsuranceViewModel> create(
      Provider<ActivityInjector> repositoryProvider,
      Provider<ActionContracts.ApplicationModel> flowProvider) {
    return new SelectInsuranceViewModelMembersInjector(repositoryProvider, flowProvider);
  }

  @Override
  public void injectMembers(SelectInsuranceViewModel instance) {
    instance.repository = repositoryProvider.get();
    instance.flow = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.selfonboarding.SelectInsuranceViewModel.flow")
  public static void injectFlow(SelectInsuranceViewModel instance,
      ActionContracts.ApplicationModel flow) {
    instance.flow = flow;
  }
}
