/*
 * Supplies an AuthenticateLogin.AccountStore by passing a CredentialStore from the injected
 * provider to AuthModule.provideTokenStore. A component can either hold the factory as a provider
 * or call the static provide method directly.
 */
package app.di2;

import app.login.CredentialStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AuthenticateLogin;

/**
 * Dagger factory for AuthModule.provideTokenStore().
 */
@DaggerGenerated
public final class AccountStoreFactory implements Factory<AuthenticateLogin.AccountStore> {
  public final AuthModule module;
  public final Provider<CredentialStore> provider;

  public AccountStoreFactory(AuthModule module, Provider<CredentialStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AuthenticateLogin.AccountStore get() {
    return provideAuthenticateLogin(module, provider.get());
  }

  public static AccountStoreFactory create(AuthModule module, Provider<CredentialStore> provider) {
    return new AccountStoreFactory(module, provider);
  }

  public static AuthenticateLogin.AccountStore provideAuthenticateLogin(AuthModule module, CredentialStore tokenRepository) {
    // A null from the module method throws NullPointerException here, because @Provides bindings
    // may not return null.
    return Preconditions.checkNotNullFromProvides(
        module.provideTokenStore(tokenRepository));
  }
}
