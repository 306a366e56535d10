package com.bridenix.dep.ui;

import view.ConfigViews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped: each get() calls provideConfig() again. SecondaryComponentImpl wraps it in DoubleCheck
 * to keep one result.
 */
@DaggerGenerated
public final class ConfigProviderFactory implements Factory<ConfigViews.ConfigPresenter> {
  public final ConfigModule module;

  public ConfigProviderFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public ConfigViews.ConfigPresenter get() {
    return provideConfig(module);
  }

  public static ConfigProviderFactory create(ConfigModule module) {
    return new ConfigProviderFactory(module);
  }

  /**
   * A null presenter from the module throws NullPointerException.
   */
  public static ConfigViews.ConfigPresenter provideConfig(ConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfig());
  }
}
