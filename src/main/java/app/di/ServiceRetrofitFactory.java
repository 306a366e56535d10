/*
 * Builds a Retrofit through AppModule.retrofit from a Gson, an OkHttpClient and a base URL string,
 * drawn from the providers on every get(). It mirrors NetworkRetrofitFactory, except that
 * AppModule, not DataModule, does the building.
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@dagger.internal.QualifierMetadata
public final class ServiceRetrofitFactory implements Factory<Retrofit> {
  public final AppModule module;

  public final Provider<Gson> gsonProvider;

  /**
   * OkHttpClientFactory and SecureOkHttpClientFactory both produce this type, so the component's
   * wiring decides which client this Retrofit uses.
   */
  public final Provider<OkHttpClient> clientProvider;

  public final Provider<String> baseUrlProvider;

  public ServiceRetrofitFactory(AppModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    // Resolution order is Gson, then client, then base URL, and nothing is cached between calls.
    return provideServiceRetrofit(module, gsonProvider.get(), clientProvider.get(), baseUrlProvider.get());
  }

  public static ServiceRetrofitFactory create(AppModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient> clientProvider, Provider<String> baseUrlProvider) {
    return new ServiceRetrofitFactory(module, gsonProvider, clientProvider, baseUrlProvider);
  }

  public static Retrofit provideServiceRetrofit(AppModule module, Gson gson, OkHttpClient client,
      String baseUrl) {
    // A null Retrofit from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.retrofit(gson, client, baseUrl));
  }
}
