/*
 * Fills the injectable fields of an ETBCardBenefitsViewModel from three providers passed in at
 * construction. Each injectMembers call asks every provider for a value once and writes the
 * inherited repository and flow fields before the subclass field flow2. create is a static factory
 * that does the same as the constructor.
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
public final class ETBCardBenefitsViewModelInjector implements MembersInjector<ETBCardBenefitsViewModel> {
  /**
   * The instance from this provider goes into repository, which onFirstResult uses right after
   * injection.
   */
  public final Provider<ActivityInjector> coreProvider;

  public final Provider<ActionContracts.ApplicationModel> handlerProvider;

  public final Provider<ViewContracts.ApplyCardFlowController> flowProvider;

  public ETBCardBenefitsViewModelInjector(Provider<ActivityInjector> coreProvider,
      Provider<ActionContracts.ApplicationModel> handlerProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    this.coreProvider = coreProvider;
    this.handlerProvider = handlerProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ETBCardBenefitsViewModel> create(
      Provider<ActivityInjector> coreProvider,
      Provider<ActionContracts.ApplicationModel> handlerProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    return new ETBCardBenefitsViewModelInjector(coreProvider, handlerProvider, flowProvider);
  }

  @Override
  public void injectMembers(ETBCardBenefitsViewModel instance) {
    // repository and flow are superclass fields; this flow receives the ApplicationModel and is a
    // different field from the controller stored in flow2.
    instance.repository  = coreProvider.get();
    instance.flow  = handlerProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Writes only flow2 and leaves every other field as it is, so it can be called without a full
   * injectMembers run.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.ralbevio.ETBCardBenefitsViewModel.flow")
  public static void injectFlow(ETBCardBenefitsViewModel instance,
      ViewContracts.ApplyCardFlowController flow) {
    instance.flow2 = flow;
  }
}
