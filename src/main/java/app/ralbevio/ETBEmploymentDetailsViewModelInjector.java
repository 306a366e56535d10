/*
 * Fills the four injectable fields of an ETBEmploymentDetailsViewModel from providers given at
 * construction. The inherited repository, flow and onBoardingManager are set first, and the
 * controller goes into flow5 last through injectFlow. Each injectMembers call reads every provider
 * once, and create builds the same object as the constructor.
 */
package app.ralbevio;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;
import app.usecase2.OnBoardingUseCase;
import contracts.ActionContracts;
import contracts.ViewContracts;

@QualifierMetadata
public final class ETBEmploymentDetailsViewModelInjector implements MembersInjector<ETBEmploymentDetailsViewModel> {
  public final Provider<ActivityInjector> coreProvider;

  public final Provider<ActionContracts.ApplicationModel> handlerProvider;

  /**
   * Its value goes into the inherited onBoardingManager field; it is named for addresses but has
   * the OnBoardingManager type.
   */
  public final Provider<OnBoardingUseCase.OnBoardingManager> addressProvider;

  public final Provider<ViewContracts.ApplyCardFlowController> flowProvider;

  public ETBEmploymentDetailsViewModelInjector(Provider<ActivityInjector> coreProvider,
      Provider<ActionContracts.ApplicationModel> handlerProvider,
      Provider<OnBoardingUseCase.OnBoardingManager> addressProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    this.coreProvider = coreProvider;
    this.handlerProvider = handlerProvider;
    this.addressProvider = addressProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ETBEmploymentDetailsViewModel> create(
      Provider<ActivityInjector> coreProvider,
      Provider<ActionContracts.ApplicationModel> handlerProvider,
      Provider<OnBoardingUseCase.OnBoardingManager> addressProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    return new ETBEmploymentDetailsViewModelInjector(coreProvider, handlerProvider, addressProvider, flowProvider);
  }

  @Override
  public void injectMembers(ETBEmploymentDetailsViewModel instance) {
    // repository must be set here because onFirstResult dispatches through it right after
    // injection.
    instance.repository  = coreProvider.get();
    // flow receives the ApplicationModel; the controller is kept apart in flow5, so the two never
    // overwrite each other.
    instance.flow  = handlerProvider.get();
    instance.onBoardingManager  = addressProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Writes only flow5, which cancelPending and the button and submit handlers call.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.ralbevio.ETBEmploymentDetailsViewModel.flow")
  public static void injectFlow(ETBEmploymentDetailsViewModel instance,
      ViewContracts.ApplyCardFlowController flow) {
    instance.flow5 = flow;
  }
}
