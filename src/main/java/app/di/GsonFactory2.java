package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies Gson from DataModule with no inputs. Each get() calls module.gson() again, and nothing
 * is cached here.
 */
@dagger.internal.QualifierMetadata
public final class GsonFactory2 implements Factory<Gson> {
  public final DataModule module;

  public GsonFactory2(DataModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static GsonFactory2 create(DataModule module) {
    return new GsonFactory2(module);
  }

  public static Gson provideGson(DataModule module) {
    return Preconditions.checkNotNullFromProvides(module.gson());
  }
}
