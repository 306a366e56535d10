package devices;

import android.app.Application;

import androidx.annotation.NonNull;

import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import lib.ibm.model.Device;

/**
 * Device management step; gets this device from ShareComponent.
 */
public class DeviceManagementViewModel extends BaseViewModel {

    @Inject
    public Device device;

    public DeviceManagementViewModel(@NonNull Application application) {
        super(application);
    }
}
