/*
 * Dagger members injector for LocationsActivity: each injectMembers call takes one value from each
 * of three providers and writes it into a field. The helper names follow the provider names, not
 * the fields they fill: stepListener goes to presenter, triggers to eventTracker and flow to
 * permissionPresenter.
 */
package com.bridenix.ui;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.flow2.FlowState;
import injection.ActivityInjector;
import app.view.LocationViews;

@QualifierMetadata
public final class LocationsActivity_MembersInjector implements MembersInjector<LocationsActivity> {
  public final Provider<ActivityInjector> stepListenerProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public final Provider<LocationViews.LocationPresenter> flowProvider;

  public LocationsActivity_MembersInjector(Provider<ActivityInjector> stepListenerProvider,
      Provider<UseCase2<FlowState>> triggersProvider,
      Provider<LocationViews.LocationPresenter> flowProvider) {
    this.stepListenerProvider = stepListenerProvider;
    this.triggersProvider = triggersProvider;
    this.flowProvider = flowProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<LocationsActivity> create(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<UseCase2<FlowState>> triggersProvider,
      Provider<LocationViews.LocationPresenter> flowProvider) {
    return new LocationsActivity_MembersInjector(stepListenerProvider, triggersProvider, flowProvider);
  }

  @Override
  public void injectMembers(LocationsActivity instance) {
    // Fields are filled in this order, so a provider that throws leaves the later fields unset.
    injectStepListener(instance, stepListenerProvider.get());
    injectTriggers(instance, triggersProvider.get());
    injectFlow(instance, flowProvider.get());
  }

  /**
   * The ActivityInjector value lands in the presenter field.
   */
  @InjectedFieldSignature("com.bridenix.ui.LocationsActivity.presenter")
  public static void injectStepListener(LocationsActivity instance,
      ActivityInjector stepListener) {
    instance.presenter = stepListener;
  }

  /**
   * The UseCase2<FlowState> value lands in eventTracker.
   */
  @InjectedFieldSignature("com.bridenix.ui.LocationsActivity.eventTracker")
  public static void injectTriggers(LocationsActivity instance, UseCase2<FlowState> triggers) {
    instance.eventTracker = triggers;
  }

  /**
   * The LocationPresenter value lands in permissionPresenter.
   */
  @InjectedFieldSignature("com.bridenix.ui.LocationsActivity.permissionPresenter")
  public static void injectFlow(LocationsActivity instance, LocationViews.LocationPresenter flow) {
    instance.permissionPresenter = flow;
  }
}
