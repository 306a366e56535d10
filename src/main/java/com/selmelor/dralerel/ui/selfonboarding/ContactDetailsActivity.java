/*
 * Handles the contact details step: the user enters a mobile number, then an email address and its
 * confirmation. Each edit clears its field's error and sends the text to the view model. The view
 * model's LiveData returns errors, validity icons and the submit state. The email fields stay
 * hidden until the phone is reported as verified. When a captcha is required, it is requested on a
 * background thread, and a failure opens a bottom sheet that cancels the flow.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;

import app.core.AnalyticsEvents;

import java.util.Objects;

import app.constants.ViewUtils;

import lib.ibm.model.PhoneNumber;

import app.emailupdate.InputFocusSyncer;

import app.core2.ApiRequestTracker;

public class ContactDetailsActivity extends BaseActivity<ContactDetailsViewModel> {

    public TextView headerText;
    public TextView progressText;
    public ProgressBar progressBar;
    public ImageView backImage;
    public Button submitButton;
    public ActionableTextInputLayout emailInput;
    public ActionableTextInputLayout mobileInput;
    public ActionableTextInputLayout confirmEmailInput;

    @Override
    public void setupViews() {
        emailInput = findViewById(R.id.ti_email);
        mobileInput = findViewById(R.id.ti_mobile_number);
        submitButton = findViewById(R.id.btn_submit);
        headerText = findViewById(R.id.text_header);
        progressText = findViewById(R.id.text_view_progress);
        progressBar = findViewById(R.id.progress_bar);
        backImage = findViewById(R.id.image_back);
        confirmEmailInput = findViewById(R.id.ti_confirm_email);
    }

    @Override
    public void onRegisterListeners() {
        headerText.setText(getString(R.string.contact_details));
        progressText.setText("20%");
        progressBar.setProgress(20);
        // The captcha is requested only when the view model asks for it; a null view model skips
        // it.
        if (viewModel != null && viewModel.isCaptchaRequired()) {
            // A separate thread keeps verifyCaptcha off the main thread.
            new Thread(() -> requestRecaptchaOtp()).start();
        }
        logEventWithScreen("contact_details", "user_views_contact_details", "flow_get_card");
    }

    @Override
    public void onInitData() {
        viewModel.getFormValid().observe(this, this::setSubmitEnabled);
        // The observed values go straight to setError on each input, so a null value clears the
        // error.
        viewModel.getMobileError().observe(this, mobileInput::setError);
        viewModel.getEmailFormatError().observe(this, emailInput::setError);
        viewModel.getPhoneVerified().observe(this, this::updateMobileSection);
        viewModel.getCaptchaError().observe(this, this::showOtpDialog);
        viewModel.getEmailHint().observe(this, this::showToast);
        viewModel.getEmailMismatch().observe(this, confirmEmailInput::setError);
        viewModel.getEmailMatch().observe(this, this::updateConfirmEmailIcon);
        viewModel.getEmailValid().observe(this, this::setEmailIcon);

    }

    @Override
    public void onInitObservers() {
        ViewUtils.setOnClick(submitButton, this::onSubmitClicked);

        mobileInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The error is cleared on every keystroke before the view model checks the number
                // again.
                mobileInput.setError(null);
                // The number is always sent with this fixed country code, whatever the user types.
                viewModel.onPhoneNumberChanged(new PhoneNumber("971", editable.toString()));
            }
        });

        emailInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                emailInput.setError(null);
                viewModel.onEmailChanged(editable);
            }
        });
        // Both focus handlers ignore their arguments and just resync their own field.
        emailInput.setEditTextOnFocusChangeListener(this::onEmailFocusChanged);
        emailInput.setOnActionClickListener(this::clearEmail);
        confirmEmailInput.setOnActionClickListener(this::clearConfirmEmail);

        confirmEmailInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                confirmEmailInput.setError(null);
                viewModel.onConfirmEmailChanged(editable);
            }
        });
        confirmEmailInput.setEditTextOnFocusChangeListener(this::onConfirmEmailFocusChanged);

        ViewUtils.setOnClick(backImage, v -> onBackPressed());

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_details;
    }

    @Override
    public ContactDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(ContactDetailsViewModel.class);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.contact_details);
    }

    @Override
    public void finish() {
        super.finish();
        // The request tracker is reset and cleared after the activity finishes.
        ApiRequestTracker.reset();
        ApiRequestTracker.clear();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        viewModel.cancelPending();
    }

    private void onSubmitClicked(View view) {
        // The analytics event is chosen by isEmailMode after the view model continues.
        viewModel.onContinue();
        logEventWithScreen("contact_details", "user_clicks_continue_button", "flow_get_card");
        if (viewModel.isEmailMode()) {
            trackAppsFlyerEvent(AnalyticsEvents.EMAIL_VERIFICATION_CONTINUE_CLICK, null);
        } else {
            trackAppsFlyerEvent(AnalyticsEvents.MOBILE_VERIFICATION_CONTINUE_CLICK, null);
        }
    }

    private void onEmailFocusChanged(View view, boolean focus) {
        InputFocusSyncer.syncFocus(emailInput);
    }

    private void onConfirmEmailFocusChanged(View view, boolean focus) {
        InputFocusSyncer.syncFocus(confirmEmailInput);
    }

    private void setSubmitEnabled(Boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    private void updateMobileSection(Boolean phoneVerified) {
        if (phoneVerified) {
            emailInput.setVisibility(View.VISIBLE);
            confirmEmailInput.setVisibility(View.VISIBLE);
            // Assumes the phone number event already holds a value when verification succeeds; a
            // null value throws.
            PhoneNumber number = viewModel.getPhoneNumberEvent().getValue();
            Objects.requireNonNull(number);
            mobileInput.setText(number.getNumber());
            mobileInput.setActionIcon(R.drawable.ic_check_primary);
            // A verified number is locked and marked with a check icon.
            mobileInput.getEditText().setEnabled(false);
            mobileInput.updateActionButton(true);
        } else {
            // Without verification the email fields are hidden and the mobile field can be edited
            // again.
            emailInput.setVisibility(View.GONE);
            confirmEmailInput.setVisibility(View.GONE);
            mobileInput.getEditText().setEnabled(true);
        }
    }

    private void setEmailIcon(Boolean valid) {
        emailInput.setActionIcon(valid ? R.drawable.ic_check_primary : R.drawable.ic_cross_red);
        emailInput.updateActionButton(true);
    }

    private void updateConfirmEmailIcon(Boolean valid) {
        // A match also marks the email field with a check. A mismatch leaves the email icon as it
        // was but still refreshes its button.
        if (valid) {
            emailInput.setActionIcon(R.drawable.ic_check_primary);
        }
        emailInput.updateActionButton(true);
        confirmEmailInput.setActionIcon(valid ? R.drawable.ic_check_primary : R.drawable.ic_cross_red);
        confirmEmailInput.updateActionButton(true);
    }

    private void clearEmail(View view) {
        emailInput.getEditText().setText("");
        emailInput.setError(null);
    }

    private void clearConfirmEmail(View view) {
        confirmEmailInput.getEditText().setText("");
        confirmEmailInput.setError(null);
    }

    /**
     * The captcha action name depends on whether the flow is in email mode.
     */
    private void requestRecaptchaOtp() {
        if (viewModel.isEmailMode())
            viewModel.verifyCaptcha("recaptcha_otp_email_prelogin");
        else
            viewModel.verifyCaptcha("recaptcha_otp_mobile_prelogin");
    }

    private void showOtpDialog(Boolean failed) {
        if (failed) {
            // The bottom sheet uses the view model's texts, and its callback sendOtp cancels the
            // flow.
            showBottomSheet(
                    2131231143,
                    viewModel.getSorryMessage(),
                    viewModel.getCaptchaFailedMessage(),
                    viewModel.getCloseMessage(),
                    false,
                    false,
                    this::sendOtp);
        }
    }

    private void sendOtp() {
        viewModel.onFlowCancel();
    }

    /**
     * The message is shown with the correlation ID dialog, not as a toast.
     */
    private void showToast(String message) {
        showCorrelationIdDialog(message);
    }
}
