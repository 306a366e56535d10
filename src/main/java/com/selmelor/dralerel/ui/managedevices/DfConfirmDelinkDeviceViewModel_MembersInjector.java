/*
 * Fills the two injected fields of the confirm view model: repository from one provider and flow
 * from the other. Each call to injectMembers asks both providers for a value, so whether instances
 * are shared depends on how those providers are bound. injectFlow can also set flow on its own,
 * without touching repository.
 */
package com.selmelor.dralerel.ui.managedevices;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

import app.update.listeners.UpdateListeners;

@dagger.internal.QualifierMetadata
public final class DfConfirmDelinkDeviceViewModel_MembersInjector implements MembersInjector<DfConfirmDelinkDeviceViewModel> {
  /**
   * Supplies the value written to the view model's repository field.
   */
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<UpdateListeners.StatusListener> flowProvider;

  public DfConfirmDelinkDeviceViewModel_MembersInjector(
      Provider<ActivityInjector> repositoryProvider,
      Provider<UpdateListeners.StatusListener> flowProvider) {
    this.repositoryProvider = repositoryProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<DfConfirmDelinkDeviceViewModel> create(
      Provider<ActivityInjector> repositoryProvider,
      Provider<UpdateListeners.StatusListener> flowProvider) {
    return new DfConfirmDelinkDeviceViewModel_MembersInjector(repositoryProvider, flowProvider);
  }

  @Override
  public void injectMembers(DfConfirmDelinkDeviceViewModel instance) {
    // Unlike flow, repository has no static setter here; it is assigned directly on the instance.
    instance.repository = repositoryProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.managedevices.DfConfirmDelinkDeviceViewModel.flow")
  public static void injectFlow(DfConfirmDelinkDeviceViewModel instance,
      UpdateListeners.StatusListener flow) {
    instance.flow = flow;
  }
}
