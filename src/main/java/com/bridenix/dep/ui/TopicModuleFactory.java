package com.bridenix.dep.ui;

import contract.ConfirmContract;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped factory. Each get() calls provideTopic, which checks AppRegistry again every time.
 */
@DaggerGenerated
public final class TopicModuleFactory implements Factory<ConfirmContract.ConfirmPresenter> {
  public final TopicModule module;

  public TopicModuleFactory(TopicModule module) {
    this.module = module;
  }

  @Override
  public ConfirmContract.ConfirmPresenter get() {
    return proxyProvideTopic(module);
  }

  public static TopicModuleFactory create(TopicModule module) {
    return new TopicModuleFactory(module);
  }

  public static ConfirmContract.ConfirmPresenter proxyProvideTopic(TopicModule instance) {
    // A null presenter throws NullPointerException. The empty fallback covers only a missing
    // session keeper.
    return Preconditions.checkNotNullFromProvides(instance.provideTopic());
  }
}
