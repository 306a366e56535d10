/*
 * Reuses the shared card benefits screen with a view model from ViewModelProvider, and hides the
 * promo code view.
 */
package com.selmelor.dralerel.ui.ralbevio;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.selfonboarding.CardBenefitsActivity;

import app.ralbevio.ETBCardBenefitsViewModel;

public class ETBCardBenefitsActivity extends CardBenefitsActivity<ETBCardBenefitsViewModel> {

    @Override
    public ETBCardBenefitsViewModel createViewModel() {
        return new ViewModelProvider(this).get(ETBCardBenefitsViewModel.class);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // This runs after super.setupViews, so the parent's setup cannot leave the promo code view
        // showing.
        promoCodeView.setVisibility(View.GONE);
    }
}
