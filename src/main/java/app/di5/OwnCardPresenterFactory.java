/*
 * Supplies OwnCardContracts.OwnCardPresenter from ManagerModule.provideDefaultSettings(). get()
 * forwards the held module to the static provider method, which rejects a null result with
 * NullPointerException; nothing is cached, so each call asks the module again.
 */
package app.di5;

import app.dralerel.callbacks.OwnCardContracts;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class OwnCardPresenterFactory implements Factory<OwnCardContracts.OwnCardPresenter> {
  public final ManagerModule module;

  public OwnCardPresenterFactory(ManagerModule module) {
    this.module = module;
  }

  @Override
  public OwnCardContracts.OwnCardPresenter get() {
    return provideOwnCardPresenter(module);
  }

  public static OwnCardPresenterFactory create(ManagerModule module) {
    return new OwnCardPresenterFactory(module);
  }

  public static OwnCardContracts.OwnCardPresenter provideOwnCardPresenter(ManagerModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDefaultSettings());
  }
}
