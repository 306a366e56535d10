/*
 * Supplies a TransferAmountViewModel's repository and presenter fields from two providers held
 * since construction. injectMembers fetches one value from each provider per call and assigns
 * repository before presenter. create builds the injector the same way as the constructor, and
 * injectPresenter assigns only the presenter.
 */
package transferamount;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import app.view.PaymentViews.TransferFormView;

import injection.ActivityInjector;

@DaggerGenerated
public final class TransferAmountViewModelMembersInjector
    implements MembersInjector<TransferAmountViewModel> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<TransferFormView> presenterProvider;

  public TransferAmountViewModelMembersInjector(
      Provider<ActivityInjector> repositoryProvider, Provider<TransferFormView> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TransferAmountViewModel> create(
      Provider<ActivityInjector> repositoryProvider, Provider<TransferFormView> presenterProvider) {
    return new TransferAmountViewModelMembersInjector(repositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(TransferAmountViewModel instance) {
    instance.repository = repositoryProvider.get();
    // Each injection asks the provider again, so whether instances are shared follows the
    // binding's scope.
    instance.presenter = presenterProvider.get();
  }

  @InjectedFieldSignature("com.bridenix.ui.transferamount.TransferAmountViewModel.flow")
  public static void injectPresenter(
      TransferAmountViewModel instance, TransferFormView presenter) {
    instance.presenter = presenter;
  }
}
