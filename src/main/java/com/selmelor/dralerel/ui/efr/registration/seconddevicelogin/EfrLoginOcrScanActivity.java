package com.selmelor.dralerel.ui.efr.registration.seconddevicelogin;

import androidx.lifecycle.ViewModelProvider;

import app.ui.flow.OcrScanViewModel;

import com.selmelor.dralerel.ui.efr.registration.EfrRegOcrScanActivity;

public class EfrLoginOcrScanActivity extends EfrRegOcrScanActivity<OcrScanViewModel> {

    @Override
    public OcrScanViewModel createViewModel() {
        // Activity-scoped, so the same scan view model survives configuration changes.
        return new ViewModelProvider(this).get(OcrScanViewModel.class);
    }

}
