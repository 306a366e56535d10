/*
 * Builds an OkHttpClient through DataModule.okHttpClient from a Context, a starting
 * OkHttpClient.Builder, a base URL, an IsamInterceptor and a token string. get() resolves the five
 * providers in that order and delegates to provideOkHttpClient. SecureOkHttpClientFactory takes
 * the same inputs plus a debug flag and sends them to AppModule instead. No client is kept between
 * calls.
 */
package app.di;

import android.content.Context;

import com.bridenix.isam.IsamInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@dagger.internal.QualifierMetadata
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  public final DataModule module;

  public final Provider<Context> contextProvider;

  public final Provider<OkHttpClient.Builder> builderProvider;

  /**
   * Both this and tokenProvider are bare String providers, so only the component's wiring tells
   * them apart; swapping them would still compile.
   */
  public final Provider<String> baseUrlProvider;

  /**
   * Resolved on every get(), so the interceptor's own inputs are resolved along with it.
   */
  public final Provider<IsamInterceptor> isamProvider;

  public final Provider<String> tokenProvider;

  public OkHttpClientFactory(DataModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> builderProvider, Provider<String> baseUrlProvider,
      Provider<IsamInterceptor> isamProvider, Provider<String> tokenProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.builderProvider = builderProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.isamProvider = isamProvider;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public OkHttpClient get() {
    // If any of the five providers throws, no client is built.
    return provideOkHttpClient(module, contextProvider.get(), builderProvider.get(), baseUrlProvider.get(), isamProvider.get(), tokenProvider.get());
  }

  public static OkHttpClientFactory create(DataModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> builderProvider, Provider<String> baseUrlProvider,
      Provider<IsamInterceptor> isamProvider, Provider<String> tokenProvider) {
    return new OkHttpClientFactory(module, contextProvider, builderProvider, baseUrlProvider, isamProvider, tokenProvider);
  }

  public static OkHttpClient provideOkHttpClient(DataModule module, Context context,
      OkHttpClient.Builder builder, String baseUrl, IsamInterceptor isam, String token) {
    // A null client from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.okHttpClient(context, builder, baseUrl, isam, token));
  }
}
