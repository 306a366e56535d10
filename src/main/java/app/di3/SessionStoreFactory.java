/*
 * Supplies AbstractProfileAuthenticator.AccountHolder from AppModule.provideSessionStoreProvider,
 * whose holder creates a new TransferModel on each createAccount call. In this file only the
 * static proxy calls the module, and it throws a NullPointerException on a null return.
 */
package app.di3;

import com.bridenix.manager.AbstractProfileAuthenticator;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SessionStoreFactory implements Factory<AbstractProfileAuthenticator.AccountHolder> {
  public final AppModule module;

  public SessionStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AbstractProfileAuthenticator.AccountHolder get() {
    return proxyProvideSessionStore(module);
  }

  public static SessionStoreFactory create(AppModule module) {
    return new SessionStoreFactory(module);
  }

  public static AbstractProfileAuthenticator.AccountHolder proxyProvideSessionStore(
      AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionStoreProvider());
  }
}
