/*
 * Fills the two injectable fields of an ETBRequestCallbackViewModel: repository from the
 * ActivityInjector provider and the controller from the flow provider. Unlike the step injectors
 * that also pass an ApplicationModel, this one has no such provider.
 */
package app.ralbevio;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;
import contracts.ViewContracts;

@QualifierMetadata
public final class ETBRequestCallbackViewModelInjector implements MembersInjector<ETBRequestCallbackViewModel> {
  public final Provider<ActivityInjector> coreProvider;

  public final Provider<ViewContracts.ApplyCardFlowController> flowProvider;

  public ETBRequestCallbackViewModelInjector(Provider<ActivityInjector> coreProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    this.coreProvider = coreProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ETBRequestCallbackViewModel> create(
      Provider<ActivityInjector> coreProvider,
      Provider<ViewContracts.ApplyCardFlowController> flowProvider) {
    return new ETBRequestCallbackViewModelInjector(coreProvider, flowProvider);
  }

  /**
   * Each call reads both providers once; repository comes first, as onFirstResult dispatches
   * through it right after injection.
   */
  @Override
  public void injectMembers(ETBRequestCallbackViewModel instance) {
    instance.repository  = coreProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * Writes only the controller field flow, which submitRequest, cancelPending and proceed use.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.ralbevio.ETBRequestCallbackViewModel.flow")
  public static void injectFlow(ETBRequestCallbackViewModel instance,
      ViewContracts.ApplyCardFlowController flow) {
    instance.flow = flow;
  }
}
