/*
 * Adapts AccountModule.provideAccount to a Provider. get() goes through the static
 * proxyProvideAccount, which calls the module again on each call and throws NullPointerException
 * if the chosen presenter is null. Nothing is cached here.
 */
package com.bridenix.dep.ui;

import app.view.AccountViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AccountModuleFactory implements Factory<AccountViews.AccountPresenter> {
  public final AccountModule module;

  public AccountModuleFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public AccountViews.AccountPresenter get() {
    return proxyProvideAccount(module);
  }

  public static AccountModuleFactory create(AccountModule module) {
    return new AccountModuleFactory(module);
  }

  public static AccountViews.AccountPresenter proxyProvideAccount(AccountModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccount());
  }
}
