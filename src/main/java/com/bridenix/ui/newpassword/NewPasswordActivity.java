/*
 * Abstract base for password-change screens: it binds the view model's LiveData outputs to three
 * password inputs, a subtitle and a submit button, and feeds every edit back into the view model.
 * setupViews fills the view fields that onInitData and onInitObservers then read. Text watchers
 * push the full field text to the view model after each change, the submit button calls
 * viewModel.submit, and back calls cancelPending instead of closing the screen directly.
 */
package com.bridenix.ui.newpassword;

import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.newpassword.NewPasswordViewModel;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.UiValidation;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.SimpleTextWatcher;

import javax.inject.Inject;

import app.constants.ViewUtils;

public abstract class NewPasswordActivity<VM extends NewPasswordViewModel> extends  BaseActivity<VM>{

    @Inject
    public UiValidation viewModelFactory;
    public ActionableTextInputLayout passwordInput;
    public ActionableTextInputLayout confirmPasswordInput;
    public ActionableTextInputLayout oldPasswordInput;
    public Button submitButton;
    public TextView subtitleText;

    private void onSubmitClick(View v) {
        viewModel.submit();
    }

    /**
     * Action-icon handlers: each only clears focus from its own input's edit text.
     */
    private void clearPasswordFocus(View v) {
        passwordInput.getEditText().clearFocus();
    }

    private void clearConfirmFocus(View v) {
        confirmPasswordInput.getEditText().clearFocus();
    }

    private void clearOldFocus(View v) {
        oldPasswordInput.getEditText().clearFocus();
    }

    private void setSubtitle(String text) {
        subtitleText.setText(text);
    }

    /**
     * true shows the input; false uses GONE, so it takes no layout space.
     */
    private void setPasswordVisible(Boolean visible) {
        passwordInput.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setPasswordError(String error) {
        passwordInput.setError(error);
    }

    private void setPasswordHint(String hint) {
        passwordInput.setHint(hint);
    }

    private void setConfirmHint(String hint) {
        confirmPasswordInput.setHint(hint);
    }

    private void setConfirmError(String e) {
        confirmPasswordInput.setError(e);
    }

    private void setOldHint(String hint) {
        oldPasswordInput.setHint(hint);
    }

    private void setOldError(String e) {
        oldPasswordInput.setError(e);
    }


    @Override
    public String getTitleString() {
        return getString(R.string.ResetPassword_Title);
    }

    @Override
    public void onInitData() {
        // Every observer is bound to this activity's lifecycle, so the setters run only while it
        // is started and are removed on destroy.
        viewModel.getTitleText().observe(this, this::setSubtitle);
        viewModel.getErrorVisible().observe(this, this::setPasswordVisible);
        viewModel.getPasswordError().observe(this, this::setPasswordError);
        viewModel.getConfirmPasswordError().observe(this, this::setPasswordHint);
        viewModel.getHintText().observe(this, this::setConfirmHint);
        viewModel.getMessageText().observe(this, this::setConfirmError);
        viewModel.getOldPasswordHint().observe(this, this::setOldHint);
        viewModel.getNewPasswordError().observe(this, this::setPasswordError);
        viewModel.getLoading().observe(this, passwordInput::setPasswordVisibilityToggleEnabled);
        viewModel.getCanSubmit().observe(this, confirmPasswordInput::setPasswordVisibilityToggleEnabled);
        viewModel.getFormEnabled().observe(this, oldPasswordInput::setPasswordVisibilityToggleEnabled);
        // The submit button's enabled state follows this LiveData after the initial false set in
        // onInitObservers.
        viewModel.getSubmitEnabled().observe(this, submitButton::setEnabled);

    }

    @Override
    public void onInitObservers() {
        passwordInput.setOnActionClickListener(this::clearPasswordFocus);
        // Reads the view model through the static accessor and casts it; that accessor returns the
        // same viewModel field used elsewhere.
        passwordInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((NewPasswordViewModel) getPasswordViewModel(NewPasswordActivity.this)).setNewPassword(s.toString());
            }
        });

        confirmPasswordInput.setOnActionClickListener(this::clearConfirmFocus);
        confirmPasswordInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Typing in the confirm field clears both its own error and the old-password error
                // before the new text reaches the view model, so stale errors vanish on the first
                // keystroke.
                confirmPasswordInput.setError(null);
                oldPasswordInput.setError(null);
                viewModel.setConfirmPassword(s.toString());
            }
        });

        oldPasswordInput.setOnActionClickListener(this::clearOldFocus);
        oldPasswordInput.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only the old-password error is cleared here; the confirm error is left as it
                // was.
                oldPasswordInput.setError(null);
                viewModel.setOldPassword(s.toString());
            }
        });

        // Starts disabled so nothing can be submitted before the submitEnabled LiveData reports
        // true.
        submitButton.setEnabled(false);
        ViewUtils.setClickListener(submitButton, this::onSubmitClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.reset_password_layout;
    }

    /**
     * super is not called, so back never closes the screen by itself; whatever cancelPending does
     * decides what happens next.
     */
    @Override
    public void onBackPressed() {
        viewModel.cancelPending();
    }

    @Override
    public void setupViews() {

        subtitleText=  findViewById(R.id.title_tv);
        passwordInput = findViewById(R.id.et_new_password);
        confirmPasswordInput = findViewById(R.id.et_confirm_password);
        oldPasswordInput = findViewById(R.id.et_old_password);
        submitButton = findViewById(R.id.btn_submit);

    }
    /**
     * Raw-typed static accessors; all three return the same viewModel field.
     */
    public static BaseViewModel getPasswordViewModel(NewPasswordActivity activity) {   return activity.viewModel; }
    public static BaseViewModel getConfirmViewModel(NewPasswordActivity activity) {   return activity.viewModel; }
    public static BaseViewModel getOldViewModel(NewPasswordActivity activity) {   return activity.viewModel; }
}
