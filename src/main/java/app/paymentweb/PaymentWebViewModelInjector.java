/*
 * Fills the injectable fields of a PaymentWebViewModel from two providers. injectMembers calls get
 * on each provider at injection time and assigns the results to repository and flow, while the
 * static injectPresenter sets only flow to a value the caller already has.
 */
package app.paymentweb;

import com.bridenix.contract.flow.SolroTix;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import injection.ActivityInjector;

@QualifierMetadata
public final class PaymentWebViewModelInjector implements MembersInjector<PaymentWebViewModel> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<SolroTix.TopUpView> presenterProvider;

  public PaymentWebViewModelInjector(Provider<ActivityInjector> repositoryProvider,
      Provider<SolroTix.TopUpView> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PaymentWebViewModel> create(
      Provider<ActivityInjector> repositoryProvider,
      Provider<SolroTix.TopUpView> presenterProvider) {
    return new PaymentWebViewModelInjector(repositoryProvider, presenterProvider);
  }

  /**
   * Asks each provider for a value on every call, so whether instances are shared depends on how
   * the providers are scoped.
   */
  @Override
  public void injectMembers(PaymentWebViewModel instance) {
    instance.repository = repositoryProvider.get();
    instance.flow = presenterProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.paycreditdue.portalpayment.PaymentWebViewModel.flow")
  public static void injectPresenter(PaymentWebViewModel instance,
      SolroTix.TopUpView presenter) {
    instance.flow = presenter;
  }
}
