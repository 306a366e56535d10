/*
 * Supplies the account presenter by calling SessionModule.provideSession through the static
 * provideSession. get() hands off to it on each call and caches nothing itself.
 */
package app.di5;

import app.dralerel.callbacks.AccountContracts;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SessionFactory implements Factory<AccountContracts.AccountPresenter> {
  public final SessionModule module;

  public SessionFactory(SessionModule module) {
    this.module = module;
  }

  @Override
  public AccountContracts.AccountPresenter get() {
    return provideSession(module);
  }

  public static SessionFactory create(SessionModule module) {
    return new SessionFactory(module);
  }

  public static AccountContracts.AccountPresenter provideSession(SessionModule instance) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSession());
  }
}
