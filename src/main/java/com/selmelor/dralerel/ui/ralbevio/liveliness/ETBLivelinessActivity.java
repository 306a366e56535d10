package com.selmelor.dralerel.ui.ralbevio.liveliness;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.liveliness.DfLivelinessActivity;

import app.onboard.OnboardingViewModel;
import etb.liveness.EtbLivenessViewModel;

/**
 * The liveness step of the existing-customer application (ViewContracts.LivenessActions): the
 * onboarding liveness screen with EtbLivenessViewModel.
 */
public class ETBLivelinessActivity extends DfLivelinessActivity<EtbLivenessViewModel> {

    @Override
    public OnboardingViewModel createViewModel() {
        return new ViewModelProvider(this).get(EtbLivenessViewModel.class);
    }
}
