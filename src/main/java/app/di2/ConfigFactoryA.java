/*
 * Dagger factory that supplies a SettingsViews.SettingsControllerView by calling
 * AppInitModule.provideLogoutListener with no arguments. get() delegates to the static
 * provideConfig, which can also be called without a factory instance.
 */
package app.di2;

import app.view.SettingsViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * This binding has no dependencies. Each get() calls AppInitModule.provideLogoutListener again.
 */
@DaggerGenerated
public final class ConfigFactoryA implements Factory<SettingsViews.SettingsControllerView> {
  public final AppInitModule module;

  public ConfigFactoryA(AppInitModule module) {
    this.module = module;
  }

  @Override
  public SettingsViews.SettingsControllerView get() {
    return provideConfig(module);
  }

  public static ConfigFactoryA create(AppInitModule module) {
    return new ConfigFactoryA(module);
  }

  public static SettingsViews.SettingsControllerView provideConfig(AppInitModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideLogoutListener());
  }
}
