/*
 * Fills the two injectable fields of an EditAliasViewModel from providers. injectMembers pulls one
 * value from each provider per call and writes repository, then presenter. create and the
 * constructor only store the providers, so no value is fetched until injection.
 */
package evrafen;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import injection.ActivityInjector;

import app.billpayment.callback.BillPaymentContracts.BillPresenter;

@DaggerGenerated
public final class EditAliasViewModelMembersInjector
    implements MembersInjector<EditAliasViewModel> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<BillPresenter> presenterProvider;

  public EditAliasViewModelMembersInjector(
      Provider<ActivityInjector> repositoryProvider, Provider<BillPresenter> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditAliasViewModel> create(
      Provider<ActivityInjector> repositoryProvider, Provider<BillPresenter> presenterProvider) {
    return new EditAliasViewModelMembersInjector(repositoryProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EditAliasViewModel instance) {
    instance.repository = repositoryProvider.get();
    // Each call asks the provider again, so whether instances are shared depends on the provider's
    // scope.
    instance.presenter = presenterProvider.get();
  }

  @InjectedFieldSignature("com.bridenix.ui.evrafen.EditAliasViewModel.flow")
  public static void injectPresenter(EditAliasViewModel instance, BillPresenter presenter) {
    instance.presenter = presenter;
  }
}
