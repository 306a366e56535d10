package app.di2;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import app.payment.DeviceFlow;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

/**
 * Needs nothing beyond the module. Every get() asks DeviceModule again, and a null return throws
 * NullPointerException.
 */
@DaggerGenerated
public final class ApiServiceFactory4 implements Factory<DeviceFlow> {
  public final DeviceModule module;

  public ApiServiceFactory4(DeviceModule module) {
    this.module = module;
  }

  public static ApiServiceFactory4 create(DeviceModule module) {
    return new ApiServiceFactory4(module);
  }

  public static DeviceFlow provide(DeviceModule instance) {
    return checkNotNullFromProvides(instance.provideDeviceV2());
  }

  @Override
  public DeviceFlow get() {
    return provide(module);
  }
}
