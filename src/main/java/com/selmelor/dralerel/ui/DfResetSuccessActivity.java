/*
 * Result screen shown after a password reset or a registration. It clears the request tracker and
 * shows the view model's title and message.
 */
package com.selmelor.dralerel.ui;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.resetsuccess.ResetSuccessActivity;

import app.core2.ApiRequestTracker;

public class DfResetSuccessActivity extends ResetSuccessActivity<PasswordResultViewModel> {

    @Override
    public void onRegisterListeners() {
        super.onRegisterListeners();
        // The instance returned here is discarded; the static reset call is what clears the
        // tracker state.
        ApiRequestTracker.getInstance();
        ApiRequestTracker.reset();
    }

    @Override
    public void onInitData() {
        // The title text goes into messageView, and the message text becomes the done button's
        // label.
        viewModel.getTitle().observe(this, messageView::setText);
        viewModel.getMessage().observe(this, doneButton::setText);
    }

    @Override
    public String getScreenName() {
        // Returns null until the view model exists. After that, isSuccess picks
        // "update_password_success" and anything else gives "registration_success".
        return viewModel != null
                ? viewModel.isSuccess() ? "update_password_success" : "registration_success"
                : null;
    }

    @Override
    public PasswordResultViewModel createViewModel() {
        return new ViewModelProvider(this).get(PasswordResultViewModel.class);
    }
}
