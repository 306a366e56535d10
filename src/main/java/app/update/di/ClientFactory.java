/*
 * Dagger factory that supplies the UpdateController by taking an Injector from its provider and
 * handing it to UpdateModule.provideClient.
 */
package app.update.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.navigation.Injector;

import app.update3.UpdateController;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClientFactory implements Factory<UpdateController> {
  public final UpdateModule module;

  public final Provider<Injector> provider;

  public ClientFactory(UpdateModule module, Provider<Injector> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UpdateController get() {
    // Resolves the Injector from the provider on each call; caching comes from the DoubleCheck
    // wrapper the component puts around this factory.
    return proxyProvideClient(module, provider.get());
  }

  public static ClientFactory create(UpdateModule module, Provider<Injector> provider) {
    return new ClientFactory(module, provider);
  }

  // Throws through checkNotNullFromProvides if the module method returns null.
  public static UpdateController proxyProvideClient(UpdateModule instance, Injector service) {
    return Preconditions.checkNotNullFromProvides(instance.provideClient(service));
  }
}
