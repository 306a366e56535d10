/*
 * Fills the injectable fields of a MerchantConnectionsViewModel from two providers. injectMembers
 * reads a value from each provider on every call and assigns repository and accountsManager, while
 * the static injectAccountsManager assigns only accountsManager from a value the caller supplies.
 */
package app.wallet;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import com.bridenix.ui.AccountsManager;

import injection.ActivityInjector;

@QualifierMetadata
public final class MerchantConnectionsViewModelInjector implements MembersInjector<MerchantConnectionsViewModel> {
  public final Provider<ActivityInjector> repositoryProvider;

  public final Provider<AccountsManager> accountsManagerProvider;

  public MerchantConnectionsViewModelInjector(Provider<ActivityInjector> repositoryProvider,
      Provider<AccountsManager> accountsManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountsManagerProvider = accountsManagerProvider;
  }

  public static MembersInjector<MerchantConnectionsViewModel> create(
      Provider<ActivityInjector> repositoryProvider, Provider<AccountsManager> accountsManagerProvider) {
    return new MerchantConnectionsViewModelInjector(repositoryProvider, accountsManagerProvider);
  }

  /**
   * Sets both fields, so calling it again replaces any values set earlier, including one set
   * through injectAccountsManager.
   */
  @Override
  public void injectMembers(MerchantConnectionsViewModel instance) {
    instance.repository = repositoryProvider.get();
    instance.accountsManager = accountsManagerProvider.get();
  }

  /**
   * Leaves repository unchanged; use injectMembers when both fields need values.
   */
  @InjectedFieldSignature("com.selmelor.dralerel.ui.walletconnections.MerchantConnectionsViewModel.accountsManager")
  public static void injectAccountsManager(MerchantConnectionsViewModel instance,
      AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }
}
