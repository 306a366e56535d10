/*
 * Builds the device-management manager by passing a Context and a FlowState data callback to
 * DeviceManageModule.provideManager. On each call, get() asks both providers for values, the
 * context first and then the callback. It then hands those values and the module to the static
 * provideContextService. Nothing is cached here, so any reuse depends on how the component wraps
 * this factory.
 */
package app.di5;

import android.content.Context;

import app.flow2.FlowState;
import app.usecase.DataCallback;
import app.usecase2.ManageDevicesUseCase;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ContextFactory implements Factory<ManageDevicesUseCase.ManageDevicesManager> {
  public final DeviceManageModule module;

  public final Provider<Context> contextProvider;

  public final Provider<DataCallback<FlowState>> dataCallbackProvider;

  public ContextFactory(DeviceManageModule module, Provider<Context> contextProvider,
      Provider<DataCallback<FlowState>> dataCallbackProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataCallbackProvider = dataCallbackProvider;
  }

  @Override
  public ManageDevicesUseCase.ManageDevicesManager get() {
    return provideContextService(module, contextProvider.get(), dataCallbackProvider.get());
  }

  public static ContextFactory create(DeviceManageModule module,
      Provider<Context> contextProvider, Provider<DataCallback<FlowState>> dataCallbackProvider) {
    return new ContextFactory(module, contextProvider, dataCallbackProvider);
  }

  public static ManageDevicesUseCase.ManageDevicesManager provideContextService(DeviceManageModule instance,
      Context context, DataCallback<FlowState> dataCallback) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideManager(context, dataCallback));
  }
}
