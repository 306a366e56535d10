/*
 * Fills the four injectable fields of an ETBSecondaryAddressInfoViewModel from providers given at
 * construction. This subclass declares its own flow field, so injectMembers casts to
 * SecondaryAddressInfoViewModel to store the ApplicationModel in the inherited field. It sets
 * onBoardingManager next and the controller last. Each call reads every provider once.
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
public final class ETBSecondaryAddressInfoViewModelInjector implements MembersInjector<ETBSecondaryAddressInfoViewModel> {
  public final Provider<ActivityInjector> coreProvider;

  public final Provider<ActionContracts.ApplicationModel> handlerProvider;

  /**
   * Its value goes into the inherited onBoardingManager field.
   */
  public final Provider<OnBoardingUseCase.OnBoardingManager> addressProvider;

  public final Provider<ViewContracts.ApplyCardFlowController> flowProvider;

  public ETBSecondaryAddressInfoViewModelInjector(Provider<ActivityInjector> coreProvider,
      Provider<ActionContracts.ApplicationModel> handlerProvider,
      Provider<OnBoardingUseCase.OnBoardingManager> addressProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    this.coreProvider = coreProvider;
    this.handlerProvider = handlerProvider;
    this.addressProvider = addressProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ETBSecondaryAddressInfoViewModel> create(
      Provider<ActivityInjector> coreProvider,
      Provider<ActionContracts.ApplicationModel> handlerProvider,
      Provider<OnBoardingUseCase.OnBoardingManager> addressProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    return new ETBSecondaryAddressInfoViewModelInjector(coreProvider, handlerProvider, addressProvider, flowProvider);
  }

  @Override
  public void injectMembers(ETBSecondaryAddressInfoViewModel instance) {
    // The next line casts to SecondaryAddressInfoViewModel because the subclass field flow hides
    // the inherited one; without the cast, the ApplicationModel would go to the controller field,
    // which has another type.
    instance.repository  = coreProvider.get();
    ((com.selmelor.dralerel.ui.selfonboarding.SecondaryAddressInfoViewModel) instance).flow = handlerProvider.get();
    instance.onBoardingManager  = addressProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Assigns the subclass flow field, which holds the controller used by cancelPending and submit.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.ralbevio.ETBSecondaryAddressInfoViewModel.flow")
  public static void injectFlow(ETBSecondaryAddressInfoViewModel instance,
      ViewContracts.ApplyCardFlowController flow) {
    instance.flow = flow;
  }
}
