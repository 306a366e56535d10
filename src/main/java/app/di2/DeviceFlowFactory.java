/*
 * Supplies DeviceFlow directly from DeviceModule.provideDeviceV2 with no other inputs. It throws
 * NullPointerException on a null result, and get calls the module again each time.
 */
package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import app.payment.DeviceFlow;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

@DaggerGenerated
public final class DeviceFlowFactory implements Factory<DeviceFlow> {
  public final DeviceModule module;

  public DeviceFlowFactory(DeviceModule module) {
    this.module = module;
  }

  public static DeviceFlowFactory create(DeviceModule module) {
    return new DeviceFlowFactory(module);
  }

  public static DeviceFlow provide(DeviceModule instance) {
    return checkNotNullFromProvides(instance.provideDeviceV2());
  }

  @Override
  public DeviceFlow get() {
    return provide(module);
  }
}
