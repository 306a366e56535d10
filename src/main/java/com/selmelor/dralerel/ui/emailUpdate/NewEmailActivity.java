package com.selmelor.dralerel.ui.emailUpdate;

import android.text.Editable;
import android.view.View;
import android.widget.Button;

import app.constants.ViewUtils;
import app.di3.AppStores;
import app.emailupdate.EmailUpdateContract;
import app.model2.StringValue;
import injection.ActivityInjector;
import app.emailupdate.InputFocusSyncer;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;

import java.util.Objects;

import javax.inject.Inject;

import lib.ibm.model.Applicant;

import org.apache.commons.lang3.StringUtils;

/**
 * Takes the new email address and submits it through the email-update flow presenter.
 */
public class NewEmailActivity extends BaseActivity implements EmailUpdateContract.NewEmailView {

    @Inject
    public EmailUpdateContract.EmailUpdateFlowController presenter;

    @Inject
    public ActivityInjector injector;

    @Inject
    public Applicant userProfile;

    public ActionableTextInputLayout emailInput;
    public Button submitButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_email;
    }

    @Override
    public void setupViews() {
        emailInput = findViewById(R.id.ti_email);
        submitButton = findViewById(R.id.btn_submit);
    }

    @Override
    public void onInitViews() {
        AppStores.tokenStore.injectNewEmail(this);
        injector.dispatch(this, this);
    }

    @Override
    public void onInitObservers() {
        // Prefilled with the current e-mail; updateSubmitButton compares the text against this
        // same value.
        emailInput.setText(userProfile.getEmail());
        emailInput.setEditTextOnFocusChangeListener(this::onEmailFocusChanged);
        emailInput.setOnActionClickListener(this::onClearEmailClick);
        emailInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitButton();
            }
        });
        // The action button starts in its false state; InputFocusSyncer updates it on focus
        // changes.
        emailInput.updateActionButton(false);
        ViewUtils.setClickListener(submitButton, this::onSubmitClick);
    }

    @Override
    public String getTitleString() {
        return getString(R.string.email_address);
    }

    private void onEmailFocusChanged(View view, boolean hasFocus) {
        InputFocusSyncer.syncFocus(emailInput);
    }

    private void onClearEmailClick(View view) {
        // setText fires the watcher, so the submit button is rechecked after clearing.
        emailInput.getEditText().setText("");
        emailInput.setError(null);
    }

    private void onSubmitClick(View view) {
        // Logged on every submit tap, before validation.
        logEvent2("user_updates_email", "flow_profile_update_email");
        StringValue email = new StringValue(emailInput.getText());
        presenter.onUserLoaded(email);
    }

    @Override
    public void onValidationError(int errorType) {
        // The error view is only touched on the UI thread, whatever thread reports the error.
        runOnUiThread(this::showInvalidEmailError);
    }

    private void showInvalidEmailError() {
        emailInput.setError(getString(R.string.invalid_email));
    }

    public final void updateSubmitButton() {
        // Submitting the unchanged prefilled value is blocked; Objects.equals also copes with a
        // null profile value.
        submitButton.setEnabled(StringUtils.isNotEmpty(emailInput.getText())
                && !Objects.equals(emailInput.getText(), this.userProfile.getEmail()));
    }

    @Override
    public String getScreenName() {
        return "update_email";
    }

    @Override
    public void onBackPressed() {
        presenter.onStepAborted(this);
    }
}
