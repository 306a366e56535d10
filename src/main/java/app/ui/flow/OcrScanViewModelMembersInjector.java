/*
 * Dagger members injector for OcrScanViewModel with three providers, for repository, useCase and
 * appFlowState. create and the constructor only store them; injectMembers reads each one at
 * injection time and writes the result into the instance.
 */
package app.ui.flow;

import app.payment.FeatureFlags;
import app.flow2.FlowState;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import injection.ActivityInjector;

import javax.inject.Provider;

@dagger.internal.QualifierMetadata
public final class OcrScanViewModelMembersInjector
    implements MembersInjector<OcrScanViewModel> {
  public final Provider<ActivityInjector> flowTrackerProvider;

  /**
   * Typed as a UseCase2 over FlowState and written into the instance's useCase field; there is no
   * static setter for it here.
   */
  public final Provider<UseCase2<FlowState>> useCaseFactoryProvider;

  public final Provider<FeatureFlags> appFlowStateProvider;

  public OcrScanViewModelMembersInjector(
      Provider<ActivityInjector> flowTrackerProvider,
      Provider<UseCase2<FlowState>> useCaseFactoryProvider,
      Provider<FeatureFlags> appFlowStateProvider) {
    this.flowTrackerProvider = flowTrackerProvider;
    this.useCaseFactoryProvider = useCaseFactoryProvider;
    this.appFlowStateProvider = appFlowStateProvider;
  }

  public static MembersInjector<OcrScanViewModel> create(
      Provider<ActivityInjector> flowTrackerProvider,
      Provider<UseCase2<FlowState>> useCaseFactoryProvider,
      Provider<FeatureFlags> appFlowStateProvider) {
    return new OcrScanViewModelMembersInjector(
        flowTrackerProvider, useCaseFactoryProvider, appFlowStateProvider);
  }

  /**
   * Providers are read in field order, once per call, so two instances get the same objects only
   * if the providers are scoped to return them.
   */
  @Override
  public void injectMembers(OcrScanViewModel instance) {
    instance.repository = flowTrackerProvider.get();
    instance.useCase = useCaseFactoryProvider.get();
    instance.appFlowState = appFlowStateProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.efr.registration.seconddevicelogin.EfrLoginOcrScanViewModel.appFlowState")
  public static void injectAppFlowState(OcrScanViewModel instance, FeatureFlags appFlowState) {
    instance.appFlowState = appFlowState;
  }
}
