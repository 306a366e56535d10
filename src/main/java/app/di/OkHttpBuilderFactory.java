/*
 * Supplies an OkHttpClient.Builder from DataModule.defaultOkHttpBuilder with no inputs; each get()
 * calls the module again and keeps nothing between calls.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

@dagger.internal.QualifierMetadata
public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
  public final DataModule module;

  public OkHttpBuilderFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpBuilder(module);
  }

  public static OkHttpBuilderFactory create(DataModule module) {
    return new OkHttpBuilderFactory(module);
  }

  public static OkHttpClient.Builder provideOkHttpBuilder(DataModule module) {
    // A null builder from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.defaultOkHttpBuilder());
  }
}
