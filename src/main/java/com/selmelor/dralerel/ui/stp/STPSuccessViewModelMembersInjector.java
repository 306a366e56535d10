package com.selmelor.dralerel.ui.stp;

import com.morkim.tectonic.usecase.UseCase2;

import contracts.DocumentContracts.StpFlowNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import injection.ActivityInjector;

import javax.inject.Provider;

import app.flow2.FlowState;

/**
 * Dagger-generated injector for STPSuccessViewModel. injectMembers fills repository, flow
 * and triggers, taking one instance from each provider per call.
 */
@DaggerGenerated
public final class STPSuccessViewModelMembersInjector implements MembersInjector<STPSuccessViewModel> {
  public final Provider<ActivityInjector> eventBusProvider;

  public final Provider<StpFlowNavigator> flowProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public STPSuccessViewModelMembersInjector(Provider<ActivityInjector> eventBusProvider,
      Provider<StpFlowNavigator> flowProvider, Provider<UseCase2<FlowState>> triggersProvider) {
    this.eventBusProvider = eventBusProvider;
    this.flowProvider = flowProvider;
    this.triggersProvider = triggersProvider;
  }

  public static MembersInjector<STPSuccessViewModel> create(
      Provider<ActivityInjector> eventBusProvider, Provider<StpFlowNavigator> flowProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    return new STPSuccessViewModelMembersInjector(eventBusProvider, flowProvider, triggersProvider);
  }

  @Override
  public void injectMembers(STPSuccessViewModel instance) {
    // repository is assigned inline here. flow and triggers go through the static helpers
    // below, which a component can also call on their own.
    instance.repository = eventBusProvider.get();
    injectFlow(instance, flowProvider.get());
    injectTriggers(instance, triggersProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.stp.STPSuccessViewModel.flow")
  public static void injectFlow(STPSuccessViewModel instance, StpFlowNavigator flow) {
    instance.flow = flow;
  }

  /**
   * The annotation names the field this helper fills.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.stp.STPSuccessViewModel.triggers")
  public static void injectTriggers(STPSuccessViewModel instance, UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }
}
