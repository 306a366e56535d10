package app.di;

import app.flow2.LocaleUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies LocaleUtils from AppModule.appContextProvider with no inputs. IsamInterceptorFactory takes this
 * type as its repository argument.
 */
@dagger.internal.QualifierMetadata
public final class StoreFactory implements Factory<LocaleUtils> {
  public final AppModule module;

  public StoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public LocaleUtils get() {
    return provideStore(module);
  }

  public static StoreFactory create(AppModule module) {
    return new StoreFactory(module);
  }

  public static LocaleUtils provideStore(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.appContextProvider());
  }
}
