/*
 * Fills BillItemViewModel.flow for Dagger. injectMembers takes one value from the provider per
 * call and stores it on the instance. The static injectFlow sets the field directly for callers
 * that already hold a value.
 */
package app.bills;

import app.billpayment.callback.ConfirmContracts;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class BillViewModelMembersInjector implements MembersInjector<BillItemViewModel> {
  public final Provider<ConfirmContracts.AbortableAction> flowProvider;

  public BillViewModelMembersInjector(Provider<ConfirmContracts.AbortableAction> flowProvider) {
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<BillItemViewModel> create(
      Provider<ConfirmContracts.AbortableAction> flowProvider) {
    return new BillViewModelMembersInjector(flowProvider);
  }

  @Override
  public void injectMembers(BillItemViewModel instance) {
    injectFlow(instance, flowProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.bills.BillViewModel.flow")
  public static void injectFlow(BillItemViewModel instance, ConfirmContracts.AbortableAction flow) {
    instance.flow = flow;
  }
}
