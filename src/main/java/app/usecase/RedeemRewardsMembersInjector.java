/*
 * Fills the injectable fields of a RedeemRewards instance from four Providers captured at
 * construction. injectMembers fetches one value from each Provider per call, assigning the
 * inherited module and exceptionHandler fields and then ui and accountsManager. The two static
 * helpers each assign a single field from a value the caller passes in, without consulting the
 * Providers.
 */
package app.usecase;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import java.lang.Thread.UncaughtExceptionHandler;

import javax.inject.Provider;

import lib.ibm.uc.BaseUseCase;

@dagger.internal.QualifierMetadata
public final class RedeemRewardsMembersInjector implements MembersInjector<RedeemRewards> {
  public final Provider<BaseUseCase.UseCaseModule> baseDependencyProvider;

  public final Provider<UncaughtExceptionHandler> exceptionHandlerProvider;

  public final Provider<RedeemRewards.View2> uiProvider;

  /**
   * This Provider is raw-typed, like the accountsManager field it fills.
   */
  public final Provider<RedeemRewards.AccountsManager> accountsManagerProvider;

  public RedeemRewardsMembersInjector(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider,
      Provider<UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<RedeemRewards.View2> uiProvider,
      Provider<RedeemRewards.AccountsManager> accountsManagerProvider) {
    this.baseDependencyProvider = baseDependencyProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.uiProvider = uiProvider;
    this.accountsManagerProvider = accountsManagerProvider;
  }

  public static MembersInjector<RedeemRewards> create(
      Provider<BaseUseCase.UseCaseModule> baseDependencyProvider,
      Provider<UncaughtExceptionHandler> exceptionHandlerProvider,
      Provider<RedeemRewards.View2> uiProvider,
      Provider<RedeemRewards.AccountsManager> accountsManagerProvider) {
    // Equivalent to the constructor, but returned as the MembersInjector interface.
    return new RedeemRewardsMembersInjector(baseDependencyProvider, exceptionHandlerProvider, uiProvider, accountsManagerProvider);
  }

  @Override
  public void injectMembers(RedeemRewards instance) {
    // Every call reassigns all four fields, so repeated injection replaces the earlier references
    // instead of skipping fields that are already set.
    instance.module = baseDependencyProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.ui = uiProvider.get();
    instance.accountsManager = accountsManagerProvider.get();
  }

  @InjectedFieldSignature("com.bridenix.uc.RedeemRewards.accountsManager")
  public static void injectAccountsManager(RedeemRewards instance,
      RedeemRewards.AccountsManager accountsManager) {
    instance.accountsManager = accountsManager;
  }

  @InjectedFieldSignature("com.bridenix.uc.RedeemRewards.ui")
  public static void injectUi(RedeemRewards instance, RedeemRewards.View2 ui) {
    instance.ui = ui;
  }
}
