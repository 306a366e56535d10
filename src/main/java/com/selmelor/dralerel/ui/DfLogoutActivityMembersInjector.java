/*
 * Dagger members injector for the logout activity: it holds two providers and, in injectMembers,
 * takes one value from each and writes it into the activity, the presenter first and then the
 * navigator.
 */
package com.selmelor.dralerel.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import javax.inject.Provider;
import injection.ActivityInjector;
import app.view.ConfirmViews.ConfirmPresenter;

@DaggerGenerated
public final class DfLogoutActivityMembersInjector implements MembersInjector<DfLogoutActivity> {
  /**
   * Supplies the ConfirmPresenter written to the activity's presenter field.
   */
  public final Provider<ConfirmPresenter> flowProvider;

  /**
   * Supplies the ActivityInjector written to the activity's navigator field.
   */
  public final Provider<ActivityInjector> stepListenerProvider;

  public DfLogoutActivityMembersInjector(Provider<ConfirmPresenter> flowProvider,
      Provider<ActivityInjector> stepListenerProvider) {
    this.flowProvider = flowProvider;
    this.stepListenerProvider = stepListenerProvider;
  }

  /**
   * Factory used in place of the constructor; it only wraps the two providers, so nothing is
   * fetched until injectMembers runs.
   */
  public static MembersInjector<DfLogoutActivity> create(
      Provider<ConfirmPresenter> flowProvider,
      Provider<ActivityInjector> stepListenerProvider) {
    return new DfLogoutActivityMembersInjector(flowProvider, stepListenerProvider);
  }

  @Override
  public void injectMembers(DfLogoutActivity instance) {
    // Each call asks both providers again and overwrites both fields.
    injectFlow(instance, flowProvider.get());
    injectStepListener(instance, stepListenerProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.DfLogoutActivity.flow")
  public static void injectFlow(DfLogoutActivity instance, ConfirmPresenter flow) {
    instance.presenter = flow;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.DfLogoutActivity.stepListener")
  public static void injectStepListener(DfLogoutActivity instance, ActivityInjector stepListener) {
    instance.navigator = stepListener;
  }
}
