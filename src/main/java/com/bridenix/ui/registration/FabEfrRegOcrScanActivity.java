package com.bridenix.ui.registration;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.BaseActivity;

import onboarding.OcrScanViewModel;

public  class FabEfrRegOcrScanActivity<VM extends OcrScanViewModel> extends BaseActivity<VM> {

    @Override
    public VM createViewModel() {

        // Always fetches OcrScanViewModel itself; the cast to VM is unchecked.
        return (VM) new ViewModelProvider(this).get(OcrScanViewModel.class);
    }

}
