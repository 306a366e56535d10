/*
 * Dagger members injector for the user profile activity: it keeps three providers and, in
 * injectMembers, takes one value from each and writes the activity's requestUseCase,
 * deepLinkHandler and currentUser fields in that order.
 */
package com.selmelor.dralerel.ui;

import com.morkim.tectonic.usecase.UseCase2;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import app.flow2.FlowState;
import javax.inject.Provider;
import lib.ibm.model.Applicant;
import injection.ActivityInjector;

@DaggerGenerated
public final class DfUserProfileActivityMembersInjector implements MembersInjector<DfUserProfileActivity> {
  /**
   * Provides the UseCase2<FlowState> placed into requestUseCase.
   */
  public final Provider<UseCase2<FlowState>> triggersProvider;

  /**
   * Provides the ActivityInjector placed into deepLinkHandler.
   */
  public final Provider<ActivityInjector> stepListenerProvider;

  /**
   * Provides the Applicant placed into currentUser.
   */
  public final Provider<Applicant> profileProvider;

  public DfUserProfileActivityMembersInjector(Provider<UseCase2<FlowState>> triggersProvider,
      Provider<ActivityInjector> stepListenerProvider, Provider<Applicant> profileProvider) {
    this.triggersProvider = triggersProvider;
    this.stepListenerProvider = stepListenerProvider;
    this.profileProvider = profileProvider;
  }

  /**
   * Static factory; it only stores the providers, so no value is requested before injectMembers.
   */
  public static MembersInjector<DfUserProfileActivity> create(
      Provider<UseCase2<FlowState>> triggersProvider,
      Provider<ActivityInjector> stepListenerProvider, Provider<Applicant> profileProvider) {
    return new DfUserProfileActivityMembersInjector(triggersProvider, stepListenerProvider, profileProvider);
  }

  @Override
  public void injectMembers(DfUserProfileActivity instance) {
    // Each of the three providers is asked once per call, and repeated calls overwrite all three
    // fields.
    injectTriggers(instance, triggersProvider.get());
    injectStepListener(instance, stepListenerProvider.get());
    injectProfile(instance, profileProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.DfUserProfileActivity.triggers")
  public static void injectTriggers(DfUserProfileActivity instance,
      UseCase2<FlowState> triggers) {
    instance.requestUseCase = triggers;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.DfUserProfileActivity.stepListener")
  public static void injectStepListener(DfUserProfileActivity instance,
      ActivityInjector stepListener) {
    instance.deepLinkHandler = stepListener;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.DfUserProfileActivity.profile")
  public static void injectProfile(DfUserProfileActivity instance, Applicant profile) {
    // Stores whatever Applicant the provider gave, null included, since no check is made.
    instance.currentUser = profile;
  }
}
