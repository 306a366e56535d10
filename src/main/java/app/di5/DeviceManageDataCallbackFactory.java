/*
 * Supplies a FlowState data callback by handing a DeviceDelinkFlow to
 * DeviceManageModule.provideScheduler. get() reads the flow from its provider on each call and
 * hands off to the static provideService. That method rejects a null result with
 * NullPointerException, and no value is cached here.
 */
package app.di5;

import app.card.flow.DeviceDelinkFlow;
import app.flow2.FlowState;
import app.usecase.DataCallback;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DeviceManageDataCallbackFactory implements Factory<DataCallback<FlowState>> {
  public final DeviceManageModule module;

  /**
   * The flow is requested only when get() runs, not when the factory is built.
   */
  public final Provider<DeviceDelinkFlow> deviceDelinkFlowProvider;

  public DeviceManageDataCallbackFactory(DeviceManageModule module, Provider<DeviceDelinkFlow> deviceDelinkFlowProvider) {
    this.module = module;
    this.deviceDelinkFlowProvider = deviceDelinkFlowProvider;
  }

  @Override
  public DataCallback<FlowState> get() {
    return provideService(module, deviceDelinkFlowProvider.get());
  }

  public static DeviceManageDataCallbackFactory create(DeviceManageModule module,
      Provider<DeviceDelinkFlow> deviceDelinkFlowProvider) {
    return new DeviceManageDataCallbackFactory(module, deviceDelinkFlowProvider);
  }

  public static DataCallback<FlowState> provideService(DeviceManageModule instance,
      DeviceDelinkFlow deviceDelinkFlow) {
    return Preconditions.checkNotNullFromProvides(instance.provideScheduler(deviceDelinkFlow));
  }
}
