/*
 * Dagger members injector for HomeAddressViewModel that fills two inherited fields and its own
 * flow field from three providers. The constructor and create only keep the providers. Each
 * injectMembers call draws one value per provider, in the order repository, resourceManager, flow.
 */
package com.selmelor.dralerel.ui;

import com.bridenix.manager.AppConfigManager;

import app.view.AddressViews;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

@QualifierMetadata
public final class HomeAddressViewModelMembersInjector implements MembersInjector<HomeAddressViewModel> {
  public final Provider<ActivityInjector> stepListenerProvider;

  public final Provider<AppConfigManager> accountsManagerProvider;

  public final Provider<AddressViews.AddressPresenter> flowProvider;

  public HomeAddressViewModelMembersInjector(Provider<ActivityInjector> stepListenerProvider,
      Provider<AppConfigManager> accountsManagerProvider,
      Provider<AddressViews.AddressPresenter> flowProvider) {
    this.stepListenerProvider = stepListenerProvider;
    this.accountsManagerProvider = accountsManagerProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<HomeAddressViewModel> create(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<AppConfigManager> accountsManagerProvider,
      Provider<AddressViews.AddressPresenter> flowProvider) {
    // Equivalent to calling the constructor, but returned as the MembersInjector interface.
    return new HomeAddressViewModelMembersInjector(stepListenerProvider, accountsManagerProvider, flowProvider);
  }

  @Override
  public void injectMembers(HomeAddressViewModel instance) {
    // repository and resourceManager are inherited fields, so they are set directly. Only flow
    // has its own inject method.
    instance.repository = stepListenerProvider.get();
    // The resourceManager field receives an AppConfigManager, taken from the provider named
    // accountsManagerProvider.
    instance.resourceManager = accountsManagerProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Static, so flow can be set without an injector instance. It overwrites any earlier presenter.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.HomeAddressViewModel.flow")
  public static void injectFlow(HomeAddressViewModel instance, AddressViews.AddressPresenter flow) {
    instance.flow = flow;
  }
}
