/*
 * Dagger members injector for OtherEmployerAddressViewModel: injectMembers fills the repository
 * and flow fields from its two providers, and the static injectFlow fills flow only. create builds
 * an injector around the providers without other work.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;
import contracts.ActionContracts;

@QualifierMetadata
public final class OtherEmployerAddressViewModelMembersInjector implements MembersInjector<OtherEmployerAddressViewModel> {
  /**
   * Provides what injectMembers stores in the view model's repository field.
   */
  public final Provider<ActivityInjector> eventBusProvider;

  public final Provider<ActionContracts.ApplicationModel> flowProvider;

  public OtherEmployerAddressViewModelMembersInjector(
      Provider<ActivityInjector> eventBusProvider, Provider<ActionContracts.ApplicationModel> flowProvider) {
    this.eventBusProvider = eventBusProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<OtherEmployerAddressViewModel> create(
      Provider<ActivityInjector> eventBusProvider, Provider<ActionContracts.ApplicationModel> flowProvider) {
    return new OtherEmployerAddressViewModelMembersInjector(eventBusProvider, flowProvider);
  }

  @Override
  public void injectMembers(OtherEmployerAddressViewModel instance) {
    // Both providers are queried on every call, so whether instances are shared between view
    // models depends on the providers' scoping.
    instance.repository = eventBusProvider.get();
    instance.flow = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.selfonboarding.OtherEmployerAddressViewModel.flow")
  public static void injectFlow(OtherEmployerAddressViewModel instance, ActionContracts.ApplicationModel flow) {
    instance.flow = flow;
  }
}
