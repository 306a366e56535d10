/*
 * Fills the injected fields of BillPaymentSuccessViewModel from two providers. injectMembers sets
 * the repository from the session provider and the presenter from the presenter provider, calling
 * get on each provider every time it runs. create is a static factory for this injector, and
 * injectPresenter sets only the presenter on an existing instance.
 */
package app.dordedor;

import injection.ActivityInjector;

import billpay.contract.BeneficiaryContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class BillPaymentSuccessViewModel_MembersInjector
    implements MembersInjector<BillPaymentSuccessViewModel> {
  public final Provider<ActivityInjector> sessionProvider;

  public final Provider<BeneficiaryContract.BeneficiaryTransferView> presenterProvider;

  public BillPaymentSuccessViewModel_MembersInjector(
      Provider<ActivityInjector> sessionProvider,
      Provider<BeneficiaryContract.BeneficiaryTransferView> presenterProvider) {
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillPaymentSuccessViewModel> create(
      Provider<ActivityInjector> sessionProvider,
      Provider<BeneficiaryContract.BeneficiaryTransferView> presenterProvider) {
    return new BillPaymentSuccessViewModel_MembersInjector(sessionProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BillPaymentSuccessViewModel instance) {
    // The repository field receives the session provider's ActivityInjector.
    instance.repository = sessionProvider.get();
    instance.presenter = presenterProvider.get();
  }

  @InjectedFieldSignature("com.bridenix.ui.dordedor.BillPaymentSuccessViewModel.flow")
  public static void injectPresenter(BillPaymentSuccessViewModel instance,
      BeneficiaryContract.BeneficiaryTransferView presenter) {
    instance.presenter = presenter;
  }
}
