package com.selmelor.dralerel.ui.efr.registration.seconddevicelogin;

import androidx.lifecycle.ViewModelProvider;

import app.ui.flow.DeviceLoginViewModel;

import com.selmelor.dralerel.ui.DfVerifyCardNumberActivity;

public class EfrLoginVerifyCardNumberActivity extends DfVerifyCardNumberActivity<DeviceLoginViewModel> {

    @Override
    public DeviceLoginViewModel createViewModel() {
        // Reuses the shared card-number screen, bound to an activity-scoped device-login view
        // model.
        return new ViewModelProvider(this).get(DeviceLoginViewModel.class);
    }

}
