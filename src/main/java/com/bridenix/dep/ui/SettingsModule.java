package com.bridenix.dep.ui;

import app.di.ApplicationScope;
import app.cropimage.FeatureRegistry;
import app.payment.EmptyListeners;
import app.view.LoginViews;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingsModule {

  // Falls back to the shared no-op presenter when the feature is not registered.
  @ApplicationScope
  @Provides
  public LoginViews.LoginPresenter provideSettings() {
    // Scoped, so the registry is read on the first request per component. A login feature
    // registered after that is not used by it.
    if (FeatureRegistry.getLoginFeature() != null) {
      return FeatureRegistry.loginFeature.getLoginPresenter();
    } else {
      return EmptyListeners.emptyDoneListener;
    }
  }
}
