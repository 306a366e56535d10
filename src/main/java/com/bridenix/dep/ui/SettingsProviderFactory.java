/*
 * Supplies the LoginViews.LoginPresenter by calling SettingsModule.provideSettings on each get(),
 * with no caching. If the module returns null, it throws NullPointerException instead of passing
 * the null on.
 */
package com.bridenix.dep.ui;

import app.view.LoginViews;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SettingsProviderFactory implements Factory<LoginViews.LoginPresenter> {
  public final SettingsModule module;

  public SettingsProviderFactory(SettingsModule module) {
    this.module = module;
  }

  @Override
  public LoginViews.LoginPresenter get() {
    return provideSettings(module);
  }

  public static SettingsProviderFactory create(SettingsModule module) {
    return new SettingsProviderFactory(module);
  }

  public static LoginViews.LoginPresenter provideSettings(SettingsModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettings());
  }
}
