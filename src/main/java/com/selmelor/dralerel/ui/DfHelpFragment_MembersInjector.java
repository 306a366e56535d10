/*
 * Fills the two @Inject fields of DfHelpFragment from Dagger Providers. injectMembers asks each
 * Provider for a fresh value on every call, so whether instances are shared depends on each
 * Provider's scoping. The static inject methods let one field be set on its own.
 */
package com.selmelor.dralerel.ui;

import app.flow2.FlowState;

import com.bridenix.ui.ActivityFactory;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DfHelpFragment_MembersInjector implements MembersInjector<DfHelpFragment> {
  public final Provider<ActivityFactory> uiFactoryProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public DfHelpFragment_MembersInjector(Provider<ActivityFactory> uiFactoryProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    this.uiFactoryProvider = uiFactoryProvider;
    this.triggersProvider = triggersProvider;
  }

  public static MembersInjector<DfHelpFragment> create(
      Provider<ActivityFactory> uiFactoryProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    return new DfHelpFragment_MembersInjector(uiFactoryProvider, triggersProvider);
  }

  @Override
  public void injectMembers(DfHelpFragment instance) {
    // uiFactory is set before triggers, and neither value is checked for null.
    injectUiFactory(instance, uiFactoryProvider.get());
    injectTriggers(instance, triggersProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.DfHelpFragment.uiFactory")
  public static void injectUiFactory(DfHelpFragment instance, ActivityFactory uiFactory) {
    instance.uiFactory = uiFactory;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.DfHelpFragment.triggers")
  public static void injectTriggers(DfHelpFragment instance, UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }
}
