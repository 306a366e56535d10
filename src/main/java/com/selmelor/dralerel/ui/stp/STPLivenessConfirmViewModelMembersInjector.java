/*
 * Dagger member injector for STPLivenessConfirmViewModel. It holds one provider for the base
 * repository field and one for flow, and on each injectMembers call it pulls one instance from
 * each provider and assigns it to the view model.
 */
package com.selmelor.dralerel.ui.stp;

import contracts.DocumentContracts.StpFlowNavigator;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import injection.ActivityInjector;

import javax.inject.Provider;

@DaggerGenerated
public final class STPLivenessConfirmViewModelMembersInjector implements MembersInjector<STPLivenessConfirmViewModel> {
  /**
   * Supplies the ActivityInjector that injectMembers stores in the inherited repository field.
   */
  public final Provider<ActivityInjector> eventBusProvider;

  public final Provider<StpFlowNavigator> flowProvider;

  public STPLivenessConfirmViewModelMembersInjector(Provider<ActivityInjector> eventBusProvider,
      Provider<StpFlowNavigator> flowProvider) {
    this.eventBusProvider = eventBusProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<STPLivenessConfirmViewModel> create(
      Provider<ActivityInjector> eventBusProvider, Provider<StpFlowNavigator> flowProvider) {
    return new STPLivenessConfirmViewModelMembersInjector(eventBusProvider, flowProvider);
  }

  @Override
  public void injectMembers(STPLivenessConfirmViewModel instance) {
    // repository is assigned inline, while flow goes through the static helper so a component can
    // set that field on its own.
    instance.repository = eventBusProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Sets only flow; repository is left untouched when this is called directly.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.stp.STPLivenessConfirmViewModel.flow")
  public static void injectFlow(STPLivenessConfirmViewModel instance, StpFlowNavigator flow) {
    instance.flow = flow;
  }
}
