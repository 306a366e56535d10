/*
 * Builds an OkHttpClient through AppModule's six-argument okHttpClient. To the Context, builder,
 * base URL, IsamInterceptor and token that OkHttpClientFactory passes to DataModule, it adds a
 * boolean debug flag. get() resolves all six providers in declaration order and delegates to
 * provideSecureClient. No client is kept between calls.
 */
package app.di;

import android.content.Context;

import com.bridenix.isam.IsamInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@dagger.internal.QualifierMetadata
public final class SecureOkHttpClientFactory implements Factory<OkHttpClient> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<OkHttpClient.Builder> builderProvider;

  public final Provider<String> baseUrlProvider;

  public final Provider<IsamInterceptor> isamProvider;

  /**
   * Plain String provider, like baseUrlProvider; only the component's wiring tells the two apart,
   * and swapping them would still compile.
   */
  public final Provider<String> tokenProvider;

  /**
   * Boxed Boolean provider; see the unboxing note in get().
   */
  public final Provider<Boolean> debugProvider;

  public SecureOkHttpClientFactory(AppModule module, Provider<Context> contextProvider,
      Provider<OkHttpClient.Builder> builderProvider, Provider<String> baseUrlProvider,
      Provider<IsamInterceptor> isamProvider, Provider<String> tokenProvider,
      Provider<Boolean> debugProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.builderProvider = builderProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.isamProvider = isamProvider;
    this.tokenProvider = tokenProvider;
    this.debugProvider = debugProvider;
  }

  @Override
  public OkHttpClient get() {
    // debugProvider.get() is unboxed into the boolean parameter of provideSecureClient, so a null
    // Boolean throws NullPointerException before the module is reached.
    return provideSecureClient(module, contextProvider.get(), builderProvider.get(), baseUrlProvider.get(), isamProvider.get(), tokenProvider.get(), debugProvider.get());
  }

  public static SecureOkHttpClientFactory create(AppModule module,
      Provider<Context> contextProvider, Provider<OkHttpClient.Builder> builderProvider,
      Provider<String> baseUrlProvider, Provider<IsamInterceptor> isamProvider,
      Provider<String> tokenProvider, Provider<Boolean> debugProvider) {
    return new SecureOkHttpClientFactory(module, contextProvider, builderProvider, baseUrlProvider, isamProvider, tokenProvider, debugProvider);
  }

  public static OkHttpClient provideSecureClient(AppModule module, Context context,
      OkHttpClient.Builder builder, String baseUrl, IsamInterceptor isam, String token,
      boolean debug) {
    // A null client from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.okHttpClient(context, builder, baseUrl, isam, token, debug));
  }
}
