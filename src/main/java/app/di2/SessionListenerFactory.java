package app.di2;

import app.login.CredentialStore;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import biometric.AuthenticateUseCase.SessionListener;

import javax.inject.Provider;

/**
 * Unscoped: each get() resolves the credential store and asks ServiceModule for a new
 * SessionListener.
 */
@DaggerGenerated
public final class SessionListenerFactory implements Factory<SessionListener> {
  public final ServiceModule module;

  public final Provider<CredentialStore> tokenStoreProvider;

  public SessionListenerFactory(ServiceModule module, Provider<CredentialStore> tokenStoreProvider) {
    this.module = module;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  @Override
  public SessionListener get() {
    return provideInstance(module, tokenStoreProvider.get());
  }

  public static SessionListenerFactory create(ServiceModule module,
      Provider<CredentialStore> tokenStoreProvider) {
    return new SessionListenerFactory(module, tokenStoreProvider);
  }

  /**
   * A null result from provideThemeSource throws NullPointerException instead of being handed
   * out.
   */
  public static SessionListener provideInstance(ServiceModule module,
      CredentialStore tokenStore) {
    return Preconditions.checkNotNullFromProvides(module.provideThemeSource(tokenStore));
  }
}
