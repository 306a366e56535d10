/*
 * Dagger factory for the DataCallback<FlowState> that AppUpdater receives. It passes the
 * UpdateController from its provider to UpdateModule.provideStatus, which returns that same
 * controller.
 */
package app.update.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.update3.UpdateController;
import app.flow2.FlowState;
import app.usecase.DataCallback;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StatusFactory implements Factory<DataCallback<FlowState>> {
  public final UpdateModule module;

  public final Provider<UpdateController> provider;

  public StatusFactory(UpdateModule module, Provider<UpdateController> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public DataCallback<FlowState> get() {
    // The component does not wrap this factory in DoubleCheck, so each call asks the controller
    // provider again, and that provider is itself cached.
    return proxyProvideStatus(module, provider.get());
  }

  public static StatusFactory create(UpdateModule module,
      Provider<UpdateController> provider) {
    return new StatusFactory(module, provider);
  }

  public static DataCallback<FlowState> proxyProvideStatus(UpdateModule instance,
      UpdateController client) {
    return Preconditions.checkNotNullFromProvides(instance.provideStatus(client));
  }
}
