/*
 * Presents three buttons whose clicks each call one view-model method, after onSetupExtra passes
 * setup to viewModel.setupExtra. Back presses are swallowed, so the back key does not leave the
 * screen.
 */
package com.bridenix.ui.enablefingerprint;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;

import app.biometric.BiometricSettingsViewModel;

import app.constants.ViewUtils;

/**
 * Offers enable, skip or later for fingerprint login, and forwards each choice to
 * BiometricSettingsViewModel.
 */
public class EnableFingerprintActivity extends BaseActivity<BiometricSettingsViewModel> {
    public Button enableButton;
    public Button skipButton;
    public Button laterButton;

    @Override
    public BiometricSettingsViewModel createViewModel() {
        return new ViewModelProvider(this).get(BiometricSettingsViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_enable_fingerprint;
    }

    @Override
    public void setupViews() {
        enableButton = findViewById(AppResources.Id.enable_button);
        skipButton = findViewById(AppResources.Id.skip_button);
        laterButton = findViewById(AppResources.Id.later_button);
    }

    @Override
    public void onSetupExtra() {
        // Delegates entirely to the view model; the activity keeps no state of its own beyond the
        // button references.
        viewModel.setupExtra();
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClick(enableButton, this::onEnableClicked);

        ViewUtils.setOnClick(skipButton, this::onSkipClicked);

        ViewUtils.setOnClick(laterButton, this::onLaterClicked);
    }

    /**
     * Each handler takes the clicked View only to match the method reference passed to
     * ViewUtils.setOnClick, and ignores it.
     */
    private void onEnableClicked(View view) {
        viewModel.enableFingerprint();
    }

    private void onSkipClicked(View view) {
        viewModel.skipFingerprint();
    }

    private void onLaterClicked(View view) {
        viewModel.laterFingerprint();
    }

    /**
     * Omitting super keeps the system back action from finishing the activity.
     */
    @Override
    public void onBackPressed() {
        // Don't do anything here
    }
}
