/*
 * Dagger members injector for LeadInformationViewModel. In injectMembers it fills repository from
 * the ActivityInjector provider and flow from the LeadInformationFlow provider. The static
 * injectFlow writes only the flow field, for a caller that already holds a flow.
 */
package com.selmelor.dralerel.ui.applyproduct;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

import contracts.StatusContracts;

@QualifierMetadata
public final class LeadInformationViewModel_MembersInjector implements MembersInjector<LeadInformationViewModel> {
  public final Provider<ActivityInjector> baseProvider;

  public final Provider<StatusContracts.LeadInformationFlow> flowProvider;

  public LeadInformationViewModel_MembersInjector(
      Provider<ActivityInjector> baseProvider, Provider<StatusContracts.LeadInformationFlow> flowProvider) {
    this.baseProvider = baseProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<LeadInformationViewModel> create(
      Provider<ActivityInjector> baseProvider, Provider<StatusContracts.LeadInformationFlow> flowProvider) {
      return new LeadInformationViewModel_MembersInjector(baseProvider, flowProvider);
  }

  @Override
  public void injectMembers(LeadInformationViewModel instance) {
    // Each provider's get() is called once per injection, so sharing across view models depends on
    // the providers' scoping.
    instance.repository = baseProvider.get();
    instance.flow = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.applyproduct.LeadInformationViewModel.flow")
  public static void injectFlow(LeadInformationViewModel instance, StatusContracts.LeadInformationFlow flow) {
    instance.flow = flow;
  }
}
