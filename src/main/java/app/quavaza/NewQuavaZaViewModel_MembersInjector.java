/*
 * Dagger members injector for NewQuavaZaViewModel. injectMembers sets the view model's repository
 * from the ActivityInjector provider, then sets its flow field, typed PaymentActions, through
 * injectFlow. Both providers are queried again on each call. The view model's finishFlow calls
 * flow.submit, so it needs the flow value supplied here.
 */
package app.quavaza;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.billpayment.callback.PaymentContracts;

import injection.ActivityInjector;

@QualifierMetadata
public final class NewQuavaZaViewModel_MembersInjector implements MembersInjector<NewQuavaZaViewModel> {
  public final Provider<ActivityInjector> billFlowProvider;

  public final Provider<PaymentContracts.PaymentActions> flowProvider;

  public NewQuavaZaViewModel_MembersInjector(
      Provider<ActivityInjector> billFlowProvider, Provider<PaymentContracts.PaymentActions> flowProvider) {
    this.billFlowProvider = billFlowProvider;
    this.flowProvider = flowProvider;
  }

  public static MembersInjector<NewQuavaZaViewModel> create(
      Provider<ActivityInjector> billFlowProvider, Provider<PaymentContracts.PaymentActions> flowProvider) {
    return new NewQuavaZaViewModel_MembersInjector(billFlowProvider, flowProvider);
  }

  @Override
  public void injectMembers(NewQuavaZaViewModel instance) {
    instance.repository = billFlowProvider.get();
    injectFlow(instance, flowProvider.get());
  }

  @InjectedFieldSignature("com.bridenix.ui.newbeneficiarysuccess.NewQuavaZaViewModel.flow")
  public static void injectFlow(NewQuavaZaViewModel instance, PaymentContracts.PaymentActions flow) {
    instance.flow = flow;
  }
}
