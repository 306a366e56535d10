/*
 * Reuses the shared personal details screen, supplying an ETBPersonalDetailsViewModel obtained
 * through ViewModelProvider.
 */
package com.selmelor.dralerel.ui.ralbevio;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.selfonboarding.PersonalDetailsActivity;

import app.ralbevio.ETBPersonalDetailsViewModel;

public class ETBPersonalDetailsActivity extends PersonalDetailsActivity<ETBPersonalDetailsViewModel> {

    @Override
    public ETBPersonalDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(ETBPersonalDetailsViewModel.class);
    }
}
