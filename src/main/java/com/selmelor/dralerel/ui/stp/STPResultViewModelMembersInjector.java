package com.selmelor.dralerel.ui.stp;

import contracts.DocumentContracts.StpFlowNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import injection.ActivityInjector;

import javax.inject.Provider;

/**
 * Dagger-generated injector for STPSubmitViewModel; each injectMembers call takes exactly one
 * instance from each provider.
 */
@DaggerGenerated
public final class STPResultViewModelMembersInjector implements MembersInjector<STPSubmitViewModel> {
  public final Provider<ActivityInjector> eventBusProvider;

  public final Provider<StpFlowNavigator> flowProvider;

  public STPResultViewModelMembersInjector(Provider<ActivityInjector> eventBusProvider,
      Provider<StpFlowNavigator> flowProvider) {
    this.eventBusProvider = eventBusProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<STPSubmitViewModel> create(
      Provider<ActivityInjector> eventBusProvider, Provider<StpFlowNavigator> flowProvider) {
    return new STPResultViewModelMembersInjector(eventBusProvider, flowProvider);
  }

  @Override
  public void injectMembers(STPSubmitViewModel instance) {
    // Sets repository before flow. Neither assignment reads the other, and both are done
    // before the view model calls attach.
    instance.repository = eventBusProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Static so a component can fill flow on its own; the annotation names the field it sets.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.stp.STPSubmitViewModel.flow")
  public static void injectFlow(STPSubmitViewModel instance, StpFlowNavigator flow) {
    instance.flow = flow;
  }
}
