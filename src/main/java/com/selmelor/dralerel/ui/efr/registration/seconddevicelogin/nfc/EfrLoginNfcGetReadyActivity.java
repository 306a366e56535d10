package com.selmelor.dralerel.ui.efr.registration.seconddevicelogin.nfc;

import androidx.lifecycle.ViewModelProvider;

import onboarding.NfcGetReadyViewModel;

import com.selmelor.dralerel.ui.efr.registration.nfc.EfrRegNfcGetReadyActivity;

public class EfrLoginNfcGetReadyActivity extends EfrRegNfcGetReadyActivity<NfcGetReadyViewModel> {

    @Override
    public NfcGetReadyViewModel createViewModel() {
        // Activity-scoped, so recreation after rotation returns the same view model.
        return new ViewModelProvider(this).get(NfcGetReadyViewModel.class);
    }

}
