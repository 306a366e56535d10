/*
 * Supplies the liveness step's view model, fetched as LivenessViewModel and cast unchecked to VM,
 * so a subclass VM fails only where it is used.
 */
package com.bridenix.ui.registration;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.BaseActivity;

import onboarding.LivenessViewModel;

public class FabEfrRegLivenessActivity<VM extends LivenessViewModel> extends BaseActivity<VM> {

    @Override
    public VM createViewModel() {
        return (VM) new ViewModelProvider(this).get(LivenessViewModel.class);
    }
}
