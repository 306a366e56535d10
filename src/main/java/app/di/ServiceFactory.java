package app.di;

import com.bridenix.manager.ConfigStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for ConfigStore. Each get() calls AppModule.sessionStore() again and keeps no
 * instance.
 */
@dagger.internal.QualifierMetadata
public final class ServiceFactory implements Factory<ConfigStore> {
  public final AppModule component;

  public ServiceFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public ConfigStore get() {
    return provideManagerService(component);
  }

  public static ServiceFactory create(AppModule component) {
    return new ServiceFactory(component);
  }

  /**
   * Throws NullPointerException if configStore2() returns null.
   */
  public static ConfigStore provideManagerService(AppModule component) {
    return Preconditions.checkNotNullFromProvides(component.sessionStore());
  }
}
