/*
 * Dagger members injector that fills two fields of an STPCardDetailsViewModel. injectMembers sets
 * the inherited repository from baseProvider, then passes the navigator to injectFlow, which
 * stores it in the presenter field. Each injection calls get() once on each provider, so whether a
 * value is shared or new depends on how each provider is scoped.
 */
package com.selmelor.dralerel.ui.stp;

import dagger.MembersInjector;
import dagger.internal.QualifierMetadata;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

import contracts.DocumentContracts;

@QualifierMetadata
public final class STPCardDetailsViewModel_MembersInjector implements MembersInjector<STPCardDetailsViewModel> {
  public final Provider<ActivityInjector> baseProvider;

  public final Provider<DocumentContracts.StpFlowNavigator> flowProvider;

  public STPCardDetailsViewModel_MembersInjector(Provider<ActivityInjector> baseProvider,
      Provider<DocumentContracts.StpFlowNavigator> flowProvider) {
    this.baseProvider = baseProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<STPCardDetailsViewModel> create(
      Provider<ActivityInjector> baseProvider, Provider<DocumentContracts.StpFlowNavigator> flowProvider) {
    return new STPCardDetailsViewModel_MembersInjector(baseProvider, flowProvider);
  }

  @Override
  public void injectMembers(STPCardDetailsViewModel instance) {
    instance.repository = baseProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Static, so a component can set only the navigator without touching repository. It writes the
   * presenter field, and injectMembers routes through it.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.stp.STPCardDetailsViewModel.flow")
  public static void injectFlow(STPCardDetailsViewModel instance, DocumentContracts.StpFlowNavigator flow) {
    instance.presenter = flow;
  }
}
