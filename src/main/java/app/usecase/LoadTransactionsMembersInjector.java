/*
 * Fills the injectable fields of a LoadTransactions instance from four Providers captured at
 * construction. injectMembers takes one value from each Provider per call and assigns the
 * inherited module and exceptionHandler fields before accountsManager and ui. The two static
 * helpers each assign a single field from a value the caller already holds, leaving the Providers
 * unused for that field.
 */
package app.usecase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import java.lang.Thread.UncaughtExceptionHandler;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class LoadTransactionsMembersInjector implements MembersInjector<LoadTransactions> {
  public final Provider<BaseUseCase.UseCaseModule> baseDependencyProvider;

  public final Provider<UncaughtExceptionHandler> exceptionHandlerProvider;

  /**
   * This Provider is raw-typed to match the raw accountsManager field it fills, so no type
   * argument is checked here.
   */
  public final Provider<LoadTransactions.AccountsManager> accountsManagerProvider;

  public final Provider<LoadTransactions.View2> uiProvider;

  public LoadTransactionsMembersInjector(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider,
      Provider<UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<LoadTransactions.AccountsManager> accountsManagerProvider, Provider<LoadTransactions.View2> uiProvider) {
    this.baseDependencyProvider = baseDependencyProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.accountsManagerProvider = accountsManagerProvider;
    this.uiProvider = uiProvider;
  }

  public static MembersInjector<LoadTransactions> create(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider,
      Provider<UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<LoadTransactions.AccountsManager> accountsManagerProvider, Provider<LoadTransactions.View2> uiProvider) {
    // Equivalent to the constructor, but returned as the MembersInjector interface.
    return new LoadTransactionsMembersInjector(baseDependencyProvider, exceptionHandlerProvider, accountsManagerProvider, uiProvider);
  }

  @Override
  public void injectMembers(LoadTransactions instance) {
    // All four fields are reassigned on each call, so repeated injection replaces the earlier
    // references.
    instance.module = baseDependencyProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.accountsManager = accountsManagerProvider.get();
    instance.ui = uiProvider.get();
  }

  @InjectedFieldSignature("com.bridenix.uc.LoadTransactions.accountsManager")
  public static void injectAccountsManager(LoadTransactions instance,
      LoadTransactions.AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }

  @InjectedFieldSignature("com.bridenix.uc.LoadTransactions.ui")
  public static void injectUi(LoadTransactions instance, LoadTransactions.View2 ui) {
    instance.ui = ui;
  }
}
