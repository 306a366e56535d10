/*
 * Supplies the NFC get-ready step's view model, fetched as NfcGetReadyViewModel and cast unchecked
 * to VM, so a subclass VM fails only where it is used.
 */
package com.bridenix.ui.registration;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.BaseActivity;

import onboarding.NfcGetReadyViewModel;

public class FabEfrRegNfcGetReadyActivity<VM extends NfcGetReadyViewModel> extends BaseActivity<VM> {

    @Override
    public VM createViewModel() {
        return (VM) new ViewModelProvider(this).get(NfcGetReadyViewModel.class);
    }

}
