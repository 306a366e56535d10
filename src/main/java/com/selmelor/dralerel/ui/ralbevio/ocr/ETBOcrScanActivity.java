package com.selmelor.dralerel.ui.ralbevio.ocr;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.ocr.DfOcrScanActivity;

import app.etb.ocr.ETBOcrScanViewModel;

/**
 * The ID scan step of the existing-customer application (ViewContracts.EtbOcrCallbacks).
 */
public class ETBOcrScanActivity extends DfOcrScanActivity<ETBOcrScanViewModel> {

    @Override
    public ETBOcrScanViewModel createViewModel() {
        return new ViewModelProvider(this).get(ETBOcrScanViewModel.class);
    }
}
