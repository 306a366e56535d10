package com.selmelor.dralerel.ui.efr.registration.seconddevicelogin.nfc;

import androidx.lifecycle.ViewModelProvider;

import app.ui.nfc.NfcScanViewModel;

import com.selmelor.dralerel.ui.efr.registration.nfc.EfrRegNfcScanActivity;
import com.selmelor.dralerel.ui.efr.registration.nfc.EfrRegNfcScanViewModel;

public class EfrLoginNfcScanActivity extends EfrRegNfcScanActivity<NfcScanViewModel> {

    @Override
    public void onInitData() {
        super.onInitData();
        // The instance must also be an EfrRegNfcScanViewModel, or this cast throws
        // ClassCastException when the screen starts.
        EfrRegNfcScanViewModel regNfcScanViewModel = viewModel;
        // Registered after super.onInitData() so the parent's setup runs first; updates stop once
        // this activity is destroyed.
        regNfcScanViewModel.getLivenessState().observe(this, this::handleScanning);
    }

    private void handleScanning(Boolean isScanning) {
        // The value must be non-null, since unboxing null throws; true starts the hook, false
        // cancels it.
        if (isScanning) {
            viewModel.onStartHook();
        } else {
            viewModel.onCancelableHook(false);
        }
    }

    @Override
    public NfcScanViewModel createViewModel() {
        return new ViewModelProvider(this).get(NfcScanViewModel.class);
    }

}
