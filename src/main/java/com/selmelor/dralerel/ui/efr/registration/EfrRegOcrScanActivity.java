package com.selmelor.dralerel.ui.efr.registration;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.BaseActivity;

/**
 * The ID scan step of the EFR registration (EfrRegOcrScanViewModel).
 */
public class EfrRegOcrScanActivity<VM extends EfrRegOcrScanViewModel> extends BaseActivity<VM> {

    @Override
    public VM createViewModel() {
        // Always fetches EfrRegOcrScanViewModel itself; subclasses with a narrower VM override this.
        return (VM) new ViewModelProvider(this).get(EfrRegOcrScanViewModel.class);
    }
}
