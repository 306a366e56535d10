/*
 * Dagger members injector for CardBenefitsViewModel. injectMembers fills repository and flow from
 * the two providers, while the static injectFlow sets only flow. create just wraps the two
 * providers in a new injector.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

import contracts.ActionContracts;

@QualifierMetadata
public final class CardBenefitsViewModelMembersInjector implements MembersInjector<CardBenefitsViewModel> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<ActionContracts.ApplicationModel> flowProvider;

  public CardBenefitsViewModelMembersInjector(Provider<ActivityInjector> repositoryProvider,
      Provider<ActionContracts.ApplicationModel> flowProvider) {
    this.repositoryProvider = repositoryProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<CardBenefitsViewModel> create(
      Provider<ActivityInjector> repositoryProvider,
      Provider<ActionContracts.ApplicationModel> flowProvider) {
    return new CardBenefitsViewModelMembersInjector(repositoryProvider, flowProvider);
  }

  @Override
  public void injectMembers(CardBenefitsViewModel instance) {
    // Each provider's get is called once per injectMembers call, so a provider that returns fresh
    // instances gives every view model its own.
    instance.repository = repositoryProvider.get();
    instance.flow = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.selfonboarding.CardBenefitsViewModel.flow")
  public static void injectFlow(CardBenefitsViewModel instance,
      ActionContracts.ApplicationModel flow) {
    instance.flow = flow;
  }
}
