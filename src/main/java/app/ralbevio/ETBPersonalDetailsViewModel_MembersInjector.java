/*
 * Dagger members injector for ETBPersonalDetailsViewModel. It keeps three providers from
 * construction, and injectMembers pulls one value from each into repository, flow and
 * flowController, in that order. The static injectFlow sets flowController alone from a value the
 * caller supplies. repository and flow have no static setter, so they are only filled through
 * injectMembers.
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
public final class ETBPersonalDetailsViewModel_MembersInjector
    implements MembersInjector<ETBPersonalDetailsViewModel> {
  public final Provider<ActivityInjector> stepListenerProvider;

  public final Provider<ApplicationModel> modelProvider;

  public final Provider<ApplyCardFlowController> flowProvider;

  public ETBPersonalDetailsViewModel_MembersInjector(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<ApplicationModel> modelProvider,
      Provider<ApplyCardFlowController> flowProvider) {
    this.stepListenerProvider = stepListenerProvider;
    this.modelProvider = modelProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ETBPersonalDetailsViewModel> create(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<ApplicationModel> modelProvider,
      Provider<ApplyCardFlowController> flowProvider) {
    return new ETBPersonalDetailsViewModel_MembersInjector(
        stepListenerProvider, modelProvider, flowProvider);
  }

  @Override
  public void injectMembers(ETBPersonalDetailsViewModel instance) {
    // If a later provider throws, the fields assigned before it stay set while the rest keep their
    // old values.
    instance.repository = stepListenerProvider.get();
    // flow takes the ApplicationModel; it is a different field from flowController, which is set
    // on the next line.
    instance.flow = modelProvider.get();
    instance.flowController = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.ralbevio.ETBPersonalDetailsViewModel.flow")
  public static void injectFlow(
      ETBPersonalDetailsViewModel instance, ApplyCardFlowController flowController) {
    instance.flowController = flowController;
  }
}
