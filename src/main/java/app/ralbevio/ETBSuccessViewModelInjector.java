/*
 * Fills the five injectable fields of an ETBSuccessViewModel from providers given at construction.
 * Two of the providers supply the same UseCase2 of FlowState type: one fills the inherited
 * triggers field and the other fills triggers2 through injectTriggers. Because this subclass
 * declares its own flow field, injectMembers casts to CongratulationsViewModel to store the
 * ApplicationModel in the inherited field. Each call reads every provider once, and the two static
 * injectors run last, flow first and then triggers2.
 */
package app.ralbevio;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.flow2.FlowState;
import com.morkim.tectonic.usecase.UseCase2;
import injection.ActivityInjector;
import contracts.ActionContracts;
import contracts.ViewContracts;

@QualifierMetadata
public final class ETBSuccessViewModelInjector implements MembersInjector<ETBSuccessViewModel> {
  public final Provider<ActivityInjector> coreProvider;

  public final Provider<ActionContracts.ApplicationModel> handlerProvider;

  /**
   * Fills the inherited triggers field.
   */
  public final Provider<UseCase2<FlowState>> triggerProvider;

  public final Provider<ViewContracts.ApplyCardFlowController> flowProvider;

  /**
   * Fills triggers2, the field onSubmit executes; it is kept apart from triggerProvider even
   * though the type is the same.
   */
  public final Provider<UseCase2<FlowState>> triggersProvider;

  public ETBSuccessViewModelInjector(Provider<ActivityInjector> coreProvider,
      Provider<ActionContracts.ApplicationModel> handlerProvider,
      Provider<UseCase2<FlowState>> triggerProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    this.coreProvider = coreProvider;
    this.handlerProvider = handlerProvider;
    this.triggerProvider = triggerProvider;
    this.flowProvider = flowProvider;
    this.triggersProvider = triggersProvider;
  }

  public static MembersInjector<ETBSuccessViewModel> create(
      Provider<ActivityInjector> coreProvider,
      Provider<ActionContracts.ApplicationModel> handlerProvider,
      Provider<UseCase2<FlowState>> triggerProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    return new ETBSuccessViewModelInjector(coreProvider, handlerProvider, triggerProvider, flowProvider, triggersProvider);
  }

  @Override
  public void injectMembers(ETBSuccessViewModel instance) {
    // The next line casts to CongratulationsViewModel because the subclass field flow hides the
    // inherited one; without the cast, the ApplicationModel would be assigned to the controller
    // field.
    instance.repository  = coreProvider.get();
    ((congratulation.CongratulationsViewModel) instance).flow = handlerProvider.get();
    instance.triggers  = triggerProvider.get();
    injectFlow(instance, flowProvider.get());
    // The two use case fields are filled by separate get calls, so whether they share one instance
    // depends on the providers.
    injectTriggers(instance, triggersProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.ralbevio.ETBSuccessViewModel.flow")
  public static void injectFlow(ETBSuccessViewModel instance,
      ViewContracts.ApplyCardFlowController flow) {
    instance.flow = flow;
  }

  /**
   * Writes only triggers2 and leaves the inherited triggers untouched.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.ralbevio.ETBSuccessViewModel.triggers")
  public static void injectTriggers(ETBSuccessViewModel instance, UseCase2<FlowState> triggers) {
    instance.triggers2 = triggers;
  }
}
