/*
 * Reuses the shared boarding terms screen, backing it with an ETBReviewViewModel obtained from
 * ViewModelProvider.
 */
package com.selmelor.dralerel.ui.ralbevio;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.fatca_crs_tnc.DfBoardingTermsActivity;

import app.ralbevio.ETBReviewViewModel;

public class ETBTermsAndConditionActivity extends DfBoardingTermsActivity<ETBReviewViewModel> {

    @Override
    public ETBReviewViewModel createViewModel() {
        return new ViewModelProvider(this).get(ETBReviewViewModel.class);
    }
}
