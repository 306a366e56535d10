/*
 * Produces a Logout.RemoteLogout by taking a ComponentFactory, an AccountHolder, a Context and
 * FeatureFlags from their providers and handing them to LogoutModule.provideRemoteLogout. The
 * instance path (the constructor or create, then get) resolves the providers lazily on each get.
 * The static provide lets a component pass values it has already resolved. The factory keeps no
 * cache, so every get asks the module again unless the component wraps this factory in a scoped
 * provider.
 */
package app.di2;

import com.bridenix.manager.AbstractProfileAuthenticator;
import android.content.Context;

import com.bridenix.manager.ComponentFactory;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import lib.ibm.uc.Logout;
import app.payment.FeatureFlags;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

/**
 * Supplies Logout.RemoteLogout from LogoutModule, taking the same four inputs that
 * LoginAuthenticatorFactory passes to AuthModule.
 */
@DaggerGenerated
public final class AccountAuthFactory implements Factory<Logout.RemoteLogout> {
  public final LogoutModule module;

  public final Provider<ComponentFactory> managerProvider;

  public final Provider<AbstractProfileAuthenticator.AccountHolder> sessionProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FeatureFlags> configProvider;

  public AccountAuthFactory(
          LogoutModule module, Provider<ComponentFactory> managerProvider,
                            Provider<AbstractProfileAuthenticator.AccountHolder> sessionProvider,
                            Provider<Context> contextProvider, Provider<FeatureFlags> configProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.sessionProvider = sessionProvider;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static AccountAuthFactory create(
          LogoutModule module, Provider<ComponentFactory> managerProvider,
                                          Provider<AbstractProfileAuthenticator.AccountHolder> sessionProvider,
                                          Provider<Context> contextProvider,
                                          Provider<FeatureFlags> configProvider) {
    return new AccountAuthFactory(module, managerProvider, sessionProvider, contextProvider, configProvider);
  }

  public static Logout.RemoteLogout provide(
          LogoutModule instance, ComponentFactory manager,
                                     AbstractProfileAuthenticator.AccountHolder session, Context context, FeatureFlags config) {
    // checkNotNullFromProvides throws NullPointerException if provideRemoteLogout returns null, so
    // a null never reaches an injection site as a valid binding.
    return checkNotNullFromProvides(instance.provideRemoteLogout(manager, session, context, config));
  }

  @Override
  public Logout.RemoteLogout get() {
    // Java evaluates arguments left to right, so managerProvider is asked first. If any provider
    // throws, the later ones and the module call are skipped.
    return provide(module, managerProvider.get(), sessionProvider.get(), contextProvider.get(), configProvider.get());
  }
}
