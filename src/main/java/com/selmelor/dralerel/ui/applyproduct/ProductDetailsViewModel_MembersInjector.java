/*
 * Dagger members injector for ProductDetailsViewModel. Each injectMembers call pulls one value
 * from each provider, in the order repository, flow, bank, and writes it into the instance's
 * public fields. The static inject methods set single fields, and each @InjectedFieldSignature
 * names the field its method writes.
 */
package com.selmelor.dralerel.ui.applyproduct;

import app.context.Payee;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

import contracts.ProductContracts;

@QualifierMetadata
public final class ProductDetailsViewModel_MembersInjector implements MembersInjector<ProductDetailsViewModel> {

  public final Provider<ActivityInjector> appProvider;

  public final Provider<ProductContracts.ProductsFlow> flowProvider;

  public final Provider<Payee> bankProvider;

  public ProductDetailsViewModel_MembersInjector(Provider<ActivityInjector> appProvider, 
      Provider<ProductContracts.ProductsFlow> flowProvider, Provider<Payee> bankProvider) {
      this.appProvider = appProvider;
      this.flowProvider = flowProvider;
      this.bankProvider = bankProvider;
  }

  public static MembersInjector<ProductDetailsViewModel> create(
      Provider<ActivityInjector> appProvider, Provider<ProductContracts.ProductsFlow> flowProvider,
      Provider<Payee> bankProvider) {
    return new ProductDetailsViewModel_MembersInjector(appProvider, flowProvider, bankProvider);
  }

  @Override
  public void injectMembers(ProductDetailsViewModel instance) {
    // repository is assigned directly rather than through a static helper. It is not declared in
    // ProductDetailsViewModel, so it is inherited from BaseViewModel, and its value comes from the
    // ActivityInjector provider.
    instance.repository = appProvider.get();
    injectFlow(instance, flowProvider.get());
    injectBank(instance, bankProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.applyproduct.ProductDetailsViewModel.flow")
  public static void injectFlow(ProductDetailsViewModel instance,
      ProductContracts.ProductsFlow flow) {
    instance.flow = flow;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.applyproduct.ProductDetailsViewModel.bank")
  public static void injectBank(ProductDetailsViewModel instance, Payee bank) {
    instance.bank = bank;
  }
}
