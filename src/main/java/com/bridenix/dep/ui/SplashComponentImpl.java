/*
 * Implements SplashComponent with no bindings: the constructor drops its AppComponent, and
 * inject(SplashActivity) sets nothing. The builder still needs a non-null AppComponent, or build()
 * throws IllegalStateException.
 */
package com.bridenix.dep.ui;

import com.bridenix.ui.splash.SplashActivity;

import app.di.AppComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SplashComponentImpl implements SplashComponent {
  public final SplashComponentImpl splashComponentImpl = this;

  /**
   * The AppComponent argument is not stored.
   */
  public SplashComponentImpl(AppComponent appComponent) {
  }

  public static SplashComponentBuilder builder() {
    return new SplashComponentBuilder();
  }

  public static final class SplashComponentBuilder {
    public AppComponent appComponent;

    private SplashComponentBuilder() {
    }

    public SplashComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SplashComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SplashComponentImpl(appComponent);
    }
  }

  @Override
  public void inject(SplashActivity activity) {
  }
}
