/*
 * Supplies com.bridenix.manager.ComponentFactory, written with its full package name because
 * AppModule also imports app.payment.ComponentFactory. get forwards to the proxy, which calls
 * AppModule.provideSettingsManager for a ManagerFactoryImpl and rejects null with a
 * NullPointerException.
 */
package app.di3;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class SettingsManagerFactory implements Factory<com.bridenix.manager.ComponentFactory> {
  public final AppModule module;

  public SettingsManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public com.bridenix.manager.ComponentFactory get() {
    return proxyProvideSettingsManager(module);
  }

  public static SettingsManagerFactory create(AppModule module) {
    return new SettingsManagerFactory(module);
  }

  public static com.bridenix.manager.ComponentFactory proxyProvideSettingsManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSettingsManager());
  }
}
