/*
 * Connects PinEntryViewModel's four boolean live values to the PIN and confirm-PIN inputs, then
 * seeds them with starting values.
 */
package com.selmelor.dralerel.ui;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.resetpin.ResetPinActivity;

public class DfResetPinActivity extends ResetPinActivity<PinEntryViewModel> {

    @Override
    public void onInitData() {
        super.onInitData();
        // Despite their names, getLoading drives the PIN field's visibility toggle and getSuccess
        // drives the confirm field's toggle. The two LiveData values below set each field's
        // validity state.
        viewModel.getLoading().observeNonNull(this, this::setPinToggleEnabled);
        viewModel.getSuccess().observeNonNull(this, this::setConfirmPinToggleEnabled);
        viewModel.getPinValidLiveData().observeNonNull(this, this::setPinInputEnabled);
        viewModel.getPinMatchLiveData().observeNonNull(this, this::setConfirmPinInputEnabled);

        // Seeding after the observers are registered means both inputs start with their visibility
        // toggles on and their validity set to false.
        viewModel.getLoading().setValue(Boolean.TRUE);
        viewModel.getSuccess().setValue(Boolean.TRUE);
        viewModel.getPinValidLiveData().setValue(Boolean.FALSE);
        viewModel.getPinMatchLiveData().setValue(Boolean.FALSE);
    }

    @Override
    public PinEntryViewModel createViewModel() {
        return new ViewModelProvider(this).get(PinEntryViewModel.class);
    }

    private void setPinToggleEnabled(final Boolean enabled) {
        passwordInput.setPasswordVisibilityToggleEnabled(enabled);
    }

    private void setConfirmPinToggleEnabled(final Boolean enabled) {
        confirmInput.setPasswordVisibilityToggleEnabled(enabled);
    }

    private void setPinInputEnabled(final Boolean enabled) {
        passwordInput.setValid(enabled);
    }

    private void setConfirmPinInputEnabled(final Boolean enabled) {
        confirmInput.setValid(enabled);
    }

    @Override
    public String getScreenName() {
        return "card_reset_pin";
    }
}
