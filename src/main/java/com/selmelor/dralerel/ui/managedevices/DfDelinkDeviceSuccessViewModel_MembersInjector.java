/*
 * Sets the repository and flow fields of the result view model from two providers. injectMembers
 * fills both fields in one call, while injectFlow sets only flow. Each injection asks the
 * providers for a value rather than storing one here, so sharing depends on their bindings.
 */
package com.selmelor.dralerel.ui.managedevices;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

import app.update.listeners.UpdateListeners;

@dagger.internal.QualifierMetadata
public final class DfDelinkDeviceSuccessViewModel_MembersInjector implements MembersInjector<DfDelinkDeviceSuccessViewModel> {
  /**
   * Source for the view model's repository field, read on each injection.
   */
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<UpdateListeners.StatusListener> flowProvider;

  public DfDelinkDeviceSuccessViewModel_MembersInjector(
      Provider<ActivityInjector> repositoryProvider,
      Provider<UpdateListeners.StatusListener> flowProvider) {
    this.repositoryProvider = repositoryProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<DfDelinkDeviceSuccessViewModel> create(
      Provider<ActivityInjector> repositoryProvider,
      Provider<UpdateListeners.StatusListener> flowProvider) {
    return new DfDelinkDeviceSuccessViewModel_MembersInjector(repositoryProvider, flowProvider);
  }

  @Override
  public void injectMembers(DfDelinkDeviceSuccessViewModel instance) {
    // Assigned directly, since this injector has no separate setter for repository.
    instance.repository = repositoryProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.managedevices.DfDelinkDeviceSuccessViewModel.flow")
  public static void injectFlow(DfDelinkDeviceSuccessViewModel instance,
      UpdateListeners.StatusListener flow) {
    instance.flow = flow;
  }
}
