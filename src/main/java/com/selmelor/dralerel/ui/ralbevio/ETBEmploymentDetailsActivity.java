/*
 * Reuses the shared employment details screen with its own view model and hides the mobile and
 * email group.
 */
package com.selmelor.dralerel.ui.ralbevio;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.ui.selfonboarding.EmploymentDetailsActivity;

import app.ralbevio.ETBEmploymentDetailsViewModel;

public class ETBEmploymentDetailsActivity extends EmploymentDetailsActivity<ETBEmploymentDetailsViewModel> {

    @Override
    public ETBEmploymentDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(ETBEmploymentDetailsViewModel.class);
    }

    @Override
    public void onRegisterListeners() {
        super.onRegisterListeners();
        // This runs after the parent's listener registration, so the group ends up hidden whatever
        // the parent set.
        mobileEmailGroup.setVisibility(View.GONE);
    }
}
