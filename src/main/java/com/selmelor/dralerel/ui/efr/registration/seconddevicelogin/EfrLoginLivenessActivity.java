package com.selmelor.dralerel.ui.efr.registration.seconddevicelogin;

import androidx.lifecycle.ViewModelProvider;

import app.ui.flow.RegistrationLivenessViewModel;

import com.selmelor.dralerel.ui.efr.registration.liveness.EfrRegLivenessActivity;

/**
 * Liveness step of second-device login; only the view model type differs from the registration
 * liveness screen it extends.
 */
public class EfrLoginLivenessActivity extends EfrRegLivenessActivity<RegistrationLivenessViewModel> {

    @Override
    public RegistrationLivenessViewModel createViewModel() {
        // Activity-scoped, so recreation after rotation gets the same view model back.
        return new ViewModelProvider(this).get(RegistrationLivenessViewModel.class);
    }
}
