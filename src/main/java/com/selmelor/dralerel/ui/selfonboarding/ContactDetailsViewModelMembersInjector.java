/*
 * Dagger members injector for ContactDetailsViewModel: injectMembers reads both providers and sets
 * the repository and flow fields, and the static injectFlow sets flow alone. create only wraps the
 * two providers in a new injector.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;
import contracts.ActionContracts;

@QualifierMetadata
public final class ContactDetailsViewModelMembersInjector implements MembersInjector<ContactDetailsViewModel> {
  /**
   * Its value goes into the view model's repository field, which onFirstResult then dispatches on.
   */
  public final Provider<ActivityInjector> eventBusProvider;

  public final Provider<ActionContracts.ApplicationModel> flowProvider;

  public ContactDetailsViewModelMembersInjector(
      Provider<ActivityInjector> eventBusProvider, Provider<ActionContracts.ApplicationModel> flowProvider) {
    this.eventBusProvider = eventBusProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ContactDetailsViewModel> create(
      Provider<ActivityInjector> eventBusProvider, Provider<ActionContracts.ApplicationModel> flowProvider) {
    return new ContactDetailsViewModelMembersInjector(eventBusProvider, flowProvider);
  }

  @Override
  public void injectMembers(ContactDetailsViewModel instance) {
    // Each call asks the providers afresh, so sharing of the repository or flow across view models
    // is decided by provider scope.
    instance.repository = eventBusProvider.get();
    instance.flow = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.selfonboarding.ContactDetailsViewModel.flow")
  public static void injectFlow(ContactDetailsViewModel instance, ActionContracts.ApplicationModel flow) {
    instance.flow = flow;
  }
}
