/*
 * Supplies a Gson from DataModule.gson with no inputs, asking the module again on each get().
 */
package app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@dagger.internal.QualifierMetadata
public final class DataGsonFactory implements Factory<Gson> {
  public final DataModule module;

  public DataGsonFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static DataGsonFactory create(DataModule module) {
    return new DataGsonFactory(module);
  }

  public static Gson provideGson(DataModule module) {
    // A null from gson() fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.gson());
  }
}
