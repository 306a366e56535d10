/*
 * Fills the injected members of a BillersViewModel from two Dagger providers. injectMembers sets
 * the view model's repository from the ActivityInjector provider, then sets its flow field through
 * injectFlow. Each provider is asked for a value on every injectMembers call, so whether instances
 * are shared depends on the providers given to create.
 */
package app.billers;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import billpay.contract.BillPayContract;

import injection.ActivityInjector;

@QualifierMetadata
public final class BillersViewModel_MembersInjector implements MembersInjector<BillersViewModel> {
  public final Provider<ActivityInjector> billFlowProvider;

  public final Provider<BillPayContract.BillPaymentView> flowProvider;

  public BillersViewModel_MembersInjector(Provider<ActivityInjector> billFlowProvider,
      Provider<BillPayContract.BillPaymentView> flowProvider) {
    this.billFlowProvider = billFlowProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<BillersViewModel> create(
      Provider<ActivityInjector> billFlowProvider, Provider<BillPayContract.BillPaymentView> flowProvider) {
    return new BillersViewModel_MembersInjector(billFlowProvider, flowProvider);
  }

  @Override
  public void injectMembers(BillersViewModel instance) {
    // The ActivityInjector provider feeds the view model's repository field, not a field named
    // after the provider.
    instance.repository = billFlowProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.billers.BillersViewModel.flow")
  public static void injectFlow(BillersViewModel instance, BillPayContract.BillPaymentView flow) {
    instance.flow = flow;
  }
}
