/*
 * Dagger members injector for HomeAddressSuccessActivity that fills two activity fields from two
 * providers. The constructor and create only keep the providers. Each injectMembers call draws one
 * value per provider and sets the step listener before the flow.
 */
package com.selmelor.dralerel.ui;

import app.view.AddressViews;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

@QualifierMetadata
public final class HomeAddressSuccessActivityMembersInjector implements MembersInjector<HomeAddressSuccessActivity> {
  public final Provider<ActivityInjector> stepListenerProvider;

  public final Provider<AddressViews.AddressPresenter> flowProvider;

  public HomeAddressSuccessActivityMembersInjector(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<AddressViews.AddressPresenter> flowProvider) {
    this.stepListenerProvider = stepListenerProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<HomeAddressSuccessActivity> create(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<AddressViews.AddressPresenter> flowProvider) {
    return new HomeAddressSuccessActivityMembersInjector(stepListenerProvider, flowProvider);
  }

  @Override
  public void injectMembers(HomeAddressSuccessActivity instance) {
    injectStepListener(instance, stepListenerProvider.get());
    injectFlow(instance, flowProvider.get());
  }

  /**
   * The ActivityInjector from the step listener provider is stored in the activity's navigator
   * field.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.HomeAddressSuccessActivity.stepListener")
  public static void injectStepListener(HomeAddressSuccessActivity instance, ActivityInjector stepListener) {
    instance.navigator = stepListener;
  }

  /**
   * The AddressPresenter from the flow provider is stored in the activity's presenter field,
   * replacing any earlier value.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.HomeAddressSuccessActivity.flow")
  public static void injectFlow(HomeAddressSuccessActivity instance, AddressViews.AddressPresenter flow) {
    instance.presenter = flow;
  }
}
