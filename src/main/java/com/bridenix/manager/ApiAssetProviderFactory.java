/*
 * Dagger factory for ApiAssetProvider: get() takes a Context from the provider on each call and
 * returns a new ApiAssetProvider, create wraps a Context provider, and newInstance builds one
 * directly from a Context; nothing is cached.
 */
package com.bridenix.manager;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
public final class ApiAssetProviderFactory implements Factory<ApiAssetProvider> {
  public final Provider<Context> contextProvider;

  public ApiAssetProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiAssetProvider get() {
    return new ApiAssetProvider(contextProvider.get());
  }

  public static ApiAssetProviderFactory create(Provider<Context> contextProvider) {
    return new ApiAssetProviderFactory(contextProvider);
  }

  public static ApiAssetProvider newInstance(Context context) {
    return new ApiAssetProvider(context);
  }
}
