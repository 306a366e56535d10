/*
 * Reuses the shared card details screen, supplying its own view model through ViewModelProvider.
 */
package com.selmelor.dralerel.ui.ralbevio;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.selfonboarding.CardDetailsActivity;

import app.ralbevio.ETBCardDetailsViewModel;

public class ETBCardDetailsActivity extends CardDetailsActivity<ETBCardDetailsViewModel> {

    @Override
    public ETBCardDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(ETBCardDetailsViewModel.class);
    }
}
