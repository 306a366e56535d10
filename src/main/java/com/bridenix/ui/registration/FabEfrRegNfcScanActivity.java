/*
 * Supplies the NFC scan step's view model, fetched as AppViewModel and cast unchecked to VM, so a
 * subclass VM fails only where it is used.
 */
package com.bridenix.ui.registration;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.BaseActivity;

import onboarding.AppViewModel;

public class FabEfrRegNfcScanActivity <VM extends AppViewModel>  extends BaseActivity<VM> {


    @Override
    public VM createViewModel() {
        return (VM) new ViewModelProvider(this).get(AppViewModel.class);
    }
}
