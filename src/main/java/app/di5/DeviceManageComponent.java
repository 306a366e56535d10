/*
 * Declares the device-management component. It depends on AppComponent for outside bindings, takes
 * DeviceManageModule, and offers one inject overload for each of the three device view models;
 * DaggerDeviceManageComponent implements it.
 */
package app.di5;

import com.selmelor.dralerel.ui.managedevices.DfConfirmDelinkDeviceViewModel;
import com.selmelor.dralerel.ui.managedevices.DfDelinkDeviceSuccessViewModel;
import com.selmelor.dralerel.ui.managedevices.DfDeviceDetailsViewModel;

import app.di.ApplicationScope;
import app.di.AppComponent;
import dagger.Component;

@ApplicationScope
@Component(dependencies = AppComponent.class, modules = {DeviceManageModule.class})
public interface DeviceManageComponent {

    void inject(DfDelinkDeviceSuccessViewModel viewModel);

    void inject(DfConfirmDelinkDeviceViewModel manageDevicesViewModel);

    void inject(DfDeviceDetailsViewModel manageDevicesViewModelDetailsViewModel);

}
