/*
 * Dagger members injector that holds one provider per injected field and, for each view model
 * passed in, asks every provider for a value and writes it into that instance's fields.
 */
package app.ui.flow;

import app.payment.FeatureFlags;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import injection.ActivityInjector;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class AppFlowActivityViewModelMembersInjector
    implements MembersInjector<AppFlowActivityViewModel> {
  public final Provider<ActivityInjector> flowTrackerProvider;

  public final Provider<FeatureFlags> appFlowStateProvider;

  public AppFlowActivityViewModelMembersInjector(
      Provider<ActivityInjector> flowTrackerProvider,
      Provider<FeatureFlags> appFlowStateProvider) {
    this.flowTrackerProvider = flowTrackerProvider;
    this.appFlowStateProvider = appFlowStateProvider;
  }

  public static MembersInjector<AppFlowActivityViewModel> create(
      Provider<ActivityInjector> flowTrackerProvider,
      Provider<FeatureFlags> appFlowStateProvider) {
    return new AppFlowActivityViewModelMembersInjector(flowTrackerProvider, appFlowStateProvider);
  }

  /**
   * Each get() call is made per injection, so whether two view models share a value depends on how
   * the provider is scoped; repository is set here only, with no static setter below.
   */
  @Override
  public void injectMembers(AppFlowActivityViewModel instance) {
    instance.repository = flowTrackerProvider.get();
    instance.appFlowState = appFlowStateProvider.get();
  }

  /**
   * Writes the flags field alone, leaving repository untouched.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.efr.registration.seconddevicelogin.EfrLoginLivenessConfirmedViewModel.appFlowState")
  public static void injectAppFlowState(
      AppFlowActivityViewModel instance, FeatureFlags appFlowState) {
    instance.appFlowState = appFlowState;
  }
}
