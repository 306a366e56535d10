/*
 * Final card activation screen. On entry it resets the API request tracker and hides the back
 * arrow. Done calls proceed, and system back only cancels pending view-model work.
 */
package com.bridenix.ui.cardactivate;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.CardActivationSuccessViewModel;

import app.constants.ViewUtils;
import app.core2.ApiRequestTracker;

public class SuccessActivity extends BaseActivity<CardActivationSuccessViewModel> {
    public Button doneButton;

    @Override
    public void onBackPressed() {
        viewModel.cancelPending();
    }

    @Override
    public void onRegisterListeners() {
        ApiRequestTracker.getInstance();
        ApiRequestTracker.reset();
        // Only the toolbar arrow is hidden; the system back key still reaches onBackPressed.
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClickListener(doneButton, this::onDoneClick);
    }

    private void onDoneClick(View button) {
        viewModel.proceed();
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.card_activation_title);
    }

    @Override
    public CardActivationSuccessViewModel createViewModel() {
        return new ViewModelProvider(this).get(CardActivationSuccessViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_card_activation_success;
    }

    @Override
    public void setupViews() {
        doneButton = findViewById(AppResources.Id.btn_done);
    }
}
