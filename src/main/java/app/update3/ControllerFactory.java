/*
 * Dagger factory that builds the UpdateController by passing an Injector from routerProvider to
 * UpdateAppModule.provideUpdateController. Each get() asks the provider for a router.
 */
package app.update3;

import javax.inject.Provider;

import app.navigation.Injector;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ControllerFactory implements Factory<UpdateController> {
  public final UpdateAppModule module;

  public final Provider<Injector> routerProvider;

  public ControllerFactory(UpdateAppModule module, Provider<Injector> routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public UpdateController get() {
    return proxyProvideUpdateController(module, routerProvider.get());
  }

  public static ControllerFactory create(UpdateAppModule module,
      Provider<Injector> routerProvider) {
    return new ControllerFactory(module, routerProvider);
  }

  public static UpdateController proxyProvideUpdateController(UpdateAppModule instance,
      Injector router) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateController(router));
  }
}
