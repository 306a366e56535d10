/*
 * Supplies a ConfirmViews.ConfirmPresenter by calling ServiceModule.provideConfig on each get().
 * That method takes no arguments, so only the module is stored.
 */
package app.di5;

import app.view.ConfirmViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ConfigFactory implements Factory<ConfirmViews.ConfirmPresenter> {
  public final ServiceModule module;

  public ConfigFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public ConfirmViews.ConfirmPresenter get() {
    return provideInstance(module);
  }

  public static ConfigFactory create(ServiceModule module) {
    return new ConfigFactory(module);
  }

  public static ConfirmViews.ConfirmPresenter provideInstance(ServiceModule module) {
    // Whichever presenter ServiceModule picks, a null result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideConfig());
  }
}
