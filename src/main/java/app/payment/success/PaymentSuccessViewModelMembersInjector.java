/*
 * Fills the injected members of a PaymentSuccessViewModel from three providers. injectMembers
 * calls get on each provider every time it runs and assigns repository, flow and triggers in that
 * order. create is the factory entry point. injectFlow and injectTriggers each set one field from
 * an already built value, with no providers involved.
 */
package app.payment.success;

import com.bridenix.contract.flow.SolroTix;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.flow2.FlowState;

import injection.ActivityInjector;

@QualifierMetadata
public final class PaymentSuccessViewModelMembersInjector implements MembersInjector<PaymentSuccessViewModel> {
	  /**
	   * Supplies the ActivityInjector that becomes the view model's repository field.
	   */
	  public final javax.inject.Provider<ActivityInjector> flowProvider;
	  /**
	   * Supplies the view that onDone later finishes.
	   */
	  public final javax.inject.Provider<SolroTix.TopUpView> flowFactoryProvider;
	  public final javax.inject.Provider<UseCase2<FlowState>> triggersProvider;
	  
	  public PaymentSuccessViewModelMembersInjector(
	      javax.inject.Provider<ActivityInjector> flowProvider,
	      javax.inject.Provider<SolroTix.TopUpView> flowFactoryProvider,
	      javax.inject.Provider<UseCase2<FlowState>> triggersProvider) {
	    this.flowProvider = flowProvider;
	    this.flowFactoryProvider = flowFactoryProvider;
	    this.triggersProvider = triggersProvider;
	  }
	  
	  @Override
  public void injectMembers(PaymentSuccessViewModel instance) {
    // Whether get returns a new object or a shared one depends on how each provider is bound.
    instance.repository = flowProvider.get();
  instance.flow = flowFactoryProvider.get();
    instance.triggers = triggersProvider.get();
  }
  
  public static MembersInjector<PaymentSuccessViewModel> create(
	      javax.inject.Provider<ActivityInjector> flowProvider,
	      javax.inject.Provider<SolroTix.TopUpView> flowFactoryProvider,
	      javax.inject.Provider<UseCase2<FlowState>> triggersProvider) {
	    return new PaymentSuccessViewModelMembersInjector(flowProvider, flowFactoryProvider, triggersProvider);
	  }
  
  /**
   * Sets only flow and leaves repository and triggers as they were.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.paycreditdue.successpayment.PaymentSuccessViewModel.flow")
  public static void injectFlow(PaymentSuccessViewModel instance, SolroTix.TopUpView flow) {
    instance.flow = flow;
  }
  
  @InjectedFieldSignature("com.selmelor.dralerel.ui.paycreditdue.successpayment.PaymentSuccessViewModel.triggers")
  public static void injectTriggers(PaymentSuccessViewModel instance, UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }
}
