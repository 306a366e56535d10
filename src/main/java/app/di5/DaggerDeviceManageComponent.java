/*
 * Builds and runs the device-management injector. Builder collects a DeviceManageModule and the
 * parent AppComponent. The constructor keeps the parent, and initialize() wraps the module's
 * status-listener factory in a memoizing provider. Each inject overload routes to a helper that
 * fills the view model's repository and flow fields. The tracking service is fetched from the
 * parent on every injection, while the listener comes from the shared provider.
 */
package app.di5;

import com.selmelor.dralerel.ui.managedevices.DfConfirmDelinkDeviceViewModel;
import com.selmelor.dralerel.ui.managedevices.DfDelinkDeviceSuccessViewModel;
import com.selmelor.dralerel.ui.managedevices.DfDeviceDetailsViewModel;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.AppComponent;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.update.listeners.UpdateListeners;

/**
 * Device-management injector. The three device view models get the tracking service from the
 * parent AppComponent and a status listener from DeviceManageModule.
 */
@DaggerGenerated
public final class DaggerDeviceManageComponent implements DeviceManageComponent {
  public final DaggerDeviceManageComponent self = this;

  public final AppComponent uiModule;

  public Provider<UpdateListeners.StatusListener> presenterProvider;

  public DaggerDeviceManageComponent(DeviceManageModule module, AppComponent uiModuleParam) {
    this.uiModule = uiModuleParam;
    initialize(module, uiModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final DeviceManageModule module, final AppComponent uiModuleParam) {
    this.presenterProvider = DoubleCheck.provider(new StatusListenerFactory(module));
  }

  @Override
  public void inject(DfDelinkDeviceSuccessViewModel viewModel) {
    // Each public inject overload is chosen by the view model's static type and forwards to the
    // helper that fills that type's fields.
    injectManageActivity(viewModel);
  }

  @Override
  public void inject(DfConfirmDelinkDeviceViewModel manageDevicesViewModel) {
    injectDeviceActivity(manageDevicesViewModel);
  }

  @Override
  public void inject(DfDeviceDetailsViewModel manageDevicesViewModelDetailsViewModel) {
    injectDeviceListActivity(manageDevicesViewModelDetailsViewModel);
  }

  @CanIgnoreReturnValue
  public final DfConfirmDelinkDeviceViewModel injectDeviceActivity(DfConfirmDelinkDeviceViewModel instance) {
    // A null tracking service throws NullPointerException here, before flow is assigned.
    instance.repository = Preconditions.checkNotNullFromComponent(uiModule.getTrackingService());
    // All three view models receive the one listener instance held by presenterProvider.
    instance.flow = presenterProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final DfDelinkDeviceSuccessViewModel injectManageActivity(DfDelinkDeviceSuccessViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(uiModule.getTrackingService());
    instance.flow = presenterProvider.get();
    return instance;
  }

  @CanIgnoreReturnValue
  public final DfDeviceDetailsViewModel injectDeviceListActivity(
      DfDeviceDetailsViewModel instance) {
    instance.repository = Preconditions.checkNotNullFromComponent(uiModule.getTrackingService());
    instance.flow = presenterProvider.get();
    return instance;
  }

  public static final class Builder {
    public DeviceManageModule module;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder uiModule(DeviceManageModule module) {
      // A null module is rejected at once with NullPointerException; it is not taken as a request
      // for the default.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is optional and defaults to a fresh DeviceManageModule; the parent component is required.
     */
    public DeviceManageComponent build() {
      if (module == null) {
        this.module = new DeviceManageModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDeviceManageComponent(module, appComponent);
    }
  }
}
