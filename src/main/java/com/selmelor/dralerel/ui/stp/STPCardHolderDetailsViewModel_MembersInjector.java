/*
 * Dagger members injector for STPDetailsViewModel. It fills the repository from baseProvider and
 * the flow field with the navigator. injectMembers sets repository first, then calls injectFlow,
 * and calls get() once on each provider per injection, so the values it receives follow each
 * provider's scoping.
 */
package com.selmelor.dralerel.ui.stp;

import dagger.MembersInjector;
import dagger.internal.QualifierMetadata;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

import contracts.DocumentContracts;

@QualifierMetadata
public final class STPCardHolderDetailsViewModel_MembersInjector implements MembersInjector<STPDetailsViewModel> {
  public final Provider<ActivityInjector> baseProvider;

  public final Provider<DocumentContracts.StpFlowNavigator> flowProvider;

  public STPCardHolderDetailsViewModel_MembersInjector(Provider<ActivityInjector> baseProvider,
      Provider<DocumentContracts.StpFlowNavigator> flowProvider) {
    this.baseProvider = baseProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<STPDetailsViewModel> create(Provider<ActivityInjector> baseProvider,
      Provider<DocumentContracts.StpFlowNavigator> flowProvider) {
    return new STPCardHolderDetailsViewModel_MembersInjector(baseProvider, flowProvider);
  }

  @Override
  public void injectMembers(STPDetailsViewModel instance) {
    instance.repository = baseProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Static entry that assigns only the navigator to the flow field and leaves repository as it is.
   * injectMembers uses the same path.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.stp.STPCardHolderDetailsViewModel.flow")
  public static void injectFlow(STPDetailsViewModel instance, DocumentContracts.StpFlowNavigator flow) {
    instance.flow = flow;
  }
}
