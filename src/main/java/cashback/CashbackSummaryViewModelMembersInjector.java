/*
 * Dagger members injector for CashbackSummaryViewModel. It holds one provider per dependency, and
 * injectMembers takes one instance from each provider and writes it straight into the view model's
 * public fields. Each static inject helper sets a single field, and create is a plain factory over
 * the constructor.
 */
package cashback;

import com.bridenix.ui.AccountsManager;
import com.morkim.tectonic.usecase.UseCase2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.flow2.FlowState;
import injection.ActivityInjector;

import javax.inject.Provider;

@QualifierMetadata
public final class CashbackSummaryViewModelMembersInjector implements MembersInjector<CashbackSummaryViewModel> {
  /**
   * Named for a dispatcher, but it supplies the ActivityInjector that injectMembers stores in the
   * view model's repository field.
   */
  public final Provider<ActivityInjector> dispatcherProvider;

  public final Provider<AccountsManager> accountsManagerProvider;

  public final Provider<UseCase2<FlowState>> triggersProvider;

  public CashbackSummaryViewModelMembersInjector(Provider<ActivityInjector> dispatcherProvider,
      Provider<AccountsManager> accountsManagerProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.accountsManagerProvider = accountsManagerProvider;
    this.triggersProvider = triggersProvider;
  }

  public static MembersInjector<CashbackSummaryViewModel> create(
      Provider<ActivityInjector> dispatcherProvider, Provider<AccountsManager> accountsManagerProvider,
      Provider<UseCase2<FlowState>> triggersProvider) {
    return new CashbackSummaryViewModelMembersInjector(dispatcherProvider, accountsManagerProvider, triggersProvider);
  }

  @Override
  public void injectMembers(CashbackSummaryViewModel instance) {
    // Each get() call asks its provider at injection time, so whether instances are shared depends
    // on the providers' scopes, not on this class.
    instance.repository = dispatcherProvider.get();
    instance.accountsManager = accountsManagerProvider.get();
    instance.triggers = triggersProvider.get();
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.cashbacksummary.CashbackSummaryViewModel.accountsManager")
  public static void injectAccountsManager(CashbackSummaryViewModel instance,
      AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }

  @InjectedFieldSignature("com.selmelor.dralerel.ui.cashbacksummary.CashbackSummaryViewModel.triggers")
  public static void injectTriggers(CashbackSummaryViewModel instance,
      UseCase2<FlowState> triggers) {
    instance.triggers = triggers;
  }
}
