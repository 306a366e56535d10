package com.bridenix.dep.ui;

import contract.AccountContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Nothing is cached here. Each get() calls provideAccount, which checks AppRegistry again every
 * time.
 */
@DaggerGenerated
public final class AccountModuleFactory implements Factory<AccountContract.AccountPresenter> {
  public final AccountModule module;

  public AccountModuleFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public AccountContract.AccountPresenter get() {
    return proxyProvideAccount(module);
  }

  public static AccountModuleFactory create(AccountModule module) {
    return new AccountModuleFactory(module);
  }

  public static AccountContract.AccountPresenter proxyProvideAccount(AccountModule instance) {
    // Throwing on null means the empty fallback covers only a missing registry entry, not a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideAccount());
  }
}
