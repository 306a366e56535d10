/*
 * Adapts a CardPresenter into the CardViews.CardPresenter binding by passing it to
 * ControllerModule.provideController on every get. The factory caches nothing, and provide throws
 * NullPointerException if the module returns null.
 */
package app.di2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import app.payment.CardPresenter;
import app.view.CardViews;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

/**
 * Supplies CardViews.CardPresenter by passing a CardPresenter to
 * ControllerModule.provideController.
 */
@DaggerGenerated
public final class BillFactory implements Factory<CardViews.CardPresenter> {
  public final ControllerModule module;

  public final Provider<CardPresenter> settingsProvider;

  public BillFactory(ControllerModule module, Provider<CardPresenter> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  public static BillFactory create(ControllerModule module, Provider<CardPresenter> settingsProvider) {
    return new BillFactory(module, settingsProvider);
  }

  public static CardViews.CardPresenter provide(ControllerModule instance, CardPresenter settings) {
    return checkNotNullFromProvides(instance.provideController(settings));
  }

  @Override
  public CardViews.CardPresenter get() {
    // settingsProvider is resolved before the module is called, so a failure while building the
    // CardPresenter never reaches provideController.
    return provide(module, settingsProvider.get());
  }
}
