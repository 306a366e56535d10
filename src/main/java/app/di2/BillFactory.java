package app.di2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import app.payment.CardPresenter;
import app.view.CardViews2;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

/**
 * Supplies CardViews2.CardPresenter by passing a CardPresenter to
 * ControllerModule.provideController.
 */
@DaggerGenerated
public final class BillFactory implements Factory<CardViews2.CardPresenter> {
  public final ControllerModule module;

  public final Provider<CardPresenter> settingsProvider;

  public BillFactory(ControllerModule module, Provider<CardPresenter> settingsProvider) {
    this.module = module;
    this.settingsProvider = settingsProvider;
  }

  public static BillFactory create(ControllerModule module, Provider<CardPresenter> settingsProvider) {
    return new BillFactory(module, settingsProvider);
  }

  /**
   * A null from the module throws NullPointerException. Nothing is cached here, so any reuse
   * depends on the caller.
   */
  public static CardViews2.CardPresenter provide(ControllerModule instance, CardPresenter settings) {
    return checkNotNullFromProvides(instance.provideController(settings));
  }

  @Override
  public CardViews2.CardPresenter get() {
    return provide(module, settingsProvider.get());
  }
}
