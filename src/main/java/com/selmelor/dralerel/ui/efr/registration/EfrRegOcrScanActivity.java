package com.selmelor.dralerel.ui.efr.registration;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.registration.FabEfrRegOcrScanActivity;

/**
 * The ID scan step of the EFR registration (EfrRegOcrScanViewModel).
 */
public class EfrRegOcrScanActivity<VM extends EfrRegOcrScanViewModel> extends FabEfrRegOcrScanActivity<VM> {

    @Override
    public VM createViewModel() {
        // Always fetches EfrRegOcrScanViewModel itself; subclasses with a narrower VM override this.
        return (VM) new ViewModelProvider(this).get(EfrRegOcrScanViewModel.class);
    }
}
