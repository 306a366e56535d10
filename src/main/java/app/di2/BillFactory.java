package app.di2;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import app.payment.CardPresenter;
import screens.CardContract;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

/**
 * Supplies CardContract.CardPresenter2 by passing a CardPresenter to
 * ControllerModule.provideController.
 */
@DaggerGenerated
public final class BillFactory implements Factory<CardContract.CardPresenter2> {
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
  public static CardContract.CardPresenter2 provide(ControllerModule instance, CardPresenter settings) {
    return checkNotNullFromProvides(instance.provideController(settings));
  }

  @Override
  public CardContract.CardPresenter2 get() {
    return provide(module, settingsProvider.get());
  }
}
