package com.bridenix.ui.registration;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.BaseActivity;

import onboarding.SecondDeviceLoginViewModel;

/**
 * Supplies the second-device login step's view model, fetched as SecondDeviceLoginViewModel and
 * cast unchecked to VM, so a subclass VM fails only where used.
 */
public class FabEfrSecondDeviceLoginActivity<VM extends SecondDeviceLoginViewModel> extends BaseActivity<VM> {

    @Override
    public VM createViewModel() {
        return (VM) new ViewModelProvider(this).get(SecondDeviceLoginViewModel.class);
    }

}
