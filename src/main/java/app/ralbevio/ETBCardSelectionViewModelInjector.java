/*
 * Fills the four injectable fields of an ETBCardSelectionViewModel from providers given at
 * construction. Apart from the shared repository, ApplicationModel and controller, this view model
 * also gets a UseCase2 of FlowState in its inherited useCase field. Each injectMembers call reads
 * every provider once, in field order, with the controller last through injectFlow.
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
public final class ETBCardSelectionViewModelInjector implements MembersInjector<ETBCardSelectionViewModel> {
  public final Provider<ActivityInjector> coreProvider;

  public final Provider<ActionContracts.ApplicationModel> handlerProvider;

  /**
   * The provider this class adds over the card-details injector; its value goes into the inherited
   * useCase field.
   */
  public final Provider<UseCase2<FlowState>> triggerProvider;

  public final Provider<ViewContracts.ApplyCardFlowController> flowProvider;

  public ETBCardSelectionViewModelInjector(Provider<ActivityInjector> coreProvider,
      Provider<ActionContracts.ApplicationModel> handlerProvider,
      Provider<UseCase2<FlowState>> triggerProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    this.coreProvider = coreProvider;
    this.handlerProvider = handlerProvider;
    this.triggerProvider = triggerProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ETBCardSelectionViewModel> create(
      Provider<ActivityInjector> coreProvider,
      Provider<ActionContracts.ApplicationModel> handlerProvider,
      Provider<UseCase2<FlowState>> triggerProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    return new ETBCardSelectionViewModelInjector(coreProvider, handlerProvider, triggerProvider, flowProvider);
  }

  @Override
  public void injectMembers(ETBCardSelectionViewModel instance) {
    // repository, flow and useCase belong to the superclass; the controller goes into flow4 and
    // not into flow.
    instance.repository  = coreProvider.get();
    instance.flow  = handlerProvider.get();
    // Set before the controller, although nothing in injectMembers depends on that order.
    instance.useCase  = triggerProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Writes only flow4, so it can be used on its own to swap the controller.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.ralbevio.ETBCardSelectionViewModel.flow")
  public static void injectFlow(ETBCardSelectionViewModel instance,
      ViewContracts.ApplyCardFlowController flow) {
    instance.flow4 = flow;
  }
}
