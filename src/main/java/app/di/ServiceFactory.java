/*
 * Builds ConfigStore values from an AccountHolder. get() resolves the holder from
 * accountHolderProvider and passes it, with the module, to the static provideManagerService, which
 * wraps AppModule.sessionStore. The holder is fetched on each call, so if the provider later
 * yields a different holder, the next store is built from that one.
 */
package app.di;

import com.bridenix.manager.AbstractProfileAuthenticator;
import com.bridenix.manager.ConfigStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for ConfigStore. Each get() calls AppModule.sessionStore(accountHolder) again
 * and keeps no instance.
 */
@dagger.internal.QualifierMetadata
public final class ServiceFactory implements Factory<ConfigStore> {
  public final AppModule component;

  public final Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider;

  public ServiceFactory(AppModule component,
      Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider) {
    this.component = component;
    this.accountHolderProvider = accountHolderProvider;
  }

  @Override
  public ConfigStore get() {
    return provideManagerService(component, accountHolderProvider.get());
  }

  public static ServiceFactory create(AppModule component,
      Provider<AbstractProfileAuthenticator.AccountHolder> accountHolderProvider) {
    return new ServiceFactory(component, accountHolderProvider);
  }

  /**
   * Throws NullPointerException if sessionStore() returns null.
   */
  public static ConfigStore provideManagerService(AppModule component,
      AbstractProfileAuthenticator.AccountHolder accountHolder) {
    return Preconditions.checkNotNullFromProvides(component.sessionStore(accountHolder));
  }
}
