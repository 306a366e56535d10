/*
 * Shows the outcome of a lead submission on the shared congratulations screen. Card data picks the
 * fail layout for an active or verified result and the success layout otherwise, and message data
 * is passed to loadCardImage. On success the screen logs a lead-created event and picks the BNPL
 * or NTB update text. When the customer is eligible it waits 700 ms and then runs
 * checkVersionAndProceed, which may call onSubmit.
 */
package com.selmelor.dralerel.ui.ralbevio;

import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.model.StatusResult;
import com.selmelor.dralerel.ui.congratulation.DfCongratulationsActivity;
import com.selmelor.pbg.ae.dubaifirst.R;

import app.core.AnalyticsEvents;
import app.core.ReviewPrefs;
import app.di.AppRegistry;

import app.ralbevio.ETBSuccessViewModel;

import lib.ibm.model.Applicant;

import java.util.ArrayList;
import java.util.Objects;

public class ETBSuccessActivity extends DfCongratulationsActivity<ETBSuccessViewModel> {
    /**
     * Read once when the activity is constructed; when it is null, or has no occupation,
     * checkVersionAndProceed does nothing.
     */
    public Applicant customerModel = AppRegistry.getComponent().getUserManager().getApplicant();
    /**
     * Assigned only on the success path of renderState, which is also the only path that schedules
     * checkVersionAndProceed.
     */
    public ReviewPrefs versionHelper;

    @Override
    public void onRegisterListeners() {
        super.onRegisterListeners();
    }

    @Override
    public void onInitData() {
        viewModel.getCardData().observe(this, this::renderState);
        viewModel.getMessageData().observe(this, this::handleMessage);
    }

    @Override
    public ETBSuccessViewModel createViewModel() {
        return new ViewModelProvider(this).get(ETBSuccessViewModel.class);
    }

    private void renderState(StatusResult result) {
        // An active result is checked before a verified one, so it takes precedence and also logs
        // the dedupe event. A null result falls through to the success branch.
        if (result != null && result.isActive()) {
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            trackAppsFlyerEvent(AnalyticsEvents.DEDUPE_LEAD, null);
        } else if (result != null && result.isVerified()) {
            successLayout.setVisibility(View.GONE);
            failLayout.setVisibility(View.VISIBLE);
            errorMessage.setText(getString(R.string.onboarding_conflict));
        } else {
            successLayout.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            if (viewModel.isBnplCard()) {
                signDetailsLabel.setText(viewModel.getBnplUpdateText());
            } else {
                signDetailsLabel.setText(viewModel.getNtbUpdateText());
            }
            trackAppsFlyerEvent(AnalyticsEvents.LEAD_CREATED, null);
            versionHelper = ReviewPrefs.getInstance(this);

            if (viewModel.isEligible()) {
                // Handler() binds to the current thread's looper, and LiveData delivers observer
                // callbacks on the main thread, so the delayed check runs there.
                new Handler().postDelayed(this::checkVersionAndProceed, 700);
            }
        }
    }

    private void retryCheck() {
        checkVersionAndProceed();
    }

    private void handleMessage(String message) {
        loadCardImage(message);
    }

    public void checkVersionAndProceed() {
        ArrayList<String> appUpdateOrReviewItems =
                versionHelper.getReviewList(this);
        // Request a review unless this customer is already recorded for this version
        if (customerModel != null && customerModel.getOccupation() != null) {
            // A null or empty review list always leads to onSubmit.
            if (appUpdateOrReviewItems != null && appUpdateOrReviewItems.size() > 0) {
                // For an occupation value "Salaried" the entry looked up is
                // "Salaried_true17.31.0". If the list contains it, onSubmit is skipped.
                if (!appUpdateOrReviewItems.contains(Objects.requireNonNull(this.customerModel.getOccupation()) + "_true17.31.0")) {
                    viewModel.onSubmit();
                }
            } else {
                viewModel.onSubmit();
            }
        }
    }
}
