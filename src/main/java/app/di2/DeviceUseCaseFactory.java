/*
 * Dagger factory that builds the BiometricView for the biometric-setting use case from three
 * inputs: the app.payment ComponentFactory, the navigation Injector and the Device model.
 * DeviceModule.provideDeviceManager combines them.
 */
package app.di2;

import javax.inject.Provider;

import app.payment.ComponentFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.model.Device;
import lib.ibm.uc.BiometricSettingUseCase.BiometricView;
import app.navigation.Injector;

@DaggerGenerated
public final class DeviceUseCaseFactory implements Factory<BiometricView> {
  public final DeviceModule module;

  public final Provider<ComponentFactory> sessionProvider;

  public final Provider<Injector> navigatorProvider;

  public final Provider<Device> deviceProvider;

  public DeviceUseCaseFactory(DeviceModule module, Provider<ComponentFactory> sessionProvider,
      Provider<Injector> navigatorProvider, Provider<Device> deviceProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.navigatorProvider = navigatorProvider;
    this.deviceProvider = deviceProvider;
  }

  @Override
  public BiometricView get() {
    // Providers are read in the order session, navigator, device, once each per call; nothing is
    // stored between calls.
    return provideDeviceUseCase(module, sessionProvider.get(), navigatorProvider.get(), deviceProvider.get());
  }

  public static DeviceUseCaseFactory create(DeviceModule module,
      Provider<ComponentFactory> sessionProvider, Provider<Injector> navigatorProvider,
      Provider<Device> deviceProvider) {
    return new DeviceUseCaseFactory(module, sessionProvider, navigatorProvider, deviceProvider);
  }

  public static BiometricView provideDeviceUseCase(DeviceModule instance,
      ComponentFactory session, Injector navigator, Device device) {
    // This uses app.payment.ComponentFactory, not the com.bridenix.manager type of the same name;
    // a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceManager(session, navigator, device));
  }
}
