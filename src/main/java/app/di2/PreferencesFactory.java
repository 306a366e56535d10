/*
 * Dagger factory producing CardDataSource from PaymentModule.provideRepository. get() asks
 * preferencesProvider for an AppConfigManager and delegates to the static provideInstance; create
 * and the constructor store the module and provider without resolving anything.
 */
package app.di2;

import com.bridenix.manager.AppConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.AddCardUseCase.CardDataSource;

import javax.inject.Provider;

/**
 * Unscoped: every get() resolves AppConfigManager and asks PaymentModule for a new CardDataSource.
 */
@DaggerGenerated
public final class PreferencesFactory implements Factory<CardDataSource> {
  public final PaymentModule module;

  public final Provider<AppConfigManager> preferencesProvider;

  public PreferencesFactory(PaymentModule module,
      Provider<AppConfigManager> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public CardDataSource get() {
    // The AppConfigManager is fetched on every call, so the module always receives whatever the
    // provider currently returns, cached or not.
    return provideInstance(module, preferencesProvider.get());
  }

  public static PreferencesFactory create(PaymentModule module,
      Provider<AppConfigManager> preferencesProvider) {
    return new PreferencesFactory(module, preferencesProvider);
  }

  /**
   * A null CardDataSource from the module throws NullPointerException instead of being injected.
   */
  public static CardDataSource provideInstance(PaymentModule module,
      AppConfigManager preferences) {
    return Preconditions.checkNotNullFromProvides(module.provideRepository(preferences));
  }
}
