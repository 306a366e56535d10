/*
 * Dagger members injector for TransferSuccessViewModel: it holds the repository and Actions
 * providers, and on injectMembers it calls each one once and writes the results into the instance.
 */
package app.transfer.viewmodel;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransferSuccessViewModelMembersInjector implements MembersInjector<TransferSuccessViewModel> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<TransferSuccessViewModel.Actions> actionsProvider;

  public TransferSuccessViewModelMembersInjector(Provider<ActivityInjector> repositoryProvider,
      Provider<TransferSuccessViewModel.Actions> actionsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.actionsProvider = actionsProvider;
  }

  public static MembersInjector<TransferSuccessViewModel> create(
      Provider<ActivityInjector> repositoryProvider,
      Provider<TransferSuccessViewModel.Actions> actionsProvider) {
    return new TransferSuccessViewModelMembersInjector(repositoryProvider, actionsProvider);
  }

  @Override
  public void injectMembers(TransferSuccessViewModel instance) {
    // repository is assigned directly and before actions, and each injection pulls from both
    // providers again.
    instance.repository = repositoryProvider.get();
    injectActions(instance, actionsProvider.get());
  }

  // Static helper so that other generated code can set actions on its own without touching
  // repository.
  @InjectedFieldSignature("com.bridenix.ui.transfersuccess.TransferSuccessViewModel.actions")
  public static void injectActions(TransferSuccessViewModel instance,
      TransferSuccessViewModel.Actions actions) {
    instance.actions = actions;
  }
}
