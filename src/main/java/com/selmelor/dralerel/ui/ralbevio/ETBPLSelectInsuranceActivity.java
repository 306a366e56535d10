/*
 * Reuses the shared insurance selection screen, supplying an ETBPLSelectInsuranceViewModel
 * obtained through ViewModelProvider.
 */
package com.selmelor.dralerel.ui.ralbevio;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.selfonboarding.SelectInsuranceActivity;

import app.ralbevio.ETBPLSelectInsuranceViewModel;

public class ETBPLSelectInsuranceActivity extends SelectInsuranceActivity<ETBPLSelectInsuranceViewModel> {

    @Override
    public ETBPLSelectInsuranceViewModel createViewModel() {
        return new ViewModelProvider(this).get(ETBPLSelectInsuranceViewModel.class);
    }
}
