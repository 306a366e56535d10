/*
 * Supplies DeviceFlow instances built from an Injector and a Device. get reads both from their
 * providers on every call, so a new flow gets whatever the providers return at that moment. The
 * static create and newDeviceFlow build the factory, or a flow, straight from given values.
 */
package app.payment;

import javax.inject.Provider;

import dagger.internal.Factory;
import lib.ibm.model.Device;
import app.navigation.Injector;

@dagger.internal.QualifierMetadata
public final class DeviceFlowFactory implements Factory<DeviceFlow> {
  public final Provider<Injector> injectorProvider;

  public final Provider<Device> deviceProvider;

  public DeviceFlowFactory(
      Provider<Injector> injectorProvider,
      Provider<Device> deviceProvider) {
    this.injectorProvider = injectorProvider;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public DeviceFlow get() {
    // Arguments follow the constructor order: injector first, then device.
    DeviceFlow instance = new DeviceFlow(injectorProvider.get(), deviceProvider.get());
    return instance;
  }

  public static DeviceFlowFactory create(
      Provider<Injector> injectorProvider,
      Provider<Device> deviceProvider) {
    return new DeviceFlowFactory(injectorProvider, deviceProvider);
  }

  public static DeviceFlow newDeviceFlow(Injector injector, Device device) {
    return new DeviceFlow(injector, device);
  }
}
