/*
 * Dagger factory that builds CardValidator instances through ControllerModule.provideLogger. get()
 * resolves a CardPresenter, then the static provideInstance calls the module and rejects a null
 * result; create and the constructor only store the module and provider.
 */
package app.di2;

import lib.ibm.uc.AddCard.CardValidator;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.payment.CardPresenter;

import javax.inject.Provider;

/**
 * Unscoped: each get() resolves the cache repository and asks ControllerModule for a new logger.
 */
@DaggerGenerated
public final class LoggerFactory implements Factory<CardValidator> {
  public final ControllerModule module;

  public final Provider<CardPresenter> cacheRepositoryProvider;

  public LoggerFactory(ControllerModule module,
      Provider<CardPresenter> cacheRepositoryProvider) {
    this.module = module;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  @Override
  public CardValidator get() {
    return provideInstance(module, cacheRepositoryProvider.get());
  }

  public static LoggerFactory create(ControllerModule module,
      Provider<CardPresenter> cacheRepositoryProvider) {
    return new LoggerFactory(module, cacheRepositoryProvider);
  }

  public static CardValidator provideInstance(ControllerModule module,
      CardPresenter cacheRepository) {
    // checkNotNullFromProvides throws NullPointerException if provideLogger returns null, so no
    // null CardValidator is injected.
    return Preconditions.checkNotNullFromProvides(module.provideLogger(cacheRepository));
  }
}
