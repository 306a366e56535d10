/*
 * Supplies the liveness-confirmed step's view model, always fetched as LivenessConfirmedViewModel
 * and cast unchecked to VM, so a subclass VM fails only where used.
 */
package com.bridenix.ui.registration;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.BaseActivity;

import onboarding.LivenessConfirmedViewModel;

public class FabEfrRegLivenessConfirmedActivity<VM extends LivenessConfirmedViewModel> extends BaseActivity<VM> {

    @Override
    public VM createViewModel() {
        return (VM) new ViewModelProvider(this).get(LivenessConfirmedViewModel.class);
    }
}
