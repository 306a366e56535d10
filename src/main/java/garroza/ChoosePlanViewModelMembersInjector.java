/*
 * Dagger members injector for ChoosePlanViewModel. The constructor and create() only store the two
 * providers. Each injectMembers call asks both providers again, so each provider's own scoping
 * decides whether instances are shared between view models.
 */
package garroza;

import com.selmelor.dralerel.contract.flow.TransferRequest;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import injection.ActivityInjector;

import javax.inject.Provider;

/**
 * Sets the two injected fields of ChoosePlanViewModel: repository from flowProvider and
 * transferRequest from transferRequestProvider.
 */
@QualifierMetadata
public final class ChoosePlanViewModelMembersInjector implements MembersInjector<ChoosePlanViewModel> {
  public final Provider<ActivityInjector> flowProvider;

  public final Provider<TransferRequest.TransferRequestView> transferRequestProvider;

  public ChoosePlanViewModelMembersInjector(Provider<ActivityInjector> flowProvider,
      Provider<TransferRequest.TransferRequestView> transferRequestProvider) {
    this.flowProvider = flowProvider;
    this.transferRequestProvider = transferRequestProvider;
  }

  /**
   * Static factory that returns a new injector for the given providers, the same as calling the
   * constructor.
   */
  public static MembersInjector<ChoosePlanViewModel> create(Provider<ActivityInjector> flowProvider,
      Provider<TransferRequest.TransferRequestView> transferRequestProvider) {
    return new ChoosePlanViewModelMembersInjector(flowProvider, transferRequestProvider);
  }

  @Override
  public void injectMembers(ChoosePlanViewModel instance) {
    // repository is assigned directly here, while transferRequest goes through the static
    // injectTransferRequest, which other generated code can call without an injector instance.
    instance.repository = flowProvider.get();
    injectTransferRequest(instance, transferRequestProvider.get());
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.obsavex.transfer.booknow.chooseplan.ChoosePlanViewModel.flow")
  public static void injectTransferRequest(ChoosePlanViewModel instance,
      TransferRequest.TransferRequestView transferRequest) {
    instance.transferRequest = transferRequest;
  }
}
