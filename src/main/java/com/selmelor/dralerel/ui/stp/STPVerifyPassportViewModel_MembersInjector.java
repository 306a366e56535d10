/*
 * Dagger members injector that fills a VerifyPassportViewModel. injectMembers sets repository from
 * baseProvider, then passes the navigator to injectFlow, which writes the flow field. Each
 * injection calls get() once on each provider, so shared or fresh values follow each provider's
 * scoping.
 */
package com.selmelor.dralerel.ui.stp;

import dagger.MembersInjector;
import dagger.internal.QualifierMetadata;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

import contracts.DocumentContracts;

@QualifierMetadata
public final class STPVerifyPassportViewModel_MembersInjector implements MembersInjector<VerifyPassportViewModel> {
  public final Provider<ActivityInjector> baseProvider;

  public final Provider<DocumentContracts.StpFlowNavigator> flowProvider;

  public STPVerifyPassportViewModel_MembersInjector(Provider<ActivityInjector> baseProvider,
      Provider<DocumentContracts.StpFlowNavigator> flowProvider) {
    this.baseProvider = baseProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<VerifyPassportViewModel> create(
      Provider<ActivityInjector> baseProvider, Provider<DocumentContracts.StpFlowNavigator> flowProvider) {
    return new STPVerifyPassportViewModel_MembersInjector(baseProvider, flowProvider);
  }

  @Override
  public void injectMembers(VerifyPassportViewModel instance) {
    instance.repository = baseProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Static, so the navigator can be set alone while repository is left untouched. injectMembers
   * uses the same path.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.stp.STPVerifyPassportViewModel.flow")
  public static void injectFlow(VerifyPassportViewModel instance, DocumentContracts.StpFlowNavigator flow) {
    instance.flow = flow;
  }
}
