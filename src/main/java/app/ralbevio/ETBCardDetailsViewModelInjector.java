/*
 * Fills the injectable fields of an ETBCardDetailsViewModel from three providers given to the
 * constructor. injectMembers calls get on each provider once per call and sets repository and the
 * inherited flow before storing the controller in flow3 through injectFlow. create builds the same
 * object as the constructor.
 */
package app.ralbevio;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;
import contracts.ActionContracts;
import contracts.ViewContracts;

@QualifierMetadata
public final class ETBCardDetailsViewModelInjector implements MembersInjector<ETBCardDetailsViewModel> {
  public final Provider<ActivityInjector> coreProvider;

  public final Provider<ActionContracts.ApplicationModel> handlerProvider;

  /**
   * Supplies the controller that ends up in flow3, which cancelPending and onContinue use.
   */
  public final Provider<ViewContracts.ApplyCardFlowController> flowProvider;

  public ETBCardDetailsViewModelInjector(Provider<ActivityInjector> coreProvider,
      Provider<ActionContracts.ApplicationModel> handlerProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    this.coreProvider = coreProvider;
    this.handlerProvider = handlerProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ETBCardDetailsViewModel> create(
      Provider<ActivityInjector> coreProvider,
      Provider<ActionContracts.ApplicationModel> handlerProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    return new ETBCardDetailsViewModelInjector(coreProvider, handlerProvider, flowProvider);
  }

  @Override
  public void injectMembers(ETBCardDetailsViewModel instance) {
    // repository has to be set here because onFirstResult dispatches through it immediately after
    // injection.
    instance.repository  = coreProvider.get();
    instance.flow  = handlerProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Sets only flow3; the ApplicationModel in flow is set separately in injectMembers.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.ralbevio.ETBCardDetailsViewModel.etbFlow")
  public static void injectFlow(ETBCardDetailsViewModel instance,
      ViewContracts.ApplyCardFlowController flow) {
    instance.flow3 = flow;
  }
}
