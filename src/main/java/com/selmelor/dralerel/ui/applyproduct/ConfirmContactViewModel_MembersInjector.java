/*
 * Dagger members injector for ConfirmContactViewModel. In injectMembers it fills repository from
 * the ActivityInjector provider and flow from the ProductsFlow provider. The static injectFlow
 * writes only the flow field.
 */
package com.selmelor.dralerel.ui.applyproduct;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

import contracts.ProductContracts;

@QualifierMetadata
public final class ConfirmContactViewModel_MembersInjector implements MembersInjector<ConfirmContactViewModel> {
  public final Provider<ActivityInjector> baseProvider;

  public final Provider<ProductContracts.ProductsFlow> flowProvider;

  public ConfirmContactViewModel_MembersInjector(
      Provider<ActivityInjector> baseProvider, Provider<ProductContracts.ProductsFlow> flowProvider) {
    this.baseProvider = baseProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ConfirmContactViewModel> create(
      Provider<ActivityInjector> baseProvider, Provider<ProductContracts.ProductsFlow> flowProvider) {
      return new ConfirmContactViewModel_MembersInjector(baseProvider, flowProvider);
  }

  @Override
  public void injectMembers(ConfirmContactViewModel instance) {
    // Both fields are set on each call, in this order, each from its own provider's get().
    instance.repository = baseProvider.get();
    instance.flow = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.applyproduct.ConfirmContactViewModel.flow")
  public static void injectFlow(ConfirmContactViewModel instance, ProductContracts.ProductsFlow flow) {
    instance.flow = flow;
  }
}
