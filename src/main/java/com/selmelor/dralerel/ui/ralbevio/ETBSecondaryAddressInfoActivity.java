package com.selmelor.dralerel.ui.ralbevio;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.selfonboarding.SecondaryAddressInfoActivity;

import app.ralbevio.ETBSecondaryAddressInfoViewModel;

/**
 * Base secondary address screen with the ETB view model; ViewModelProvider keeps one instance per
 * activity.
 */
public class ETBSecondaryAddressInfoActivity extends SecondaryAddressInfoActivity<ETBSecondaryAddressInfoViewModel> {

    @Override
    public ETBSecondaryAddressInfoViewModel createViewModel() {
        return new ViewModelProvider(this).get(ETBSecondaryAddressInfoViewModel.class);
    }
}
