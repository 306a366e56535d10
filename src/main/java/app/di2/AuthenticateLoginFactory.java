/*
 * Adapts AuthModule.provideLoginListener into a Factory for AuthenticateLogin.LoginRecovery. get()
 * pulls a CardLoginPresenter from the held provider and passes it with the module to the static
 * provideAuthenticateLogin. That method throws NullPointerException if the module returns null.
 */
package app.di2;

import app.payment.CardLoginPresenter;
import lib.ibm.uc.AuthenticateLogin;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class AuthenticateLoginFactory implements Factory<AuthenticateLogin.LoginRecovery> {
  public final AuthModule module;

  public final Provider<CardLoginPresenter> provider;

  public AuthenticateLoginFactory(AuthModule module, Provider<CardLoginPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AuthenticateLoginFactory create(AuthModule module,
      Provider<CardLoginPresenter> provider) {
    return new AuthenticateLoginFactory(module, provider);
  }

  public static AuthenticateLogin.LoginRecovery provideAuthenticateLogin(AuthModule module,
      CardLoginPresenter presenter) {
    return Preconditions.checkNotNullFromProvides(module.provideLoginListener(presenter));
  }

  @Override
  public AuthenticateLogin.LoginRecovery get() {
    // provider.get() runs on every call, so whether the presenter is shared depends on how that
    // provider is bound.
    return provideAuthenticateLogin(module, provider.get());
  }
}
