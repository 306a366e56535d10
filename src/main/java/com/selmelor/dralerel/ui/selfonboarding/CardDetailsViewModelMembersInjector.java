/*
 * Dagger members injector for CardDetailsViewModel: injectMembers takes one value from each
 * provider and writes the repository and flow fields, while the static injectFlow writes flow
 * alone. create is a factory that just wraps the two providers.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;
import contracts.ActionContracts;

@QualifierMetadata
public final class CardDetailsViewModelMembersInjector implements MembersInjector<CardDetailsViewModel> {
  /**
   * Supplies the value stored in the view model's repository field.
   */
  public final Provider<ActivityInjector> eventBusProvider;

  public final Provider<ActionContracts.ApplicationModel> flowProvider;

  public CardDetailsViewModelMembersInjector(
      Provider<ActivityInjector> eventBusProvider, Provider<ActionContracts.ApplicationModel> flowProvider) {
    this.eventBusProvider = eventBusProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<CardDetailsViewModel> create(
      Provider<ActivityInjector> eventBusProvider, Provider<ActionContracts.ApplicationModel> flowProvider) {
    return new CardDetailsViewModelMembersInjector(eventBusProvider, flowProvider);
  }

  @Override
  public void injectMembers(CardDetailsViewModel instance) {
    // get() is called on every injection, so whether view models share one repository or flow
    // instance depends on how the providers are scoped.
    instance.repository = eventBusProvider.get();
    instance.flow = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.selfonboarding.CardDetailsViewModel.flow")
  public static void injectFlow(CardDetailsViewModel instance, ActionContracts.ApplicationModel flow) {
    instance.flow = flow;
  }
}
