/*
 * Supplies the builder bound as the custom OkHttp builder: get() takes the default builder and
 * then the Context from their providers and passes both to NetworkModule.customOkHttpBuilder,
 * throwing if it returns null. As that module method returns the builder it is given, and
 * DaggerAppComponent wraps both bindings in DoubleCheck, the default and custom builders there are
 * one and the same object, so settings added to either show up in both.
 */
package app.di3;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@DaggerGenerated
public final class CustomOkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  public final NetworkModule module;

  public final Provider<OkHttpClient.Builder> defaultOkHttpBuilderProvider;

  public final Provider<Context> contextProvider;

  public CustomOkHttpBuilderFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> defaultOkHttpBuilderProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.defaultOkHttpBuilderProvider = defaultOkHttpBuilderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return proxyProvideCustomOkHttpBuilder(module, defaultOkHttpBuilderProvider.get(), contextProvider.get());
  }

  public static CustomOkHttpBuilderFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> defaultOkHttpBuilderProvider,
      Provider<Context> contextProvider) {
    return new CustomOkHttpBuilderFactory(module, defaultOkHttpBuilderProvider, contextProvider);
  }

  /**
   * Static, so the module method can be called with ready arguments without first making a factory
   * instance.
   */
  public static OkHttpClient.Builder proxyProvideCustomOkHttpBuilder(NetworkModule instance,
      OkHttpClient.Builder builder, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.customOkHttpBuilder(builder, context));
  }
}
