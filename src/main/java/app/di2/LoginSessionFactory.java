/*
 * Dagger factory that gets a CardLoginPresenter and passes it to
 * AuthModule.provideSessionListener, producing the LoginSession used by AuthenticateLogin.
 */
package app.di2;

import javax.inject.Provider;

import app.payment.CardLoginPresenter;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.AuthenticateLogin;

@DaggerGenerated
public final class LoginSessionFactory implements Factory<AuthenticateLogin.LoginSession> {
  public final AuthModule module;

  public final Provider<CardLoginPresenter> sessionProvider;

  public LoginSessionFactory(AuthModule module,
      Provider<CardLoginPresenter> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AuthenticateLogin.LoginSession get() {
    // The presenter is fetched anew on each call; sharing depends only on the provider's scope.
    return provideAuthenticateLogin(module, sessionProvider.get());
  }

  public static LoginSessionFactory create(AuthModule module,
      Provider<CardLoginPresenter> sessionProvider) {
    return new LoginSessionFactory(module, sessionProvider);
  }

  public static AuthenticateLogin.LoginSession provideAuthenticateLogin(AuthModule instance,
      CardLoginPresenter session) {
    // This is static so a component holding the module can call it directly without a factory
    // object. It throws NullPointerException if provideSessionListener returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSessionListener(session));
  }
}
