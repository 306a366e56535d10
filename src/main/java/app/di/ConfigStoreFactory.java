/*
 * Supplies AppUpdateHolder by calling AppModule.configStore2() on the held module. The static
 * provideConfigStore throws NullPointerException if that call returns null.
 */
package app.di;

import app.update2.AppUpdateHolder;

@dagger.internal.QualifierMetadata
public final class ConfigStoreFactory implements dagger.internal.Factory<AppUpdateHolder> {
  public final AppModule module;

  public ConfigStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppUpdateHolder get() {
    // Each call reaches the module method, which builds a new holder each time.
    return provideConfigStore(module);
  }

  public static ConfigStoreFactory create(AppModule module) {
    return new ConfigStoreFactory(module);
  }

  public static AppUpdateHolder provideConfigStore(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.configStore2());
  }
}
