/*
 * Dagger members injector for ProductsViewModel. injectMembers sets repository from the
 * ActivityInjector provider and flow from the ProductsFlow provider. The static injectFlow sets
 * only flow, for a caller that already holds one.
 */
package com.selmelor.dralerel.ui.applyproduct;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

import contracts.ProductContracts;

@QualifierMetadata
public final class ProductsViewModel_MembersInjector implements MembersInjector<ProductsViewModel> {
  public final Provider<ActivityInjector> baseProvider;

  public final Provider<ProductContracts.ProductsFlow> flowProvider;

  public ProductsViewModel_MembersInjector(
      Provider<ActivityInjector> baseProvider, Provider<ProductContracts.ProductsFlow> flowProvider) {
    this.baseProvider = baseProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ProductsViewModel> create(
      Provider<ActivityInjector> baseProvider, Provider<ProductContracts.ProductsFlow> flowProvider) {
      return new ProductsViewModel_MembersInjector(baseProvider, flowProvider);
  }

  @Override
  public void injectMembers(ProductsViewModel instance) {
    // Each provider's get() is called once per injection, in this order.
    instance.repository = baseProvider.get();
    instance.flow = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.applyproduct.ProductsViewModel.flow")
  public static void injectFlow(ProductsViewModel instance, ProductContracts.ProductsFlow flow) {
    instance.flow = flow;
  }
}
