/*
 * Fills three fields of a CardListViewModel for Dagger from three providers passed in at
 * construction or through the static create factory. Each injectMembers call reads every provider
 * once, so a provider that makes new instances gives each view model its own objects. The
 * repository field is assigned directly. The flow and useCase fields go through the public static
 * helpers, which can also be called on their own with values already in hand.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.flow2.FlowState;

import injection.ActivityInjector;

import contracts.ActionContracts.ApplicationModel;

@QualifierMetadata
public final class CardSelectionMembersInjector implements MembersInjector<CardListViewModel> {
  public final Provider<ActivityInjector> dependencyProvider;

  public final Provider<ApplicationModel> flowProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public CardSelectionMembersInjector(Provider<ActivityInjector> dependencyProvider,
      Provider<ApplicationModel> flowProvider, Provider<UseCase2<FlowState>> triggersProvider) {
    this.dependencyProvider = dependencyProvider;
    this.flowProvider = flowProvider;
    this.triggersProvider = triggersProvider;
  }

  public static MembersInjector<CardListViewModel> create(
      Provider<ActivityInjector> dependencyProvider, Provider<ApplicationModel> flowProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    return new CardSelectionMembersInjector(dependencyProvider, flowProvider, triggersProvider);
  }

  @Override
  public void injectMembers(CardListViewModel instance) {
    // Reads from the provider on every call, not once at construction, so providers are only
    // resolved when a view model is actually injected.
    instance.repository = dependencyProvider.get();
    injectFlow(instance, flowProvider.get());
    injectTriggers(instance, triggersProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.selfonboarding.CardSelectionViewModel.flow")
  public static void injectFlow(CardListViewModel instance, ApplicationModel flow) {
    instance.flow = flow;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.selfonboarding.CardSelectionViewModel.triggers")
  public static void injectTriggers(CardListViewModel instance, UseCase2<FlowState> triggers) {
    // The triggers use case lands in the useCase field; the view model reads it under that name.
    instance.useCase = triggers;
  }
}
