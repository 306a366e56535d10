/*
 * Supplies the TransferViews.TransferPresenter by calling ConfigModule.provideConfig on each get()
 * and throws NullPointerException on a null result. SecondaryComponentImpl wraps it in
 * DoubleCheck, so the lookup happens once per component.
 */
package com.bridenix.dep.ui;

import app.view.TransferViews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ConfigProviderFactory implements Factory<TransferViews.TransferPresenter> {
  public final ConfigModule module;

  public ConfigProviderFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public TransferViews.TransferPresenter get() {
    return provideConfig(module);
  }

  public static ConfigProviderFactory create(ConfigModule module) {
    return new ConfigProviderFactory(module);
  }

  public static TransferViews.TransferPresenter provideConfig(ConfigModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfig());
  }
}
