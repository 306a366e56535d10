/*
 * Supplies Gson by calling AppModule.gson(), which builds a lenient instance with snake_case field
 * naming. Without a scope around this factory, each get() builds a new Gson.
 */
package app.di;

import com.google.gson.Gson;

@dagger.internal.QualifierMetadata
public final class GsonFactory implements dagger.internal.Factory<Gson> {
  public final AppModule module;

  public GsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static GsonFactory create(AppModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.gson());
  }
}
