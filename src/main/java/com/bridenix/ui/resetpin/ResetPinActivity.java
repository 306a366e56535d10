/*
 * Collects a new PIN and its confirmation. Each edit goes to the view model through onPinChanged
 * or onConfirmPinChanged, and its LiveData comes back as field errors, the submit button's enabled
 * state and the password visibility toggles. Submit calls viewModel.submit, and the system back
 * key calls cancelPending instead of the default finish. Subclasses may name a more specific view
 * model type, but createViewModel always requests ResetPinViewModel.class.
 */
package com.bridenix.ui.resetpin;

import android.text.Editable;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;

import app.constants.ViewUtils;
import app.resetpin.ResetPinViewModel;

import org.apache.commons.lang3.StringUtils;

public class ResetPinActivity<VM extends ResetPinViewModel> extends BaseActivity<VM> {
    public ActionableTextInputLayout passwordInput;
    public ActionableTextInputLayout confirmInput;
    public Button submitButton;

    @Override
    public void onInitData() {
        viewModel.getPinError().observe(this, passwordInput::setError);
        viewModel.getConfirmPinError().observe(this, this::showConfirmError);
        // Loading drives the visibility toggle of the PIN field and success drives that of the
        // confirm field; setting both to TRUE right after observing leaves both toggles enabled at
        // start.
        viewModel.getLoading().observe(this, passwordInput::setPasswordVisibilityToggleEnabled);
        viewModel.getSuccess().observe(this, confirmInput::setPasswordVisibilityToggleEnabled);
        viewModel.getLoading().setValue(Boolean.TRUE);
        viewModel.getSuccess().setValue(Boolean.TRUE);
        viewModel.getButtonEnabled().observe(this, submitButton::setEnabled);
    }

    @Override
    public void onInitObservers() {
        passwordInput.setOnActionClickListener(this::clearPasswordFocus);
        confirmInput.setOnActionClickListener(this::clearConfirmFocus);
        // The static helpers return the view model typed as BaseViewModel, so each watcher casts
        // it back to ResetPinViewModel; the cast holds because VM is bounded by that class.
        passwordInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((ResetPinViewModel) viewModelForPassword(ResetPinActivity.this)).onPinChanged(editable);
            }
        });
        confirmInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((ResetPinViewModel) viewModelForConfirm(ResetPinActivity.this)).onConfirmPinChanged(editable);
            }
        });
        ViewUtils.setOnClickListener(submitButton, this::onSubmitClicked);
    }

    private void showConfirmError(String error) {
        // Example: an error of "" or null clears the confirm field's error, while any other text
        // is shown under the field.
        confirmInput.setError(StringUtils.isEmpty(error) ? null : error);
    }

    private void clearPasswordFocus(View v) {
        passwordInput.getEditText().clearFocus();
    }

    private void clearConfirmFocus(View v) {
        confirmInput.getEditText().clearFocus();
    }

    private void onSubmitClicked(View v) {
        viewModel.submit();
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.Text.TITLE_RESET_PIN);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.LAYOUT_RESET_PIN;
    }

    @Override
    public VM createViewModel() {
        // This unchecked cast matches VM only when VM is ResetPinViewModel itself, since that
        // exact class is what the provider returns.
        return (VM) new ViewModelProvider(this).get(ResetPinViewModel.class);
    }

    @Override
    public void onBackPressed() {
        viewModel.cancelPending();
    }

    @Override
    public void setupViews() {
        passwordInput = findViewById(AppResources.Id.PIN_INPUT);
        confirmInput = findViewById(AppResources.Id.CONFIRM_PIN_INPUT);
        submitButton = findViewById(AppResources.Id.ACTION_BUTTON);
    }

    public static BaseViewModel viewModelForPassword(ResetPinActivity activity) {
        return activity.viewModel;
    }

    public static BaseViewModel viewModelForConfirm(ResetPinActivity activity) {
        return activity.viewModel;
    }
}
