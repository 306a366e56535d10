/*
 * Runs the onboarding screen shown at 10% progress, where the user picks an employment status,
 * enters a salary, may opt into a staff referral with a staff id, and gives a mobile number and an
 * email typed twice. setupViews binds the views, and onInitObservers attaches listeners that send
 * each edit, selection and check to EmploymentDetailsViewModel. The observers in onInitData turn
 * the model's LiveData back into the spinner adapter, field errors, action icons and the submit
 * button's enabled state. Continuing checks employment status and then income, and shows a dialog
 * that resets the flow when either fails. Otherwise it submits.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import app.constants.ViewUtils;
import app.core.AnalyticsEvents;
import app.core2.ApiRequestTracker;
import app.emailupdate.InputFocusSyncer;

import com.selmelor.dralerel.ui.DialogUtils;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.AnimationEndListener;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.EmptyItemSelectedListener;
import com.bridenix.ui.comp.SimpleTextWatcher;

import java.util.List;
import java.util.Objects;

import textformat.IbanFormatWatcher;

import adapters.CardSpinnerAdapter;

import lib.ibm.model.PhoneNumber;

public class EmploymentDetailsActivity<E extends BaseViewModel> extends BaseActivity<EmploymentDetailsViewModel> {

    /**
     * These views stay null until setupViews runs, and nearly every other method here dereferences
     * them, so setupViews must come before listener or observer setup.
     */
    public Button submitButton;
    public ActionableTextInputLayout salaryInput;
    public ActionableTextInputLayout staffIdInput;
    public DropDownLayout employmentStatusSpinner;
    public RadioGroup staffRadioGroup;
    public TextView headerText, progressText;
    public ProgressBar progressBar;
    public ImageView backImage;
    public Group mobileEmailGroup;
    public ActionableTextInputLayout emailInput;
    public ActionableTextInputLayout mobileNumberInput;
    public ActionableTextInputLayout confirmEmailInput;
    public TextView staffTitleText;
    public CheckBox staffReferralCheckBox;

    @Override
    public void setupViews() {
        submitButton = findViewById(R.id.btn_cnt);
        salaryInput = findViewById(R.id.ti_salary);
        staffIdInput = findViewById(R.id.ti_staff_id);
        employmentStatusSpinner = findViewById(R.id.spn_employment_status);
        staffRadioGroup = findViewById(R.id.rg_staff);
        headerText = findViewById(R.id.text_header);
        progressText = findViewById(R.id.text_view_progress);
        progressBar = findViewById(R.id.progress_bar);
        backImage = findViewById(R.id.image_back);
        mobileEmailGroup = findViewById(R.id.group_mobile_email);
        emailInput = findViewById(R.id.ti_email);
        mobileNumberInput = findViewById(R.id.ti_mobile_number);
        confirmEmailInput = findViewById(R.id.ti_confirm_email);
        staffTitleText = findViewById(R.id.tv_staff_title);
        staffReferralCheckBox = findViewById(R.id.check_staff);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_employment_details;
    }

    @Override
    public void onRegisterListeners() {
        headerText.setText(getString(R.string.ntb_initial_details));
        progressText.setText("10%");
        progressBar.setProgress(10);
        // The captcha is requested only when a view model exists and reports biometrics; otherwise
        // this screen makes no captcha call.
        if (viewModel != null && viewModel.hasBiometrics()) {
            // requestCaptcha runs on a fresh background thread, so whatever it does stays off the
            // main thread.
            new Thread(this::requestData).start();
        }
        logEventWithScreen("financial_info", "user_views_employment_details", "flow_get_card");
    }

    private void requestData() {
        viewModel.requestCaptcha();
    }

    @Override
    public void onInitData() {
        // Each observer is bound to this activity's lifecycle, and most of them push one model
        // value straight into one view.
        viewModel.getEmploymentStatusOptionsLive().observe(this, this::setEmploymentStatuses);
        viewModel.getFormValid().observe(this, this::setSubmitEnabled);
        viewModel.getStaffIdCheckedLive().observe(this, this::setStaffIdVisible);
        viewModel.getLoading().observe(this, this::onLoadingChanged);
        viewModel.getCaptchaRequired().observe(this, this::showRetryDialog);
        // These pass the model's message straight to setError, and the clearing calls elsewhere in
        // this class use null.
        viewModel.getStaffIdError().observe(this, staffIdInput::setError);
        viewModel.getMobileError().observe(this, mobileNumberInput::setError);
        viewModel.getEmailDomainError().observe(this, emailInput::setError);
        viewModel.getEmailMismatchError().observe(this, confirmEmailInput::setError);
        viewModel.getEmailsMatch().observe(this, this::updateEmailState);
        viewModel.getEmailValid().observe(this, this::updateEmailActionIcon);
        viewModel.getBnplCardSelected().observe(this, this::updateReferralText);
        viewModel.getPhoneValid().observe(this, this::updateMobileActionIcon);
    }

    /**
     * The adapter is rebuilt on every emission, and the spinner listener reports a position in
     * this list back to the model, so the model must index the same list it emitted.
     */
    private void setEmploymentStatuses(List employmentStatuses) {
        employmentStatusSpinner.setAdapter(new CardSpinnerAdapter(this, R.layout.layout_spinner_material,
                employmentStatuses));
    }

    private void setSubmitEnabled(Boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    private void setStaffIdVisible(Boolean visible) {
        if (visible) {
            staffIdInput.setVisibility(View.VISIBLE);
        } else {
            // Clearing before hiding leaves no staff id in a field the user can no longer see or
            // edit.
            staffIdInput.setText("");
            staffIdInput.setVisibility(View.GONE);
        }
    }

    private void showStaffIdError(Boolean loading) {
        if (loading) {
            staffIdInput.setError(getString(R.string.enter_valid_staffid));
        } else {
            staffIdInput.setError(null);
        }
    }

    private void resetFlow() {
        viewModel.onCancelClicked();
    }

    private void showRetryDialog(Boolean required) {
        // Only true opens the sheet, and false does nothing here; resetFlow is passed as the
        // sheet's action.
        if (required) {
            showBottomSheet(2131231143, viewModel.getSorryMessage(),
                    viewModel.getCaptchaErrorMessage(), viewModel.getCloseLabel(), false, false,
                    this::resetFlow);
        }
    }

    private void showErrorMessage2(String message) {
        showCorrelationIdDialog(message);
    }

    private void onContinueClicked(View v) {
        // Checks run in order and stop at the first failure. If the status is not the first
        // option, only the unemployed dialog shows and income is never checked. If the status
        // passes but income is at or below the minimum, the salary dialog shows instead.
        if (!viewModel.isFirstEmploymentStatus()) {
            trackAppsFlyerEvent(AnalyticsEvents.DISQUALIFIED_REASON_UNEMPLOYED, null);
            showInfoDialog(getString(R.string.not_eligible_error), "unemployed_page");
        } else if (!viewModel.isIncomeAboveMinimum()) {
            trackAppsFlyerEvent(AnalyticsEvents.DISQUALIFIED_REASON_SALARY, null);
            showInfoDialog(getString(R.string.salary_limitation_error), "salary_less_than_5000_page");
        } else {
            logEventWithScreen("financial_info", "user_clicks_continue_button", "flow_get_card");
            // The opt-in tracking event reflects the referral check state at the moment of
            // submitting.
            trackAppsFlyerEvent(viewModel.isStaffIdChecked() ? AnalyticsEvents.STAFF_ID_OPTED : AnalyticsEvents.STAFF_ID_NOT_OPTED, null);
            viewModel.onSubmit();
        }
    }

    /**
     * An invalid address always gets the invalid icon, whatever isAllowedEmailDomain says. For a valid
     * address, isAllowedEmailDomain on the current text picks between the other two icons.
     */
    private void updateEmailActionIcon(Boolean isValid) {
        emailInput.setActionIcon(isValid ?
                        (viewModel.isAllowedEmailDomain(emailInput.getText()) ?
                                2131231482
                                : 2131231048)
                        : 2131231043);
        emailInput.updateActionButton(true);

    }

    /**
     * Driven by the emails-match LiveData. The email icon is recomputed from the domain check only
     * on a match, while the confirm field's icon follows the match state alone.
     */
    private void updateEmailState(Boolean isValid) {
        if (isValid) {
            emailInput.setActionIcon(viewModel.isAllowedEmailDomain(emailInput.getText()) ?
                            2131231482
                            : 2131231048);
        }
        emailInput.updateActionButton(true);
        confirmEmailInput.setActionIcon(!isValid ? 2131231043 : 2131231482);
        confirmEmailInput.updateActionButton(true);
        // The confirm error is cleared only on a match; a mismatch message arrives separately
        // through the getEmailMismatchError observer.
        if (isValid) {
            confirmEmailInput.setError(null);
        }
    }

    private void updateMobileActionIcon(Boolean isValid) {
        mobileNumberInput.setActionIcon(isValid ? 2131231482 : 2131231043);
        mobileNumberInput.updateActionButton(true);
    }

    private void updateReferralText(Boolean isBnplLoan) {
        // Only true changes the texts, and false leaves whatever texts were set before.
        if (isBnplLoan) {
            staffReferralCheckBox.setText(R.string.staff_referral_bnpl);
            staffIdInput.setHint(getString(R.string.staff_id_bnpl));
        }
    }

    @Override
    public void onInitObservers() {
        ViewUtils.setClickListener(submitButton, this::onContinueClicked);

        employmentStatusSpinner.setOnItemSelectedListener(new EmptyItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is forwarded, and the model works out the selected status from
                // it.
                viewModel.onEmploymentStatusSelected(position);
            }
        });

        // The formatting watcher is added before the forwarding watcher, and watchers run in the
        // order they were added, so it handles each edit first.
        salaryInput.getEditText()
                .addTextChangedListener(new IbanFormatWatcher(salaryInput.getEditText()));

        salaryInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                viewModel.onIncomeChanged(s);
            }
        });

        staffIdInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The error is cleared on every edit before forwarding, so an old message doesn't
                // stay shown while the model checks the new text.
                staffIdInput.setError(null);
                viewModel.onStaffIdChanged(s);
            }
        });

        mobileNumberInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mobileNumberInput.setError(null);
                // The model always gets a PhoneNumber built from the fixed "971" and the raw typed
                // text.
                viewModel.onPhoneNumberChanged(new PhoneNumber("971", s.toString()));
            }
        });
        mobileNumberInput.setEditTextOnFocusChangeListener(this::onMobileFocusChanged);
        mobileNumberInput.setOnActionClickListener(this::clearMobileNumber);

        emailInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                emailInput.setError(null);
                viewModel.onEmailChanged(s);
            }
        });
        emailInput.setEditTextOnFocusChangeListener(this::onEmailFocusChanged);
        emailInput.setOnActionClickListener(this::clearEmail);

        confirmEmailInput.setOnActionClickListener(this::clearConfirmEmail);
        confirmEmailInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                confirmEmailInput.setError(null);
                viewModel.onConfirmEmailChanged(s);
            }
        });
        confirmEmailInput.setEditTextOnFocusChangeListener(this::onConfirmEmailFocusChanged);

        ViewUtils.setClickListener(backImage, this::onBackClicked);

        staffReferralCheckBox.setOnCheckedChangeListener(this::onReferralChecked);
    }

    private void onMobileFocusChanged(View v, boolean focus) {
        // syncFocus runs whether focus is gained or lost, since the focus flag is ignored.
        InputFocusSyncer.syncFocus(mobileNumberInput);
    }

    private void clearMobileNumber(View v) {
        // Setting the EditText's text fires this field's watcher, so the model also receives an
        // empty phone number.
        mobileNumberInput.getEditText().setText("");
        mobileNumberInput.setError(null);
    }

    private void onEmailFocusChanged(View v, boolean focus) {
        InputFocusSyncer.syncFocus(emailInput);
    }

    private void clearEmail(View v) {
        // As with the mobile field, this also fires the watcher, which sends the model an empty
        // email.
        emailInput.getEditText().setText("");
        emailInput.setError(null);
    }

    private void clearConfirmEmail(View v) {
        confirmEmailInput.getEditText().setText("");
        confirmEmailInput.setError(null);
    }

    private void onConfirmEmailFocusChanged(View v, boolean focus) {
        InputFocusSyncer.syncFocus(confirmEmailInput);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onReferralChecked(CompoundButton v, boolean checked) {
        // The model is told of the new check state before the click is logged.
        viewModel.onStaffIdCheckChanged(checked);
        logEventWithScreen("financial_info", "user_clicks_referral_yesno_button", "flow_get_card");
    }


    @Override
    public String getTitleString() {
        return getString(R.string.ntb_initial_details);
    }

    @Override
    public void finish() {
        // Every finish call, whatever path leads to it, clears and then resets ApiRequestTracker
        // after the activity finishes.
        super.finish();
        ApiRequestTracker.clear();
        ApiRequestTracker.reset();
    }

    @Override
    public EmploymentDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(EmploymentDetailsViewModel.class);
    }

    /**
     * Shows a full-screen, single-button dialog with the given message. Its only button, labelled
     * close, logs under screenName, dismisses the dialog and resets the flow.
     */
    public final void showInfoDialog(String infoMsg, String screenName) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        // This fails with a NullPointerException at once if the dialog has no window, before
        // setFlags would touch it.
        Objects.requireNonNull(dialog.getWindow());
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        View v = getLayoutInflater().inflate(R.layout.alert_confirm_dialog, null);
        View contentView = v.findViewById(R.id.cnt_main);
        // The content must be set here, before the dialog.findViewById lookups below, because
        // those search the dialog's content. The returned view is the one that slides in.
        View dimView = DialogUtils.setContentWithAlpha(dialog, v, R.id.v_dialog, 0f);

        // Animation starts only once the dialog is actually shown.
        dialog.setOnShowListener(dialog1 -> animateDialogIn(contentView, dimView, dialog1));
        ((ImageView) dialog.findViewById(R.id.ic_info)).setImageResource(2131231824);
        ((TextView) dialog.findViewById(R.id.tv_dialog_message)).setText(infoMsg);
        ((Button) dialog.findViewById(R.id.btn_confirm)).setText(getText(R.string.close));
        // Hiding the cancel button leaves confirm as the only way out through the buttons.
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);

        // screenName is captured here so that closing logs against the page that raised the
        // dialog.
        ViewUtils.setClickListener(dialog.findViewById(R.id.btn_confirm), (confirmView) -> onDialogConfirm(screenName, dialog, confirmView));
        dialog.show();
    }

    private void animateDialogIn(View contentView, View dimView, DialogInterface dialog1) {
        // The main content fades from 0 to 0.8 over mediumAnimTime, and fillAfter keeps it at 0.8
        // once the fade ends.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 0.8f);
        anim.setDuration(mediumAnimTime);
        anim.setFillAfter(true);
        contentView.startAnimation(anim);


        Animation dialogAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);

        // The sliding view sits at 0.6 alpha while it slides in from the bottom and becomes fully
        // opaque when the slide ends.
        dialogAnim.setAnimationListener(new AnimationEndListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                dimView.setAlpha(0.6f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dimView.setAlpha(1.0f);
            }
        });

        dimView.startAnimation(dialogAnim);
    }

    private void onDialogConfirm(String screenName, Dialog dialog, View v) {
        // runOnUiThread runs the close at once when already on the main thread and posts it
        // otherwise.
        runOnUiThread(() -> {
            closeDialog(screenName, dialog);

        });
    }

    /**
     * The order is log, then dismiss, then hand cancellation to the model through resetFlow.
     */
    private void closeDialog(String screenName, Dialog dialog) {
        logEventWithScreen(screenName, "user_clicks_close_button", "flow_get_card");
        dialog.dismiss();
        resetFlow();
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs first, then the model cancels any pending work.
        super.onBackPressed();
        viewModel.cancelPending();
    }
}
