/*
 * Produces an AuthenticateLogin.AccountSession by resolving a ComponentFactory, an AccountHolder,
 * a Context and FeatureFlags and passing them to AuthModule.provideAccountLink. It takes the same
 * four input types in the same order as AccountAuthFactory does for logout, so one set of
 * providers can serve both. get resolves the inputs lazily and delegates to the static provide. No
 * session is cached between calls.
 */
package app.di2;

import com.bridenix.manager.AbstractProfileAuthenticator;
import android.content.Context;

import com.bridenix.manager.ComponentFactory;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import lib.ibm.uc.AuthenticateLogin;
import app.payment.FeatureFlags;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

@DaggerGenerated
public final class LoginAuthenticatorFactory implements Factory<AuthenticateLogin.AccountSession> {
  public final AuthModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AbstractProfileAuthenticator.AccountHolder> sessionProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FeatureFlags> configProvider;

  public LoginAuthenticatorFactory(
      AuthModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> sessionProvider,
      Provider<Context> contextProvider,
      Provider<FeatureFlags> configProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static LoginAuthenticatorFactory create(
      AuthModule module,
      Provider<ComponentFactory> managerProvider,
      Provider<AbstractProfileAuthenticator.AccountHolder> sessionProvider,
      Provider<Context> contextProvider,
      Provider<FeatureFlags> configProvider) {
    return new LoginAuthenticatorFactory(module, managerProvider, sessionProvider, contextProvider, configProvider);
  }

  public static AuthenticateLogin.AccountSession provide(
      AuthModule instance,
      ComponentFactory manager,
      AbstractProfileAuthenticator.AccountHolder session,
      Context context,
      FeatureFlags config) {
    // checkNotNullFromProvides turns a null from provideAccountLink into a NullPointerException
    // when the binding is built, not later when the session is first used.
    return checkNotNullFromProvides(instance.provideAccountLink(manager, session, context, config));
  }

  @Override
  public AuthenticateLogin.AccountSession get() {
    // Arguments are evaluated left to right, so managerProvider is asked first. A failure there
    // skips the remaining lookups and the module call.
    return provide(module, managerProvider.get(), sessionProvider.get(), contextProvider.get(), configProvider.get());
  }
}
