/*
 * Wires the device list view model's repository and flow fields from their providers.
 * injectMembers sets both fields in one pass, and injectFlow can set flow alone. Each injection
 * asks the providers for a value, so sharing depends on their bindings.
 */
package com.selmelor.dralerel.ui.managedevices;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

import app.update.listeners.UpdateListeners;

@dagger.internal.QualifierMetadata
public final class DfDeviceDetailsViewModel_MembersInjector implements MembersInjector<DfDeviceDetailsViewModel> {
  /**
   * Supplies the view model's repository, read on each injectMembers call.
   */
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<UpdateListeners.StatusListener> flowProvider;

  public DfDeviceDetailsViewModel_MembersInjector(Provider<ActivityInjector> repositoryProvider,
      Provider<UpdateListeners.StatusListener> flowProvider) {
    this.repositoryProvider = repositoryProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<DfDeviceDetailsViewModel> create(
      Provider<ActivityInjector> repositoryProvider,
      Provider<UpdateListeners.StatusListener> flowProvider) {
    return new DfDeviceDetailsViewModel_MembersInjector(repositoryProvider, flowProvider);
  }

  @Override
  public void injectMembers(DfDeviceDetailsViewModel instance) {
    // Written directly, since only flow has its own static setter.
    instance.repository = repositoryProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.managedevices.DfDeviceDetailsViewModel.flow")
  public static void injectFlow(DfDeviceDetailsViewModel instance, UpdateListeners.StatusListener flow) {
    instance.flow = flow;
  }
}
