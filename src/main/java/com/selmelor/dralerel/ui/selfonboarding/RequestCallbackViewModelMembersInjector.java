/*
 * Dagger members injector for RequestCallbackViewModel: injectMembers assigns repository and flow
 * from the two providers, and the static injectFlow assigns flow only. create simply returns a new
 * injector holding the providers.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;
import contracts.ActionContracts;

@QualifierMetadata
public final class RequestCallbackViewModelMembersInjector implements MembersInjector<RequestCallbackViewModel> {
  /**
   * Source of the value assigned to the view model's repository field.
   */
  public final Provider<ActivityInjector> eventBusProvider;

  public final Provider<ActionContracts.ApplicationModel> flowProvider;

  public RequestCallbackViewModelMembersInjector(
      Provider<ActivityInjector> eventBusProvider, Provider<ActionContracts.ApplicationModel> flowProvider) {
    this.eventBusProvider = eventBusProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<RequestCallbackViewModel> create(
      Provider<ActivityInjector> eventBusProvider, Provider<ActionContracts.ApplicationModel> flowProvider) {
    return new RequestCallbackViewModelMembersInjector(eventBusProvider, flowProvider);
  }

  @Override
  public void injectMembers(RequestCallbackViewModel instance) {
    // get() runs on each injection, so instance sharing of the repository and flow follows the
    // scoping of the providers.
    instance.repository = eventBusProvider.get();
    instance.flow = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.selfonboarding.RequestCallbackViewModel.flow")
  public static void injectFlow(RequestCallbackViewModel instance, ActionContracts.ApplicationModel flow) {
    instance.flow = flow;
  }
}
