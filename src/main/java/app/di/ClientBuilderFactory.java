/*
 * Supplies an OkHttpClient.Builder from AppModule.defaultOkHttpBuilder with no inputs; each get()
 * calls the module again and keeps nothing between calls.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@dagger.internal.QualifierMetadata
public final class ClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  public final AppModule module;

  public ClientBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideClientBuilder(module);
  }

  public static ClientBuilderFactory create(AppModule module) {
    return new ClientBuilderFactory(module);
  }

  public static OkHttpClient.Builder provideClientBuilder(AppModule module) {
    // A null builder from the module becomes a NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(module.defaultOkHttpBuilder());
  }
}
