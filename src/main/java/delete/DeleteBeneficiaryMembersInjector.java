/*
 * Dagger members injector for DeleteBeneficiaryViewModel that holds providers for the repository
 * and the transfer presenter.
 */
package delete;

import app.billpayment.callback.TransferContracts;
import injection.ActivityInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets repository first and then deleteUseCase, taking each from its provider on every
 * injectMembers call.
 */
@DaggerGenerated
public final class DeleteBeneficiaryMembersInjector implements MembersInjector<DeleteBeneficiaryViewModel> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<TransferContracts.TransferPresenter> useCaseProvider;

  public DeleteBeneficiaryMembersInjector(Provider<ActivityInjector> repositoryProvider,
      Provider<TransferContracts.TransferPresenter> useCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
  }

  public static MembersInjector<DeleteBeneficiaryViewModel> create(
      Provider<ActivityInjector> repositoryProvider, Provider<TransferContracts.TransferPresenter> useCaseProvider) {
    return new DeleteBeneficiaryMembersInjector(repositoryProvider, useCaseProvider);
  }

  @Override
  public void injectMembers(DeleteBeneficiaryViewModel instance) {
    // Each call asks both providers again, so whether instances are shared depends on the
    // providers.
    instance.repository = repositoryProvider.get();
    injectUseCase(instance, useCaseProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.bendelete.DeleteBeneficiaryViewModel.flow")
  public static void injectUseCase(DeleteBeneficiaryViewModel instance, TransferContracts.TransferPresenter useCase) {
    instance.deleteUseCase = useCase;
  }
}
