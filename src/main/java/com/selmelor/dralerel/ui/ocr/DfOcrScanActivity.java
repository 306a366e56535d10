package com.selmelor.dralerel.ui.ocr;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.BaseActivity;

import app.ocr.OcrScanViewModel;

/**
 * The ID scan step of self onboarding (ActionContracts.OcrScanViewCallbacks).
 */
public class DfOcrScanActivity<VM extends OcrScanViewModel> extends BaseActivity<VM> {

    @Override
    public VM createViewModel() {
        // Always fetches OcrScanViewModel itself; subclasses with a narrower VM override this.
        return (VM) new ViewModelProvider(this).get(OcrScanViewModel.class);
    }
}
