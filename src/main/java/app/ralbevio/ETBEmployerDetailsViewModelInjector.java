/*
 * Fills the injectable fields of an ETBEmployerDetailsViewModel from three providers given at
 * construction. This subclass declares its own field named flow, which hides the one in
 * EmployerDetailsViewModel. Because of that, injectMembers casts to the superclass to store the
 * ApplicationModel and leaves the subclass field for the controller. Each call reads every
 * provider once.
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
public final class ETBEmployerDetailsViewModelInjector implements MembersInjector<ETBEmployerDetailsViewModel> {
  public final Provider<ActivityInjector> coreProvider;

  public final Provider<ActionContracts.ApplicationModel> handlerProvider;

  public final Provider<ViewContracts.ApplyCardFlowController> flowProvider;

  public ETBEmployerDetailsViewModelInjector(Provider<ActivityInjector> coreProvider,
      Provider<ActionContracts.ApplicationModel> handlerProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    this.coreProvider = coreProvider;
    this.handlerProvider = handlerProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ETBEmployerDetailsViewModel> create(
      Provider<ActivityInjector> coreProvider,
      Provider<ActionContracts.ApplicationModel> handlerProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    return new ETBEmployerDetailsViewModelInjector(coreProvider, handlerProvider, flowProvider);
  }

  @Override
  public void injectMembers(ETBEmployerDetailsViewModel instance) {
    // The next line casts to EmployerDetailsViewModel because the subclass field flow hides the
    // inherited one; without the cast, the ApplicationModel would be assigned to the controller
    // field, which has a different type.
    instance.repository  = coreProvider.get();
    ((com.selmelor.dralerel.ui.selfonboarding.EmployerDetailsViewModel) instance).flow = handlerProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Assigns the subclass field flow, which holds the controller, not the hidden superclass field
   * of the same name.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.ralbevio.ETBEmployerDetailsViewModel.flow")
  public static void injectFlow(ETBEmployerDetailsViewModel instance,
      ViewContracts.ApplyCardFlowController flow) {
    instance.flow = flow;
  }
}
