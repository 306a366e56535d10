/*
 * Dagger members injector for ETBOtherEmployerAddressViewModel. It captures three providers at
 * construction, and on injectMembers it writes one value from each into repository, flow and
 * flowController, in that order. The static injectFlow helper sets only flowController from a
 * supplied value, so the other two fields can be filled only through injectMembers.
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
public final class ETBOtherEmployerAddressViewModel_MembersInjector
    implements MembersInjector<ETBOtherEmployerAddressViewModel> {
  public final Provider<ActivityInjector> stepListenerProvider;

  public final Provider<ApplicationModel> modelProvider;

  public final Provider<ApplyCardFlowController> flowProvider;

  public ETBOtherEmployerAddressViewModel_MembersInjector(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<ApplicationModel> modelProvider,
      Provider<ApplyCardFlowController> flowProvider) {
    this.stepListenerProvider = stepListenerProvider;
    this.modelProvider = modelProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ETBOtherEmployerAddressViewModel> create(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<ApplicationModel> modelProvider,
      Provider<ApplyCardFlowController> flowProvider) {
    return new ETBOtherEmployerAddressViewModel_MembersInjector(
        stepListenerProvider, modelProvider, flowProvider);
  }

  @Override
  public void injectMembers(ETBOtherEmployerAddressViewModel instance) {
    instance.repository = stepListenerProvider.get();
    // flow here receives the ApplicationModel; it is a separate field from flowController, which
    // receives the ApplyCardFlowController on the next line.
    instance.flow = modelProvider.get();
    instance.flowController = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.ralbevio.ETBOtherEmployerAddressViewModel.flow")
  public static void injectFlow(
      ETBOtherEmployerAddressViewModel instance, ApplyCardFlowController flowController) {
    // Writes flowController; the flow field is left as it was.
    instance.flowController = flowController;
  }
}
