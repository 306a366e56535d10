/*
 * Collects a PIN and its confirmation for card activation, using a ResetPinViewModel (or a type
 * parameter bound to it). Each edit in either field goes to the view model, which publishes both
 * field errors, the submit button's enabled state and two flags that the screen maps onto the
 * fields' password-visibility toggles. Submit calls submit; back and the close-icon menu button
 * both call cancelPending. The listener hooks use the input fields, so setupViews must have
 * assigned them before they run.
 */
package com.bridenix.ui.cardactivate;

import android.text.Editable;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.AppResources;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;

import app.resetpin.ResetPinViewModel;

import org.apache.commons.lang3.StringUtils;

import app.constants.ViewUtils;
import app.core2.KeyboardUtils;

public class CardPinActivity<VM extends ResetPinViewModel>
    extends BaseActivity<VM> {
    public ActionableTextInputLayout pinInput;
    public ActionableTextInputLayout confirmInput;
    public Button submitButton;

    private void setConfirmError(String message) {
        // StringUtils.isEmpty treats both null and "" as empty, so either one clears the error
        // instead of showing blank error text.
        confirmInput.setError(StringUtils.isEmpty(message) ? null : message);
    }

    /**
     * The field's action button only drops focus from the PIN text; the entered value is left in
     * place.
     */
    private void clearPinFocus(View button) {
        pinInput.getEditText().clearFocus();
    }

    private void clearConfirmFocus(View button) {
        confirmInput.getEditText().clearFocus();
    }

    private void onSubmitClick(View button) {
        viewModel.submit();
    }

    @Override
    public void onRegisterListeners() {
        menuButton.setVisibility(View.VISIBLE);
        setMenuIcon(AppResources.Drawable2.ic_close);
    }

    @Override
    public void onInitData() {
        viewModel.getPinError().observeNonNull(this, pinInput::setError);
        viewModel.getConfirmPinError().observeNonNull(this, this::setConfirmError);
        // The loading flag drives the PIN field's visibility toggle, and the success flag drives
        // the confirm field's toggle.
        viewModel.getLoading().observeNonNull(this, pinInput::setPasswordVisibilityToggleEnabled);
        viewModel.getSuccess().observeNonNull(this, confirmInput::setPasswordVisibilityToggleEnabled);
        // Both flags are seeded with true after their observers are attached, so both toggles are
        // on once the activity is active.
        viewModel.getLoading().setValue(true);
        viewModel.getSuccess().setValue(true);
        viewModel.getButtonEnabled().observeNonNull(this, submitButton::setEnabled);
    }

    @Override
    public void onInitObservers() {
        pinInput.setOnActionClickListener(this::clearPinFocus);
        confirmInput.setOnActionClickListener(this::clearConfirmFocus);
        pinInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Passes the live Editable rather than a String copy on every change, including
                // deletions.
                viewModel.onPinChanged(s);
            }
        });
        confirmInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onConfirmPinChanged(s);
            }
        });
        ViewUtils.setOnClickListener(submitButton, this::onSubmitClick);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity here; it only asks the view
        // model to cancel.
        viewModel.cancelPending();
    }

    @Override
    public void finishScreen() {
        // Finishes first and then hides the soft keyboard for this activity.
        finish();
        KeyboardUtils.hideKeyboard(this);
    }

    @Override
    public void onMenuAction() {
        viewModel.cancelPending();
    }

    @SuppressWarnings("unchecked")
    @Override
    public VM createViewModel() {
        // The provider always returns a ResetPinViewModel; the cast to VM is unchecked because of
        // type erasure.
        return (VM) new ViewModelProvider(this).get(ResetPinViewModel.class);
    }

    @Override
    public String getTitleString() {
        return getString(AppResources.StringRes.card_activation_title);
    }

    @Override
    public int getLayoutId() {
        return AppResources.Layout.activity_card_pin;
    }

    @Override
    public void setupViews() {
        pinInput = findViewById(AppResources.Id.ti_pin);
        confirmInput = findViewById(AppResources.Id.ti_confirm_pin);
        submitButton = findViewById(AppResources.Id.btn_submit);
    }
}
