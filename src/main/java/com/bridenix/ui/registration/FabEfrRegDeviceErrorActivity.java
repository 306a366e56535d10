/*
 * Supplies the device-error step's view model, fetched as DeviceErrorViewModel and cast unchecked
 * to VM, so a subclass VM fails only where it is used.
 */
package com.bridenix.ui.registration;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.BaseActivity;

import onboarding.DeviceErrorViewModel;

public class FabEfrRegDeviceErrorActivity<VM extends DeviceErrorViewModel>  extends BaseActivity<VM> {

    @Override
    public VM createViewModel() {
        return (VM) new ViewModelProvider(this).get(DeviceErrorViewModel.class);
    }

}
