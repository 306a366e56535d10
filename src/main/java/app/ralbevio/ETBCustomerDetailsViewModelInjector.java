/*
 * Fills the four injectable fields of an ETBCustomerDetailsViewModel from providers given at
 * construction. The superclass of this view model receives the ApplicationModel in a field called
 * presenter, and an OnBoardingManager in injectedFactory. Each injectMembers call reads every
 * provider once and sets the controller last through injectFlow.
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
public final class ETBCustomerDetailsViewModelInjector implements MembersInjector<ETBCustomerDetailsViewModel> {
  public final Provider<ActivityInjector> coreProvider;

  public final Provider<ActionContracts.ApplicationModel> handlerProvider;

  /**
   * Its value goes into the inherited injectedFactory field, even though the provider name
   * suggests addresses.
   */
  public final Provider<OnBoardingUseCase.OnBoardingManager> addressProvider;

  public final Provider<ViewContracts.ApplyCardFlowController> flowProvider;

  public ETBCustomerDetailsViewModelInjector(Provider<ActivityInjector> coreProvider,
      Provider<ActionContracts.ApplicationModel> handlerProvider,
      Provider<OnBoardingUseCase.OnBoardingManager> addressProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    this.coreProvider = coreProvider;
    this.handlerProvider = handlerProvider;
    this.addressProvider = addressProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ETBCustomerDetailsViewModel> create(
      Provider<ActivityInjector> coreProvider,
      Provider<ActionContracts.ApplicationModel> handlerProvider,
      Provider<OnBoardingUseCase.OnBoardingManager> addressProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    return new ETBCustomerDetailsViewModelInjector(coreProvider, handlerProvider, addressProvider, flowProvider);
  }

  @Override
  public void injectMembers(ETBCustomerDetailsViewModel instance) {
    instance.repository  = coreProvider.get();
    // In this superclass the ApplicationModel field is called presenter and not flow; the name
    // flow belongs to the controller declared in the subclass.
    instance.presenter  = handlerProvider.get();
    instance.injectedFactory  = addressProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Writes only the subclass field flow, which holds the controller that cancelPending and submit
   * use.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.ralbevio.ETBCustomerDetailsViewModel.flow")
  public static void injectFlow(ETBCustomerDetailsViewModel instance,
      ViewContracts.ApplyCardFlowController flow) {
    instance.flow = flow;
  }
}
