/*
 * Dagger members injector whose injectMembers asks each of its three providers once and assigns
 * the results to the view model: the ActivityInjector first, then the flow use case, then the
 * FeatureFlags.
 */
package com.selmelor.dralerel.ui;

import com.morkim.tectonic.usecase.UseCase2;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import app.flow2.FlowState;
import javax.inject.Provider;
import injection.ActivityInjector;
import app.payment.FeatureFlags;

/**
 * Fills repository, useCase and session on the CardRegistrationViewModel of the card PIN screen.
 */
@DaggerGenerated
public final class DfVerifyCardPinViewModelMembersInjector implements MembersInjector<CardRegistrationViewModel> {
  /**
   * Supplies the ActivityInjector assigned straight to the view model's repository field.
   */
  public final Provider<ActivityInjector> stepListenerProvider;

  /**
   * Supplies the UseCase2<FlowState> stored in useCase.
   */
  public final Provider<UseCase2<FlowState>> triggersProvider;

  /**
   * Supplies the FeatureFlags stored in session.
   */
  public final Provider<FeatureFlags> appFlowStateProvider;

  public DfVerifyCardPinViewModelMembersInjector(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<UseCase2<FlowState>> triggersProvider,
      Provider<FeatureFlags> appFlowStateProvider) {
    this.stepListenerProvider = stepListenerProvider;
    this.triggersProvider = triggersProvider;
    this.appFlowStateProvider = appFlowStateProvider;
  }

  /**
   * Only wraps the providers; nothing is requested until injectMembers runs.
   */
  public static MembersInjector<CardRegistrationViewModel> create(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<UseCase2<FlowState>> triggersProvider,
      Provider<FeatureFlags> appFlowStateProvider) {
    return new DfVerifyCardPinViewModelMembersInjector(stepListenerProvider, triggersProvider, appFlowStateProvider);
  }

  @Override
  public void injectMembers(CardRegistrationViewModel instance) {
    // repository is set by direct assignment, with no static helper, unlike the other two fields.
    instance.repository = stepListenerProvider.get();
    injectTriggers(instance, triggersProvider.get());
    injectAppFlowState(instance, appFlowStateProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.CardRegistrationViewModel.useCase")
  public static void injectTriggers(CardRegistrationViewModel instance,
      UseCase2<FlowState> triggers) {
    // Because the helpers are static, a single field can be set without building an injector.
    instance.useCase = triggers;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.CardRegistrationViewModel.session")
  public static void injectAppFlowState(CardRegistrationViewModel instance, FeatureFlags appFlowState) {
    instance.session = appFlowState;
  }
}
