/*
 * Dagger factory exposing the UpdateController as the UpdateApp presenter. Each get() takes the
 * controller from controllerProvider and passes it through UpdateAppModule.provideUpdateListener.
 * A null result raises NullPointerException through checkNotNullFromProvides. The component caches
 * this factory, and it is what injectUpdateApp assigns to updatePresenter.
 */
package app.update3;

import javax.inject.Provider;

import lib.ibm.uc.UpdateApp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class UpdateListenerFactory implements Factory<UpdateApp.UpdatePresenter> {
  public final UpdateAppModule module;

  public final Provider<UpdateController> controllerProvider;

  public UpdateListenerFactory(UpdateAppModule module,
      Provider<UpdateController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public UpdateApp.UpdatePresenter get() {
    return proxyProvideUpdateListener(module, controllerProvider.get());
  }

  public static UpdateListenerFactory create(UpdateAppModule module,
      Provider<UpdateController> controllerProvider) {
    return new UpdateListenerFactory(module, controllerProvider);
  }

  public static UpdateApp.UpdatePresenter proxyProvideUpdateListener(UpdateAppModule instance,
      UpdateController controller) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateListener(controller));
  }
}
