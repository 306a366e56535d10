/*
 * Supplies the AccountProvider binding through AppModule.provideModelHolder, whose provider keeps
 * one TransferModel per instance. The proxy's name differs from the module method it calls; a null
 * return raises a NullPointerException.
 */
package app.di3;

import app.model2.AccountProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SessionHolderFactory implements Factory<AccountProvider> {
  public final AppModule module;

  public SessionHolderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AccountProvider get() {
    return proxyProvideSessionHolder(module);
  }

  public static SessionHolderFactory create(AppModule module) {
    return new SessionHolderFactory(module);
  }

  public static AccountProvider proxyProvideSessionHolder(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideModelHolder());
  }
}
