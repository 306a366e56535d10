/*
 * Dagger member injector for STPUpdateInfoViewModel. It pairs a provider for the inherited
 * repository field with one for flow, and each injectMembers call takes one instance from each
 * provider and assigns both fields.
 */
package com.selmelor.dralerel.ui.stp;

import contracts.DocumentContracts.StpFlowNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import injection.ActivityInjector;

import javax.inject.Provider;

@DaggerGenerated
public final class STPUpdateInfoViewModelMembersInjector implements MembersInjector<STPUpdateInfoViewModel> {
  public final Provider<ActivityInjector> eventBusProvider;

  public final Provider<StpFlowNavigator> flowProvider;

  public STPUpdateInfoViewModelMembersInjector(Provider<ActivityInjector> eventBusProvider,
      Provider<StpFlowNavigator> flowProvider) {
    this.eventBusProvider = eventBusProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<STPUpdateInfoViewModel> create(
      Provider<ActivityInjector> eventBusProvider, Provider<StpFlowNavigator> flowProvider) {
    return new STPUpdateInfoViewModelMembersInjector(eventBusProvider, flowProvider);
  }

  @Override
  public void injectMembers(STPUpdateInfoViewModel instance) {
    // Both fields are set in one call, so the view model's onFirstResult can dispatch and later
    // use flow straight after injection.
    instance.repository = eventBusProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Static so flow can be injected alone; repository is not touched by this path.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.stp.STPUpdateInfoViewModel.flow")
  public static void injectFlow(STPUpdateInfoViewModel instance, StpFlowNavigator flow) {
    instance.flow = flow;
  }
}
