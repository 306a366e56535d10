/*
 * Adapts TopicModule.provideTopic to a Provider; each get() calls the module again with no
 * caching, and a null presenter throws NullPointerException. get() routes through the static
 * proxyProvideTopic, which can also be called directly.
 */
package com.bridenix.dep.ui;

import app.view.ConfirmViews;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class TopicModuleFactory implements Factory<ConfirmViews.ConfirmPresenter> {
  public final TopicModule module;

  public TopicModuleFactory(TopicModule module) {
    this.module = module;
  }

  @Override
  public ConfirmViews.ConfirmPresenter get() {
    return proxyProvideTopic(module);
  }

  public static TopicModuleFactory create(TopicModule module) {
    return new TopicModuleFactory(module);
  }

  public static ConfirmViews.ConfirmPresenter proxyProvideTopic(TopicModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTopic());
  }
}
