/*
 * Supplies a CardValidator by taking one CardPresenter from the provider and passing it to
 * ControllerModule.provideLogger.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import lib.ibm.uc.AddCard.CardValidator;
import app.payment.CardPresenter;

@DaggerGenerated
public final class AdapterFactory implements Factory<CardValidator> {
  public final ControllerModule module;

  public final Provider<CardPresenter> provider;

  public AdapterFactory(ControllerModule module, Provider<CardPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CardValidator get() {
    // Every call reads the provider again and calls the module again, and nothing is cached in
    // this class.
    return provideAdapter(module, provider.get());
  }

  public static AdapterFactory create(ControllerModule module,
      Provider<CardPresenter> provider) {
    return new AdapterFactory(module, provider);
  }

  public static CardValidator provideAdapter(ControllerModule module, CardPresenter fetcher) {
    // checkNotNullFromProvides throws NullPointerException if provideLogger returns null, so get()
    // never hands out a null validator.
    return Preconditions.checkNotNullFromProvides(module.provideLogger(fetcher));
  }
}
