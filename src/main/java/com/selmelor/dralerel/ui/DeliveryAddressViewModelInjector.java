/*
 * Dagger members injector for DeliveryAddressViewModel, built from one provider for the
 * ActivityInjector and one for the AppConfigManager. injectMembers pulls a value from each
 * provider on every call and writes them to the repository and resourceManager fields, while
 * injectResourceManager sets resourceManager alone. create is a static factory equivalent to
 * calling the constructor.
 */
package com.selmelor.dralerel.ui;

import com.bridenix.manager.AppConfigManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

@QualifierMetadata
public final class DeliveryAddressViewModelInjector implements MembersInjector<DeliveryAddressViewModel> {
  public final Provider<ActivityInjector> activityInjector;

  public final Provider<AppConfigManager> appConfigManager;

  public DeliveryAddressViewModelInjector(Provider<ActivityInjector> activityInjector,
      Provider<AppConfigManager> appConfigManager) {
    this.activityInjector = activityInjector;
    this.appConfigManager = appConfigManager;
  }

  public static MembersInjector<DeliveryAddressViewModel> create(
      Provider<ActivityInjector> activityInjector,
      Provider<AppConfigManager> appConfigManager) {
    return new DeliveryAddressViewModelInjector(activityInjector, appConfigManager);
  }

  /**
   * Each call fetches values from both providers afresh; a provider returning null leaves the
   * matching field null.
   */
  @Override
  public void injectMembers(DeliveryAddressViewModel instance) {
    instance.repository = activityInjector.get();
    instance.resourceManager = appConfigManager.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.DeliveryAddressViewModel.resourceManager")
  public static void injectResourceManager(DeliveryAddressViewModel instance,
      AppConfigManager appConfigManager) {
    instance.resourceManager = appConfigManager;
  }
}
