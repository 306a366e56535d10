/*
 * Shows communication preferences as three switches and saves changes to email and push right
 * away. savedPreferences holds the last value loaded from the view model, and pendingPreferences
 * is what gets edited and sent. A failed save puts the switches back to savedPreferences. Each
 * programmatic setChecked is wrapped in clearListeners/attachListeners so it does not fire a new
 * update.
 */
package com.selmelor.dralerel.ui;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;

import com.selmelor.dralerel.model.ApprovalStatus;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;

/**
 * Switch mapping: email is isPrimary, SMS is isApproved, push is isSecondary.
 */
public class CommunicationSettingsActivity extends BaseActivity<CommunicationSettingsViewModel> {

    public SwitchCompat emailSwitch;
    public SwitchCompat smsSwitch;
    public SwitchCompat pushSwitch;

    public ApprovalStatus savedPreferences;
    public ApprovalStatus pendingPreferences;

    /**
     * On success only onStop2 runs, and savedPreferences is kept as loaded.
     */
    private void onPreferencesSaved(final Boolean value) {
        onStop2();
    }

    /**
     * Rolls the switches and pendingPreferences back to the loaded values.
     */
    private void onPreferencesError(final Exception e) {
        onError2(e);
        pendingPreferences = ApprovalStatus.copyOf(savedPreferences);
        clearListeners();
        emailSwitch.setChecked(savedPreferences.isPrimary());
        smsSwitch.setChecked(savedPreferences.isApproved());
        pushSwitch.setChecked(savedPreferences.isSecondary());
        attachListeners();
    }

    /**
     * The SMS switch is left out because it is disabled and never gets a listener.
     */
    public final void clearListeners() {
        emailSwitch.setOnCheckedChangeListener(null);
        pushSwitch.setOnCheckedChangeListener(null);
    }

    public final void attachListeners() {
        emailSwitch.setOnCheckedChangeListener(this::onEmailToggled);
        pushSwitch.setOnCheckedChangeListener(this::onPushToggled);
    }

    private void showPreferences(final ApprovalStatus approvalStatus) {
        // A null value is skipped, so the switches keep whatever they showed before.
        if (approvalStatus != null) {
            savedPreferences = approvalStatus;
            pendingPreferences = ApprovalStatus.copyOf(savedPreferences);
            clearListeners();
            emailSwitch.setChecked(savedPreferences.isPrimary());
            smsSwitch.setChecked(savedPreferences.isApproved());
            pushSwitch.setChecked(savedPreferences.isSecondary());
            attachListeners();
        }
    }

    @Override
    public void onInitData() {
        viewModel.getProfileLiveData().observe(this, this::showPreferences);
        viewModel.getSuccessFlag().observe(this, this::onPreferencesSaved);
        viewModel.getErrorLiveDataValue().observe(this, this::onPreferencesError);
        // SMS stays read-only and reflects isApproved alone.
        smsSwitch.setEnabled(false);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.communication_settings);
    }

    private void onEmailToggled(final CompoundButton buttonView,
                                final boolean isChecked) {
        // Mutates the shared pending object, so a later push toggle sends this email value too.
        pendingPreferences.setPrimary(isChecked);
        onStart2();
        viewModel.updateCommunicationPreferences(pendingPreferences);
    }


    private void onPushToggled(final CompoundButton buttonView,
                               final boolean isChecked) {
        pendingPreferences.setSecondary(isChecked);
        onStart2();
        viewModel.updateCommunicationPreferences(pendingPreferences);
    }

    @Override
    public CommunicationSettingsViewModel createViewModel() {
        return new ViewModelProvider(this).get(CommunicationSettingsViewModel.class);
    }

    @Override
    public void setupViews() {
        emailSwitch = findViewById(R.id.sw_email);
        smsSwitch = findViewById(R.id.sw_sms);
        pushSwitch = findViewById(R.id.sw_push);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_communication_settings;
    }
}
