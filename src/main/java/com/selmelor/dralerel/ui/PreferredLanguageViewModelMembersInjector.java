/*
 * Dagger members injector for PreferredLanguageViewModel: it asks each of its two providers once
 * and assigns the ActivityInjector to the inherited repository field, then the flow use case to
 * triggers.
 */
package com.selmelor.dralerel.ui;

import com.morkim.tectonic.usecase.UseCase2;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import app.flow2.FlowState;
import javax.inject.Provider;
import injection.ActivityInjector;

@DaggerGenerated
public final class PreferredLanguageViewModelMembersInjector implements MembersInjector<PreferredLanguageViewModel> {
  /**
   * Its ActivityInjector becomes the view model's repository, which onSecondResult dispatches
   * through.
   */
  public final Provider<ActivityInjector> stepListenerProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public PreferredLanguageViewModelMembersInjector(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    this.stepListenerProvider = stepListenerProvider;
    this.triggersProvider = triggersProvider;
  }

  /**
   * Only stores the providers; no value is requested before injectMembers runs.
   */
  public static MembersInjector<PreferredLanguageViewModel> create(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    return new PreferredLanguageViewModelMembersInjector(stepListenerProvider, triggersProvider);
  }

  @Override
  public void injectMembers(PreferredLanguageViewModel instance) {
    instance.repository = stepListenerProvider.get();
    injectTriggers(instance, triggersProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.PreferredLanguageViewModel.triggers")
  public static void injectTriggers(PreferredLanguageViewModel instance,
      UseCase2<FlowState> triggers) {
    // Assigns the public triggers field that onContinue executes.
    instance.triggers = triggers;
  }
}
