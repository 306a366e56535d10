/*
 * Produces the AuthenticateLogin.LoginInputs by having AuthModule.provideAuthSession combine a
 * ComponentFactory, an AccountHolder, an Android Context and FeatureFlags. get() draws one value
 * from each of the four providers and forwards them to the static provideLogin, which throws
 * NullPointerException when the module returns null. The constructor and create() only record the
 * module and providers, so no work happens until get().
 */
package app.di2;

import android.content.Context;

import com.bridenix.manager.ComponentFactory;
import com.bridenix.manager.AbstractProfileAuthenticator.AccountHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AuthenticateLogin;

import app.payment.FeatureFlags;

/**
 * A {@link Factory} for
 * {@link AuthModule#provideAuthSession(ComponentFactory, AccountHolder, Context, FeatureFlags)}.
 */
@DaggerGenerated
public final class LoginInputsFactory implements Factory<AuthenticateLogin.LoginInputs> {
  public final AuthModule module;

  public final Provider<ComponentFactory> managerProvider;

  /**
   * Resolves to the AccountHolder, which provideLogin receives under the parameter name fab.
   */
  public final Provider<AccountHolder> handlerProvider;

  public final Provider<Context> contextProvider;

  /**
   * FeatureFlags provider, whose value reaches provideLogin as the parameter cache.
   */
  public final Provider<FeatureFlags> settingsProvider;

  public LoginInputsFactory(AuthModule module, Provider<ComponentFactory> managerProvider,
      Provider<AccountHolder> handlerProvider, Provider<Context> contextProvider,
      Provider<FeatureFlags> settingsProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
    this.handlerProvider = handlerProvider;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AuthenticateLogin.LoginInputs get() {
    // Providers are called left to right: manager, account holder, context, then feature flags.
    return provideLogin(module, managerProvider.get(), handlerProvider.get(), contextProvider.get(), settingsProvider.get());
  }

  public static LoginInputsFactory create(AuthModule module,
      Provider<ComponentFactory> managerProvider, Provider<AccountHolder> handlerProvider,
      Provider<Context> contextProvider, Provider<FeatureFlags> settingsProvider) {
    return new LoginInputsFactory(module, managerProvider, handlerProvider, contextProvider, settingsProvider);
  }

  public static AuthenticateLogin.LoginInputs provideLogin(AuthModule instance, ComponentFactory manager,
      AccountHolder fab, Context context, FeatureFlags cache) {
    // Argument order must match provideAuthSession: ComponentFactory, AccountHolder, Context,
    // FeatureFlags.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthSession(manager, fab, context, cache));
  }
}
