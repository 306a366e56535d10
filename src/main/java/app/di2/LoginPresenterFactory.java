/*
 * Dagger factory that produces the login presenter from the held AuthModule on each get,
 * delegating through the static provideProvider.
 */
package app.di2;

import contracts.LoginContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Binds LoginContract.LoginPresenter to AuthModule.provideErrorHandler.
 */
@DaggerGenerated
public final class LoginPresenterFactory implements Factory<LoginContract.LoginPresenter> {
  public final AuthModule module;

  public LoginPresenterFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.LoginPresenter get() {
    return provideProvider(module);
  }

  public static LoginPresenterFactory create(AuthModule module) {
    return new LoginPresenterFactory(module);
  }

  public static LoginContract.LoginPresenter provideProvider(AuthModule instance) {
    // The module's result is null-checked, so a missing presenter fails at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideErrorHandler());
  }
}
