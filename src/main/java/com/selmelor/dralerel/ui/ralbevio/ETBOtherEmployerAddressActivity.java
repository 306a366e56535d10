/*
 * Reuses the shared other-employer address screen, supplying an ETBOtherEmployerAddressViewModel
 * obtained through ViewModelProvider.
 */
package com.selmelor.dralerel.ui.ralbevio;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.selfonboarding.OtherEmployerAddressActivity;

import app.ralbevio.ETBOtherEmployerAddressViewModel;

public class ETBOtherEmployerAddressActivity extends OtherEmployerAddressActivity<ETBOtherEmployerAddressViewModel> {

    @Override
    public ETBOtherEmployerAddressViewModel createViewModel() {
        return new ViewModelProvider(this).get(ETBOtherEmployerAddressViewModel.class);
    }
}
