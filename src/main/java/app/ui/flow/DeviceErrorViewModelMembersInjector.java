/*
 * Dagger members injector for DeviceErrorViewModel: the constructor keeps the two providers,
 * create wraps them, and injectMembers asks each for a value and writes it into the given
 * instance.
 */
package app.ui.flow;

import app.payment.FeatureFlags;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import injection.ActivityInjector;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class DeviceErrorViewModelMembersInjector
    implements MembersInjector<DeviceErrorViewModel> {
  /**
   * Supplies the superclass field repository, which has no separate static setter here.
   */
  public final Provider<ActivityInjector> flowTrackerProvider;

  public final Provider<FeatureFlags> appFlowStateProvider;

  public DeviceErrorViewModelMembersInjector(
      Provider<ActivityInjector> flowTrackerProvider,
      Provider<FeatureFlags> appFlowStateProvider) {
    this.flowTrackerProvider = flowTrackerProvider;
    this.appFlowStateProvider = appFlowStateProvider;
  }

  public static MembersInjector<DeviceErrorViewModel> create(
      Provider<ActivityInjector> flowTrackerProvider,
      Provider<FeatureFlags> appFlowStateProvider) {
    return new DeviceErrorViewModelMembersInjector(flowTrackerProvider, appFlowStateProvider);
  }

  /**
   * Order is repository then appFlowState; each call asks the providers again, so their scoping
   * decides whether instances share values.
   */
  @Override
  public void injectMembers(DeviceErrorViewModel instance) {
    instance.repository = flowTrackerProvider.get();
    instance.appFlowState = appFlowStateProvider.get();
  }

  /**
   * Sets only appFlowState and asks no provider.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.efr.registration.seconddevicelogin.EfrLoginRegDeviceErrorViewModel.appFlowState")
  public static void injectAppFlowState(DeviceErrorViewModel instance, FeatureFlags appFlowState) {
    instance.appFlowState = appFlowState;
  }
}
