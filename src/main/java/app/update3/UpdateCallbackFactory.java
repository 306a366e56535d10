/*
 * Dagger factory exposing the UpdateController as a DataCallback. Each get() takes the controller
 * from controllerProvider and returns it through UpdateAppModule.provideUpdateCallback, throwing
 * NullPointerException on a null result. The component does not cache this factory itself, but the
 * controller behind it is cached.
 */
package app.update3;

import javax.inject.Provider;

import app.flow2.FlowState;
import app.usecase.DataCallback;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class UpdateCallbackFactory implements Factory<DataCallback<FlowState>> {
  public final UpdateAppModule module;

  public final Provider<UpdateController> controllerProvider;

  public UpdateCallbackFactory(UpdateAppModule module,
      Provider<UpdateController> controllerProvider) {
    this.module = module;
    this.controllerProvider = controllerProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return proxyProvideUpdateCallback(module, controllerProvider.get());
  }

  public static UpdateCallbackFactory create(UpdateAppModule module,
      Provider<UpdateController> controllerProvider) {
    return new UpdateCallbackFactory(module, controllerProvider);
  }

  public static DataCallback<FlowState> proxyProvideUpdateCallback(UpdateAppModule instance,
      UpdateController controller) {
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateCallback(controller));
  }
}
