package com.bridenix.dep.ui;

import app.di.ApplicationScope;
import app.cropimage.FeatureRegistry;
import app.payment.EmptyListeners;
import app.view.TransferViews;

import dagger.Module;
import dagger.Provides;

@Module
public class ConfigModule {

  // Falls back to the shared no-op presenter when the feature is not registered.
  @ApplicationScope
  @Provides
  public TransferViews.TransferPresenter provideConfig() {
    // The component caches the result, so the registry is read only on the first request. A
    // feature registered after that is not picked up by that component.
    if (FeatureRegistry.getConfigFeature() != null) {
      return FeatureRegistry.configFeature.getConfigPresenter();
    } else {
      return EmptyListeners.emptyLimitListener;
    }
  }
}
