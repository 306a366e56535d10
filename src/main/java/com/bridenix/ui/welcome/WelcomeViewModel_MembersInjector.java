/*
 * Fills the injected fields of a WelcomeViewModel from Dagger providers. injectMembers takes one
 * value from each provider and assigns repository, triggers, flow and appFlowState in that order.
 * The static inject methods each set a single field, and their InjectedFieldSignature strings name
 * the exact field each one targets.
 */
package com.bridenix.ui.welcome;

import app.flow2.FlowState;
import app.payment.FeatureFlags;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

@QualifierMetadata
public final class WelcomeViewModel_MembersInjector implements MembersInjector<WelcomeViewModel> {
  /**
   * Feeds the repository field, which WelcomeViewModel uses in its result callbacks without
   * declaring it itself.
   */
  public final Provider<ActivityInjector> appProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public final Provider<AbstractWelcomeActivity.WelcomeFlow> flowProvider;

  public final Provider<FeatureFlags> appFlowStateProvider;

  public WelcomeViewModel_MembersInjector(Provider<ActivityInjector> appProvider,
      Provider<UseCase2<FlowState>> triggersProvider, Provider<AbstractWelcomeActivity.WelcomeFlow> flowProvider,
      Provider<FeatureFlags> appFlowStateProvider) {
    this.appProvider = appProvider;
    this.triggersProvider = triggersProvider;
    this.flowProvider = flowProvider;
    this.appFlowStateProvider = appFlowStateProvider;
  }

  /**
   * Factory that does the same as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<WelcomeViewModel> create(Provider<ActivityInjector> appProvider,
      Provider<UseCase2<FlowState>> triggersProvider, Provider<AbstractWelcomeActivity.WelcomeFlow> flowProvider,
      Provider<FeatureFlags> appFlowStateProvider) {
    return new WelcomeViewModel_MembersInjector(appProvider, triggersProvider, flowProvider, appFlowStateProvider);
  }

  @Override
  public void injectMembers(WelcomeViewModel instance) {
    // Each provider's get is called once per injection; whether that returns a new instance
    // depends on how the binding is scoped.
    instance.repository = appProvider.get();
    injectTriggers(instance, triggersProvider.get());
    injectFlow(instance, flowProvider.get());
    injectAppFlowState(instance, appFlowStateProvider.get());
  }

  /**
   * The signature string must name the field exactly, so renaming triggers, flow or appFlowState
   * in WelcomeViewModel has to be matched here.
   */
  @InjectedFieldSignature("com.bridenix.ui.welcome.WelcomeViewModel.triggers")
  public static void injectTriggers(WelcomeViewModel instance, UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }

  @InjectedFieldSignature("com.bridenix.ui.welcome.WelcomeViewModel.flow")
  public static void injectFlow(WelcomeViewModel instance, AbstractWelcomeActivity.WelcomeFlow flow) {
    instance.flow = flow;
  }

  @InjectedFieldSignature("com.bridenix.ui.welcome.WelcomeViewModel.appFlowState")
  public static void injectAppFlowState(WelcomeViewModel instance, FeatureFlags appFlowState) {
    instance.appFlowState = appFlowState;
  }
}
