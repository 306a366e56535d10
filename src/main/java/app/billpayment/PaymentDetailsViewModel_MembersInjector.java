/*
 * Fills the three injected fields of PaymentDetailsViewModel through dagger's MembersInjector
 * contract. create builds the injector from one provider per field, and injectMembers takes a
 * value from each provider and writes it into the instance. repository is assigned directly, while
 * triggers and flow go through static inject methods that can also set a single field alone. The
 * view model's callbacks that use repository, triggers or flow depend on injectMembers having run
 * first.
 */
package app.billpayment;

import app.flow2.FlowState;

import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import billpay.contract.BeneficiaryContract;

import injection.ActivityInjector;

@QualifierMetadata
public final class PaymentDetailsViewModel_MembersInjector implements MembersInjector<PaymentDetailsViewModel> {
  /**
   * Supplies the ActivityInjector stored as the view model's repository.
   */
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public final Provider<BeneficiaryContract.BeneficiaryTransferView> flowProvider;

  public PaymentDetailsViewModel_MembersInjector(Provider<ActivityInjector> repositoryProvider,
      Provider<UseCase2<FlowState>> triggersProvider,
      Provider<BeneficiaryContract.BeneficiaryTransferView> flowProvider) {
    this.repositoryProvider = repositoryProvider;
    this.triggersProvider = triggersProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<PaymentDetailsViewModel> create(
      Provider<ActivityInjector> repositoryProvider,
      Provider<UseCase2<FlowState>> triggersProvider,
      Provider<BeneficiaryContract.BeneficiaryTransferView> flowProvider) {
    return new PaymentDetailsViewModel_MembersInjector(repositoryProvider, triggersProvider, flowProvider);
  }

  @Override
  public void injectMembers(PaymentDetailsViewModel instance) {
    instance.repository = repositoryProvider.get();
    // Each injection calls get() on every provider, so the instance receives whatever the
    // providers hand out at that moment.
    injectTriggers(instance, triggersProvider.get());
    injectFlow(instance, flowProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.billpayment.PaymentDetailsViewModel.triggers")
  public static void injectTriggers(PaymentDetailsViewModel instance,
      UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }

  @InjectedFieldSignature("com.bridenix.ui.billpayment.PaymentDetailsViewModel.flow")
  public static void injectFlow(PaymentDetailsViewModel instance,
      BeneficiaryContract.BeneficiaryTransferView flow) {
    instance.flow = flow;
  }
}
