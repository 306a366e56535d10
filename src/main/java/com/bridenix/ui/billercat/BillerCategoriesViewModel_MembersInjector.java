/*
 * Dagger members injector that fills the view model's repository and navigator fields from
 * providers. create is a static factory. injectMembers calls get on each provider every time it
 * injects, and injectNavigator sets only the navigator.
 */
package com.bridenix.ui.billercat;

import billpay.contract.BillPayContract;

import injection.ActivityInjector;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class BillerCategoriesViewModel_MembersInjector implements MembersInjector<BillerCategoriesViewModel> {
  public final Provider<ActivityInjector> contextProvider;

  public final Provider<BillPayContract.BillPaymentView> navigatorProvider;

  public BillerCategoriesViewModel_MembersInjector(Provider<ActivityInjector> contextProvider,
      Provider<BillPayContract.BillPaymentView> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<BillerCategoriesViewModel> create(
      Provider<ActivityInjector> contextProvider,
      Provider<BillPayContract.BillPaymentView> navigatorProvider) {
    return new BillerCategoriesViewModel_MembersInjector(contextProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(BillerCategoriesViewModel instance) {
    // The repository field receives the ActivityInjector supplied by contextProvider.
    instance.repository = contextProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  @InjectedFieldSignature("com.bridenix.ui.billercat.BillerCategoriesViewModel.flow")
  public static void injectNavigator(BillerCategoriesViewModel instance,
      BillPayContract.BillPaymentView navigator) {
    instance.navigator = navigator;
  }
}
