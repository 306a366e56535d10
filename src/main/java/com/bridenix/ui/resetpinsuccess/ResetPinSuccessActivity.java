/*
 * Confirms a finished PIN reset with a single done button, which asks the view model to finish the
 * screen. During setup it resets and clears ApiRequestTracker and hides the toolbar back button;
 * the system back key goes to cancelPending instead of finishing.
 */
package com.bridenix.ui.resetpinsuccess;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;

import app.constants.ViewUtils;
import app.core2.ApiRequestTracker;

import pinsuccess.ResetPinSuccessViewModel;

public class ResetPinSuccessActivity extends BaseActivity<ResetPinSuccessViewModel> {
    public Button doneButton;

    @Override
    public void onRegisterListeners() {
        // Both calls are static, so they act on tracker state that is not held by this activity;
        // reset runs before clear.
        ApiRequestTracker.reset();
        ApiRequestTracker.clear();
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(doneButton, this::onDoneClicked);
    }

    private void onDoneClicked(View v) {
        viewModel.finishScreen();
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.Text.TITLE_RESET_PIN);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.LAYOUT_RESET_PIN_SUCCESS;
    }

    @Override
    public ResetPinSuccessViewModel createViewModel() {
        return new ViewModelProvider(this).get(ResetPinSuccessViewModel.class);
    }

    @Override
    public void onBackPressed() {
        viewModel.cancelPending();
    }

    @Override
    public void setupViews() {
        doneButton = findViewById(AppResources.Id.ACTION_BUTTON);
    }
}
