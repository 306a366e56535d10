/*
 * Dagger members injector for ETBMonthlyExpenseViewModel. Three providers are captured at
 * construction, and injectMembers reads one value from each into the view model's repository,
 * expenseRepository and flowController fields, in that order. Only flowController has a static
 * single-field setter, so repository and expenseRepository can be filled only through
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
public final class ETBMonthlyExpenseViewModel_MembersInjector
    implements MembersInjector<ETBMonthlyExpenseViewModel> {
  public final Provider<ActivityInjector> stepListenerProvider;

  public final Provider<ApplicationModel> modelProvider;

  public final Provider<ApplyCardFlowController> flowProvider;

  public ETBMonthlyExpenseViewModel_MembersInjector(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<ApplicationModel> modelProvider,
      Provider<ApplyCardFlowController> flowProvider) {
    this.stepListenerProvider = stepListenerProvider;
    this.modelProvider = modelProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<ETBMonthlyExpenseViewModel> create(
      Provider<ActivityInjector> stepListenerProvider,
      Provider<ApplicationModel> modelProvider,
      Provider<ApplyCardFlowController> flowProvider) {
    return new ETBMonthlyExpenseViewModel_MembersInjector(
        stepListenerProvider, modelProvider, flowProvider);
  }

  @Override
  public void injectMembers(ETBMonthlyExpenseViewModel instance) {
    // The ActivityInjector goes into repository and the ApplicationModel into expenseRepository.
    // Both fields are declared above ETBMonthlyExpenseViewModel in its class hierarchy, while
    // flowController is the field it declares itself with @Inject.
    instance.repository = stepListenerProvider.get();
    instance.expenseRepository = modelProvider.get();
    instance.flowController = flowProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.ralbevio.ETBMonthlyExpenseViewModel.flow")
  public static void injectFlow(
      ETBMonthlyExpenseViewModel instance, ApplyCardFlowController flowController) {
    // No provider is used; only flowController changes.
    instance.flowController = flowController;
  }
}
