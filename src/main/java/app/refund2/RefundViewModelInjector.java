/*
 * Dagger members injector for ConfirmRefundViewModel. injectMembers sets the repository and the
 * flow field from the two providers, fetching each once per call.
 */
package app.refund2;

import injection.ActivityInjector;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import billpay.contract.BeneficiaryContract;

@DaggerGenerated
public final class RefundViewModelInjector implements MembersInjector<ConfirmRefundViewModel> {
  public final Provider<ActivityInjector> dataProvider;

  public final Provider<BeneficiaryContract.BeneficiaryTransferView> flowProvider;

  public RefundViewModelInjector(Provider<ActivityInjector> dataProvider,
      Provider<BeneficiaryContract.BeneficiaryTransferView> flowProvider) {
    this.dataProvider = dataProvider;
    this.flowProvider = flowProvider;
  }

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<ConfirmRefundViewModel> create(
      Provider<ActivityInjector> dataProvider,
      Provider<BeneficiaryContract.BeneficiaryTransferView> flowProvider) {
    return new RefundViewModelInjector(dataProvider, flowProvider);
  }

  /**
   * Assigns repository first, then flow through injectFlow. Whether the instances are shared
   * across view models depends on how each provider is bound.
   */
  @Override
  public void injectMembers(ConfirmRefundViewModel instance) {
    instance.repository = dataProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  /**
   * The annotation names the field this setter fills, so Dagger tooling can match the two.
   */
  @InjectedFieldSignature("com.bridenix.ui.confirmrefund.ConfirmRefundViewModel.flow")
  public static void injectFlow(ConfirmRefundViewModel instance,
      BeneficiaryContract.BeneficiaryTransferView flow) {
    instance.flow = flow;
  }
}
