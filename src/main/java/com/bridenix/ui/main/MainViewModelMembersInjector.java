/*
 * Dagger members injector for MainViewModel. It holds one Provider per injected field, and
 * injectMembers takes a value from each provider and assigns it to the instance. The inherited
 * repository field is set directly, and each of the four @Inject fields goes through a static
 * helper that can also be called on its own. create is a static factory that does the same as the
 * constructor.
 */
package com.bridenix.ui.main;

import app.payment.FeatureFlags;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import lib.ibm.model.Device;

import app.flow2.FlowState;

import injection.ActivityInjector;

import app.login.CredentialStore;

import com.morkim.tectonic.usecase.UseCase2;

@dagger.internal.QualifierMetadata
public final class MainViewModelMembersInjector implements MembersInjector<MainViewModel> {
  /**
   * Supplies the inherited repository field, which MainViewModel.onFirstResult uses right after
   * injection.
   */
  public final Provider<ActivityInjector> baseProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public final Provider<CredentialStore> secureDatabaseProvider;

  public final Provider<FeatureFlags> appFlowStateProvider;

  public final Provider<Device> deviceProvider;

  public MainViewModelMembersInjector(Provider<ActivityInjector> baseProvider,
      Provider<UseCase2<FlowState>> triggersProvider,
      Provider<CredentialStore> secureDatabaseProvider,
      Provider<FeatureFlags> appFlowStateProvider, Provider<Device> deviceProvider) {
    this.baseProvider = baseProvider;
    this.triggersProvider = triggersProvider;
    this.secureDatabaseProvider = secureDatabaseProvider;
    this.appFlowStateProvider = appFlowStateProvider;
    this.deviceProvider = deviceProvider;
  }

  public static MembersInjector<MainViewModel> create(Provider<ActivityInjector> baseProvider,
      Provider<UseCase2<FlowState>> triggersProvider,
      Provider<CredentialStore> secureDatabaseProvider,
      Provider<FeatureFlags> appFlowStateProvider, Provider<Device> deviceProvider) {
    return new MainViewModelMembersInjector(baseProvider, triggersProvider, secureDatabaseProvider, appFlowStateProvider, deviceProvider);
  }

  @Override
  public void injectMembers(MainViewModel instance) {
    // Each provider's get is called once per injection: repository first, then the four fields in
    // declaration order.
    instance.repository = baseProvider.get();
    injectTriggers(instance, triggersProvider.get());
    injectSecureDatabase(instance, secureDatabaseProvider.get());
    injectAppFlowState(instance, appFlowStateProvider.get());
    injectDevice(instance, deviceProvider.get());
  }

  /**
   * The annotation names the field this helper assigns; each helper below sets one field the same
   * way.
   */
  @InjectedFieldSignature("com.bridenix.ui.main.MainViewModel.triggers")
  public static void injectTriggers(MainViewModel instance, UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }

  @InjectedFieldSignature("com.bridenix.ui.main.MainViewModel.secureDatabase")
  public static void injectSecureDatabase(MainViewModel instance,
      CredentialStore secureDatabase) {
    instance.secureDatabase = secureDatabase;
  }

  @InjectedFieldSignature("com.bridenix.ui.main.MainViewModel.appFlowState")
  public static void injectAppFlowState(MainViewModel instance, FeatureFlags appFlowState) {
    instance.appFlowState = appFlowState;
  }

  @InjectedFieldSignature("com.bridenix.ui.main.MainViewModel.device")
  public static void injectDevice(MainViewModel instance, Device device) {
    instance.device = device;
  }
}
