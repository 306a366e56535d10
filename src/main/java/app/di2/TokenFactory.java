/*
 * Supplies a ConnectivityCheckUseCase from AppInitModule.provideConnectivityCheckUseCase,
 * combining an Injector, a CredentialStore and FeatureFlags. get() resolves the three providers in
 * that order and forwards them to the static provideToken, which throws NullPointerException if
 * the module returns null, and create() only records the module and providers.
 */
package app.di2;

import app.login.CredentialStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.navigation.Injector;

import app.payment.ConnectivityCheckUseCase;
import app.payment.FeatureFlags;

/**
 * A {@link Factory} for
 * {@link AppInitModule#provideConnectivityCheckUseCase(Injector, CredentialStore, FeatureFlags)}.
 */
@DaggerGenerated
public final class TokenFactory implements Factory<ConnectivityCheckUseCase> {
  public final AppInitModule module;

  public final Provider<Injector> orProvider;

  /**
   * Provider of the CredentialStore, passed on as session.
   */
  public final Provider<CredentialStore> authProvider;

  /**
   * FeatureFlags provider, whose value becomes the ab argument.
   */
  public final Provider<FeatureFlags> settingsProvider;

  public TokenFactory(AppInitModule module, Provider<Injector> orProvider,
      Provider<CredentialStore> authProvider, Provider<FeatureFlags> settingsProvider) {
    this.module = module;
    this.orProvider = orProvider;
    this.authProvider = authProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ConnectivityCheckUseCase get() {
    return provideToken(module, orProvider.get(), authProvider.get(), settingsProvider.get());
  }

  public static TokenFactory create(AppInitModule module, Provider<Injector> orProvider,
      Provider<CredentialStore> authProvider, Provider<FeatureFlags> settingsProvider) {
    return new TokenFactory(module, orProvider, authProvider, settingsProvider);
  }

  public static ConnectivityCheckUseCase provideToken(AppInitModule instance, Injector bridge,
      CredentialStore session, FeatureFlags ab) {
    // Argument order matches provideConnectivityCheckUseCase: Injector, CredentialStore,
    // FeatureFlags.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectivityCheckUseCase(bridge, session, ab));
  }
}
