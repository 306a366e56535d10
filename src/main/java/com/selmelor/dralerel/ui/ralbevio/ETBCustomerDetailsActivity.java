/*
 * Reuses the shared customer details screen, supplying an ETBCustomerDetailsViewModel obtained
 * from ViewModelProvider.
 */
package com.selmelor.dralerel.ui.ralbevio;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.selfonboarding.CustomerDetailsActivity;

import app.ralbevio.ETBCustomerDetailsViewModel;

public class ETBCustomerDetailsActivity extends CustomerDetailsActivity<ETBCustomerDetailsViewModel> {

    @Override
    public ETBCustomerDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(ETBCustomerDetailsViewModel.class);
    }
}
