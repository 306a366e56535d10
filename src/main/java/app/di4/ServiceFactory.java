/*
 * Produces a ScreenBinder by giving the Injector from its provider to
 * AppModule.provideCoreService, and calls the module again on each get(). The static provide can
 * also be called directly when an Injector is already at hand. A null result there throws
 * NullPointerException.
 */
package app.di4;

import app.card.flow.ScreenBinder;
import app.navigation.Injector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@DaggerGenerated
public final class ServiceFactory implements Factory<ScreenBinder> {
  public final AppModule module;

  public final Provider<Injector> provider;

  public ServiceFactory(AppModule module, Provider<Injector> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ScreenBinder get() {
    return provide(module, provider.get());
  }

  public static ServiceFactory create(AppModule module, Provider<Injector> provider) {
    return new ServiceFactory(module, provider);
  }

  public static ScreenBinder provide(AppModule instance, Injector or) {
    return Preconditions.checkNotNullFromProvides(instance.provideCoreService(or));
  }
}
