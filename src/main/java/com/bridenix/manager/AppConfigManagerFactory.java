/*
 * Dagger factory that builds AppConfigManager instances: get pulls a Context from its provider and
 * passes it to newInstance, which calls the injected constructor, so every get returns a new
 * manager.
 */
package com.bridenix.manager;

import android.content.Context;

import com.bridenix.ui.util.CategoriesUtil;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class AppConfigManagerFactory<C extends CategoriesUtil.Category> implements Factory<AppConfigManager<C>> {
  public final Provider<Context> contextProvider;

  public AppConfigManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppConfigManager<C> get() {
    return newInstance(contextProvider.get());
  }

  public static <C extends CategoriesUtil.Category> AppConfigManagerFactory<C> create(
      Provider<Context> contextProvider) {
    return new AppConfigManagerFactory<C>(contextProvider);
  }

  /**
   * Static entry point that builds a manager without a factory object; the caller chooses C.
   */
  public static <C extends CategoriesUtil.Category> AppConfigManager<C> newInstance(Context context) {
    return new AppConfigManager<C>(context);
  }
}
