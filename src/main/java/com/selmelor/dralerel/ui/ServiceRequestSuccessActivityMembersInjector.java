/*
 * Dagger members injector for the service request success activity: injectMembers asks each of its
 * two providers once and writes the ActivityInjector into activityInjector, then the
 * AccountPresenter into presenter.
 */
package com.selmelor.dralerel.ui;

import app.dralerel.callbacks.AccountContracts.AccountPresenter;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;
import injection.ActivityInjector;

@DaggerGenerated
public final class ServiceRequestSuccessActivityMembersInjector implements MembersInjector<ServiceRequestSuccessActivity> {
  /**
   * Source of the ActivityInjector stored in activityInjector.
   */
  public final Provider<ActivityInjector> stepListenerProvider;

  /**
   * Source of the AccountPresenter stored in presenter.
   */
  public final Provider<AccountPresenter> flowProvider;

  public ServiceRequestSuccessActivityMembersInjector(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<AccountPresenter> flowProvider) {
    this.stepListenerProvider = stepListenerProvider;
    this.flowProvider = flowProvider;
  }

  /**
   * Wraps the providers without requesting anything.
   */
  public static MembersInjector<ServiceRequestSuccessActivity> create(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<AccountPresenter> flowProvider) {
    return new ServiceRequestSuccessActivityMembersInjector(stepListenerProvider, flowProvider);
  }

  @Override
  public void injectMembers(ServiceRequestSuccessActivity instance) {
    // The injector is set first and the presenter second; each call overwrites both fields.
    injectStepListener(instance, stepListenerProvider.get());
    injectFlow(instance, flowProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.ServiceRequestSuccessActivity.stepListener")
  public static void injectStepListener(ServiceRequestSuccessActivity instance,
      ActivityInjector stepListener) {
    instance.activityInjector = stepListener;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.ServiceRequestSuccessActivity.flow")
  public static void injectFlow(ServiceRequestSuccessActivity instance, AccountPresenter flow) {
    instance.presenter = flow;
  }
}
