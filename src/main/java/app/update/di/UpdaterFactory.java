/*
 * Dagger factory that supplies the UpdateApp.UpdatePresenter by passing the UpdateController from
 * its provider to UpdateModule.provideUpdater, which returns it unchanged.
 */
package app.update.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.UpdateApp;

import app.update3.UpdateController;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UpdaterFactory implements Factory<UpdateApp.UpdatePresenter> {
  public final UpdateModule module;

  public final Provider<UpdateController> provider;

  public UpdaterFactory(UpdateModule module, Provider<UpdateController> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UpdateApp.UpdatePresenter get() {
    return proxyProvideUpdater(module, provider.get());
  }

  public static UpdaterFactory create(UpdateModule module,
      Provider<UpdateController> provider) {
    return new UpdaterFactory(module, provider);
  }

  public static UpdateApp.UpdatePresenter proxyProvideUpdater(UpdateModule instance,
      UpdateController client) {
    // Throws through checkNotNullFromProvides if the module returns null; the component caches
    // this factory with DoubleCheck.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdater(client));
  }
}
