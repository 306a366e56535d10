/*
 * Builds an AccountViews.AccountPresenter by asking balanceUseCaseProvider for a BalanceUseCase
 * and passing it to SyncModule.provideHandler. The constructor and create only store the two
 * references. Each get() asks the provider again and calls provideHandler again, so this class
 * does no caching of its own.
 */
package app.di2;

import app.view.AccountViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.payment.BalanceUseCase;

@DaggerGenerated
public final class AccountPresenterFactory implements Factory<AccountViews.AccountPresenter> {
  public final SyncModule module;

  public final Provider<BalanceUseCase> balanceUseCaseProvider;

  public AccountPresenterFactory(SyncModule module,
      Provider<BalanceUseCase> balanceUseCaseProvider) {
    this.module = module;
    this.balanceUseCaseProvider = balanceUseCaseProvider;
  }

  public static AccountPresenterFactory create(SyncModule module,
      Provider<BalanceUseCase> balanceUseCaseProvider) {
    return new AccountPresenterFactory(module, balanceUseCaseProvider);
  }

  /**
   * Static entry point that needs no factory instance. If provideHandler returns null,
   * checkNotNullFromProvides throws a NullPointerException instead of handing null to the caller.
   */
  public static AccountViews.AccountPresenter provideInstance(SyncModule module,
      BalanceUseCase balanceUseCase) {
    return Preconditions.checkNotNullFromProvides(module.provideHandler(balanceUseCase));
  }

  @Override
  public AccountViews.AccountPresenter get() {
    return provideInstance(module, balanceUseCaseProvider.get());
  }
}
