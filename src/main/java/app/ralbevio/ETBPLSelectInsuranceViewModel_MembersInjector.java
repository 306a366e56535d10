/*
 * Dagger members injector for ETBPLSelectInsuranceViewModel. Three providers are captured at
 * construction, and injectMembers assigns one value from each to repository, flow and
 * flowController, in that order. Only flowController has a static single-field setter, so
 * repository and flow are filled solely by injectMembers.
 */
package app.ralbevio;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import contracts.ActionContracts.ApplicationModel;
import contracts.ViewContracts.ApplyCardFlowController;
import injection.ActivityInjector;

@QualifierMetadata
public final class ETBPLSelectInsuranceViewModel_MembersInjector
    implements MembersInjector<ETBPLSelectInsuranceViewModel> {
  public final Provider<ActivityInjector> stepListenerProvider;

  public final Provider<ApplicationModel> modelProvider;

  public final Provider<ApplyCardFlowController> flowProvider;

  public ETBPLSelectInsuranceViewModel_MembersInjector(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<ApplicationModel> modelProvider,
      Provider<ApplyCardFlowController> flowProvider) {
    this.stepListenerProvider = stepListenerProvider;
    this.modelProvider = modelProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ETBPLSelectInsuranceViewModel> create(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<ApplicationModel> modelProvider,
      Provider<ApplyCardFlowController> flowProvider) {
    return new ETBPLSelectInsuranceViewModel_MembersInjector(
        stepListenerProvider, modelProvider, flowProvider);
  }

  @Override
  public void injectMembers(ETBPLSelectInsuranceViewModel instance) {
    // Each provider's get() runs once per call. The view model must be non-null, because no check
    // comes before these assignments.
    instance.repository = stepListenerProvider.get();
    // The ApplicationModel lands in flow, a field distinct from flowController, which takes the
    // ApplyCardFlowController below.
    instance.flow = modelProvider.get();
    instance.flowController = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.ralbevio.ETBPLSelectInsuranceViewModel.flow")
  public static void injectFlow(
      ETBPLSelectInsuranceViewModel instance, ApplyCardFlowController flowController) {
    instance.flowController = flowController;
  }
}
