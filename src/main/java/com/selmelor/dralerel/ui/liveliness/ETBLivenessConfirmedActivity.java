/*
 * Same confirmation screen and continue button, but backed by a StartViewModel, whose startFlow
 * receives the continue tap.
 */
package com.selmelor.dralerel.ui.liveliness;

import androidx.lifecycle.ViewModelProvider;

import app.onboard.StartViewModel;

public class ETBLivenessConfirmedActivity extends DfLivenessConfirmedActivity<StartViewModel> {
    @Override
    public StartViewModel createViewModel() {
        return new ViewModelProvider(this).get(StartViewModel.class);
    }
}
