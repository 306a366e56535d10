/*
 * Turns a BiometricManager.DeviceHolder into a Device through AppModule.device. get() first
 * resolves the holder from configProvider, then hands it to provideDevice; nothing is cached
 * between calls.
 */
package app.di;

import app.flow2.BiometricManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.model.Device;

@dagger.internal.QualifierMetadata
public final class DeviceFactory implements Factory<Device> {
  public final AppModule module;

  /**
   * Holder source, asked for a value again on every get().
   */
  public final Provider<BiometricManager.DeviceHolder> configProvider;

  public DeviceFactory(AppModule module, Provider<BiometricManager.DeviceHolder> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public Device get() {
    return provideDevice(module, configProvider.get());
  }

  public static DeviceFactory create(AppModule module,
      Provider<BiometricManager.DeviceHolder> configProvider) {
    return new DeviceFactory(module, configProvider);
  }

  public static Device provideDevice(AppModule module, BiometricManager.DeviceHolder config) {
    // A null Device from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.device(config));
  }
}
