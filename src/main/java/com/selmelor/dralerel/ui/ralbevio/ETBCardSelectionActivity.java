/*
 * Reuses the shared card selection screen, supplying an ETBCardSelectionViewModel obtained through
 * ViewModelProvider.
 */
package com.selmelor.dralerel.ui.ralbevio;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.selfonboarding.CardSelectionActivity;

import app.ralbevio.ETBCardSelectionViewModel;

public class ETBCardSelectionActivity extends CardSelectionActivity<ETBCardSelectionViewModel> {

    @Override
    public ETBCardSelectionViewModel createViewModel() {
        return new ViewModelProvider(this).get(ETBCardSelectionViewModel.class);
    }
}
