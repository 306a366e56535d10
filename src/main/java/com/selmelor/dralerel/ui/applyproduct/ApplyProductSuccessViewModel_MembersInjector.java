/*
 * Dagger members injector for ApplyProductSuccessViewModel. It keeps one provider per injected
 * member, and injectMembers fills repository from the ActivityInjector provider and flow from the
 * ApplyProductFlow provider. The static injectFlow writes only the flow field, for callers that
 * already hold a flow instance.
 */
package com.selmelor.dralerel.ui.applyproduct;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

import contracts.ErrorContracts;

@QualifierMetadata
public final class ApplyProductSuccessViewModel_MembersInjector implements MembersInjector<ApplyProductSuccessViewModel> {
  public final Provider<ActivityInjector> baseProvider;

  public final Provider<ErrorContracts.ApplyProductFlow> flowProvider;

  public ApplyProductSuccessViewModel_MembersInjector(
      Provider<ActivityInjector> baseProvider, Provider<ErrorContracts.ApplyProductFlow> flowProvider) {
    this.baseProvider = baseProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ApplyProductSuccessViewModel> create(
      Provider<ActivityInjector> baseProvider, Provider<ErrorContracts.ApplyProductFlow> flowProvider) {
      return new ApplyProductSuccessViewModel_MembersInjector(baseProvider, flowProvider);
  }

  @Override
  public void injectMembers(ApplyProductSuccessViewModel instance) {
    // get() is called on each injection, so whether instances are shared depends on each
    // provider's own scoping.
    instance.repository = baseProvider.get();
    instance.flow = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.applyproduct.ApplyProductSuccessViewModel.flow")
  public static void injectFlow(ApplyProductSuccessViewModel instance, ErrorContracts.ApplyProductFlow flow) {
    instance.flow = flow;
  }
}
