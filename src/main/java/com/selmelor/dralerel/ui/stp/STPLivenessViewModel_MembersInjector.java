/*
 * Dagger members injector for STPLivenessViewModel. injectMembers writes the repository from
 * baseProvider, then sets the navigator through injectFlow, calling get() once on each provider
 * per injection.
 */
package com.selmelor.dralerel.ui.stp;

import dagger.MembersInjector;
import dagger.internal.QualifierMetadata;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

import contracts.DocumentContracts;

@QualifierMetadata
public final class STPLivenessViewModel_MembersInjector implements MembersInjector<STPLivenessViewModel> {
  public final Provider<ActivityInjector> baseProvider;

  public final Provider<DocumentContracts.StpFlowNavigator> flowProvider;

  public STPLivenessViewModel_MembersInjector(Provider<ActivityInjector> baseProvider,
      Provider<DocumentContracts.StpFlowNavigator> flowProvider) {
    this.baseProvider = baseProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<STPLivenessViewModel> create(
      Provider<ActivityInjector> baseProvider, Provider<DocumentContracts.StpFlowNavigator> flowProvider) {
    return new STPLivenessViewModel_MembersInjector(baseProvider, flowProvider);
  }

  /**
   * The cast to BaseViewModel makes the write land on the repository field declared there, even if
   * the subclass declares a field of the same name. The navigator is then set through injectFlow.
   */
  @Override
  public void injectMembers(STPLivenessViewModel instance) {
    ((com.bridenix.ui.base.BaseViewModel) instance).repository = baseProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Stores the navigator in the navigator field. It can be called on its own to replace the
   * navigator without re-injecting repository.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.stp.STPLivenessViewModel.flow")
  public static void injectFlow(STPLivenessViewModel instance, DocumentContracts.StpFlowNavigator flow) {
    instance.navigator = flow;
  }
}
