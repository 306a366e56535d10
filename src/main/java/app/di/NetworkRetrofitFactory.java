/*
 * Builds a Retrofit through DataModule.retrofit from a Gson, an OkHttpClient and a base URL
 * string, each taken from its provider on every get(). ServiceRetrofitFactory follows the same
 * path with AppModule, so the two differ only in which module's retrofit method runs.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@dagger.internal.QualifierMetadata
public final class NetworkRetrofitFactory implements Factory<Retrofit> {
  public final DataModule module;

  public final Provider<Gson> gsonProvider;

  public final Provider<OkHttpClient> clientProvider;

  /**
   * Plain String provider that this class never checks; what an empty or malformed URL causes
   * depends on DataModule.retrofit.
   */
  public final Provider<String> baseUrlProvider;

  public NetworkRetrofitFactory(DataModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Resolution order is Gson, then client, then base URL; the client provider may itself resolve
    // a whole chain of inputs.
    return provideRetrofit(module, gsonProvider.get(), clientProvider.get(), baseUrlProvider.get());
  }

  public static NetworkRetrofitFactory create(DataModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    return new NetworkRetrofitFactory(module, gsonProvider, clientProvider, baseUrlProvider);
  }

  public static Retrofit provideRetrofit(DataModule module, Gson gson, OkHttpClient client,
      String baseUrl) {
    // A null Retrofit from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.retrofit(gson, client, baseUrl));
  }
}
