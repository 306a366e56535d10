/*
 * Injects DeviceManagementViewModel and BiometricSettingsViewModel through ShareComponent with no
 * providers or caching. Every injection reads the tracking service, and for devices the device,
 * from AppComponent anew. Every BiometricSettingsViewModel injection calls
 * ConfigFactory.provideConfig with the stored ManagerModule. Builder needs an AppComponent and
 * creates a ManagerModule when none is set.
 */
package com.bridenix.dep.ui;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import app.biometric.BiometricSettingsViewModel;
import devices.DeviceManagementViewModel;

@DaggerGenerated
public final class SyncComponentImpl implements ShareComponent {
  public final SyncComponentImpl self = this;

  /**
   * Kept for injection time; no AppComponent getter runs during construction.
   */
  public final AppComponent dependencies;

  public final ManagerModule module;

  public SyncComponentImpl(ManagerModule managerModuleParam,
      AppComponent appComponentParam) {

    this.dependencies = appComponentParam;
    // The module is stored as given and passed to ConfigFactory on every BiometricSettingsViewModel injection.
    this.module = managerModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @CanIgnoreReturnValue
  public final DeviceManagementViewModel injectSyncView(DeviceManagementViewModel instance) {
    // A null tracking service throws NullPointerException before repository or device is assigned.
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    // The device comes straight from AppComponent each time. A null result throws
    // NullPointerException.
    instance.device = Preconditions.checkNotNullFromComponent(dependencies.getDevice());
    return instance;
  }

  @CanIgnoreReturnValue
  public final BiometricSettingsViewModel injectSyncService(BiometricSettingsViewModel instance) {
    // Same check as above; the presenter is not computed if it fails.
    instance.repository = Preconditions.checkNotNullFromComponent(dependencies.getTrackingService());
    // Nothing wraps this call in DoubleCheck, so whether two view models share a presenter depends
    // only on what provideConfig returns.
    instance.presenter = ConfigFactory.provideConfig(module);
    return instance;
  }

  @Override
  public void injectDeviceManagementViewModel(DeviceManagementViewModel view) {
    injectSyncView(view);
  }

  @Override
  public void injectBiometricSettingsViewModel(BiometricSettingsViewModel service) {
    injectSyncService(service);
  }

  public static final class Builder {
    public ManagerModule module;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Null is rejected with NullPointerException; build() defaults only a module that was never
     * set.
     */
    public Builder module(ManagerModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Without an appComponent, checkBuilderRequirement throws IllegalStateException.
     */
    public ShareComponent build() {
      if (module == null) {
        this.module = new ManagerModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SyncComponentImpl(module, appComponent);
    }
  }
}
