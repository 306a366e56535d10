/*
 * Drives a login screen: it holds the typed password, exposes a large set of lazily created
 * LiveData flags and texts for the layout, and translates flow events into them. setInputEnabled
 * is the central switch, deriving the lock and fingerprint visibilities from locked,
 * fingerprintSupported and fingerprintDisabled, while enableFingerprint and disableFingerprint
 * change those inputs and some flags directly. Errors arrive either as exception types in onError2
 * or as numeric codes in showFieldError and become error texts or boolean flags, and navigation
 * starts numbered flow states on useCaseExecutor. fingerprintSupported is read from the biometric
 * helper in onFirstResult, so the fingerprint logic assumes that call has happened.
 */
package com.selmelor.dralerel.ui;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.manager.FingerprintProfileStore;
import com.selmelor.pbg.ae.dubaifirst.R;

import lib.ibm.uc.AccountBlocked;
import lib.ibm.uc.BlockedCountryException;
import lib.ibm.uc.ChecksumMismatchException;
import lib.ibm.uc.InvalidCredentials;
import lib.ibm.uc.OneAccountPerDeviceException;
import lib.ibm.uc.PasswordExpired;
import lib.ibm.uc.ServiceUnAvailable;

import org.apache.commons.lang3.StringUtils;

import app.flow2.FlowState;

import app.context.TextValue;

import app.view.LanguageViews;
import app.view.LoginViews;
import app.view.ViewContracts;

import app.model2.StringValue;

import app.di3.AppStores;

import app.core2.ApiRequestTracker;
import app.core2.ProfileImageUtils;


public class LoginViewModel extends app.login.di.LoginViewModel<StringValue> implements
        LoginViews.LoginCallback,
        LanguageViews.LanguageView,
        ViewContracts.FormView {

    /**
     * The password typed so far starts as an empty string, so getText and the emptiness checks in
     * showFieldError have a value before any typing.
     */
    public String password2 = "";
    public MutableLiveData<Boolean> biometricEnabled2;
    public MutableLiveData<Boolean> passwordError3;
    public MutableLiveData<Boolean> inProgress;
    public MutableLiveData<Boolean> loginButtonEnabled;
    public MutableLiveData<Boolean> serviceUnavailable;
    public MutableLiveData<Boolean> fingerprintLoginVisible;
    public MutableLiveData<Boolean> passwordExpired;
    public MutableLiveData<Boolean> blockedCountry;
    public MutableLiveData<Boolean> fingerprintHint;
    public MutableLiveData<String> fingerprintLabel;
    public MutableLiveData<Boolean> fingerprintToggleEnabled;
    public MutableLiveData<Boolean> fingerprintAuthFailed;
    public MutableLiveData<Boolean> fingerprintButtonVisible;
    public MutableLiveData<Boolean> checksumMismatch;
    public MutableLiveData<Boolean> promptShown;
    public MutableLiveData<Boolean> usernameHidden;
    public MutableLiveData<Boolean> promptHidden;
    public MutableLiveData<String> userName;
    public MutableLiveData<String> initials;
    public MutableLiveData<Boolean> accountBlocked;
    public MutableLiveData<String> oneAccountError;
    public MutableLiveData<String> username;
    public MutableLiveData<Boolean> fingerprintAvailable;
    public MutableLiveData<Boolean> initialsVisible;
    public MutableLiveData<String> userNameLabel;
    public MutableLiveData<Boolean> userNameSectionVisible;
    public MutableLiveData<Boolean> emailInputVisible;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<String> emailInputText;
    public MutableLiveData<String> passwordErrorMessage;
    public MutableLiveData<Boolean> actionsVisible;
    /**
     * These flags feed setInputEnabled: locked mirrors the last unlock argument, and
     * fingerprintSupported together with fingerprintDisabled decide whether the fingerprint button
     * replaces fingerprint login while locked. validInput is cleared by a malformed e-mail error
     * and suppresses the credentials message on the next code 32.
     */
    public boolean fingerprintSupported;
    public boolean fingerprintDisabled = false;
    public boolean locked = false;
    public boolean validInput = true;

    public LoginViewModel(@NonNull Application application) {
        super(application);

        // setValue writes synchronously, so the constructor must run on the main thread; it leaves
        // the password flag cleared and the password toggle enabled before any observer attaches.
        getPasswordError3().setValue(false);
        getPasswordToggleEnabled().setValue(true);
    }

    public MutableLiveData<String> getFingerprintLabel() {
        return fingerprintLabel != null ? fingerprintLabel : (fingerprintLabel = new MutableLiveData<>());
    }

    @Override
    public void onFirstResult(Object result, Intent data) {
        super.onFirstResult(result, data);

        // biometricHelper must be a FingerprintProfileStore, or this cast throws
        // ClassCastException. fingerprintSupported is read later by setInputEnabled and the
        // fingerprint toggles.
        fingerprintSupported = ((FingerprintProfileStore) biometricHelper).isFingerprintEnabled();
    }

    @Override
    public void setInputEnabled(boolean unlock) {
        locked = !unlock;

        // fingerprintBuzz is true only when fingerprint is supported and has not been switched off
        // by enableFingerprint. Example: unlock false with support and no disable gives locked
        // true and buzz true, so the fingerprint button shows, the toggle, hint and fingerprint
        // login are off, and the login button is disabled; unlock true flips locked and turns the
        // toggle, hint and login button on while hiding the button.
        boolean fingerprintBuzz = fingerprintSupported && !fingerprintDisabled;

        getBiometricEnabled2().postValue(!locked);
        getInProgress().postValue(locked);
        getUsernameVisible().postValue(!locked);
        getBiometricVisible().postValue(locked);
        getFingerprintButtonVisible().postValue(locked && fingerprintBuzz);
        getFingerprintToggleEnabled().postValue(!locked || !fingerprintBuzz);
        getFingerprintHint().postValue(!locked || !fingerprintBuzz);
        getFingerprintLoginVisible().postValue(locked && device.isBiometricSupported() && !fingerprintBuzz);
        // The label text depends only on fingerprintSupported, not on locked.
        getFingerprintLabel().postValue(getAppContext().getString(fingerprintSupported ? R.string.use_fingerprint : R.string.login_with_fingerprint));
        getLoginButtonEnabled().postValue(!locked);
    }

    @Override
    public void onStepChanged(FlowState flowState) {

    }

    public MutableLiveData<Boolean> getFingerprintLoginVisible() {
        return fingerprintLoginVisible != null ? fingerprintLoginVisible : (fingerprintLoginVisible = new MutableLiveData<>());
    }

    public void openHome() {
        // This method and the other navigation methods each start one fixed flow state on
        // useCaseExecutor.
        useCaseExecutor.execute(FlowState.of(18));
    }

    public MutableLiveData<Boolean> getFingerprintAvailable() {
        return fingerprintAvailable != null ? fingerprintAvailable : (fingerprintAvailable = new MutableLiveData<>());
    }

    /**
     * The connectivity check starting the login path: this screen is already that path.
     */
    @Override
    public void start() {

    }

    @Override
    public void onResumeCheck() {
        // The profile component is a static that may be absent; injection happens only when it
        // exists, and otherwise the fields it supplies keep their earlier values.
        if (AppStores.profileComponentZb != null) {
            AppStores.profileComponentZb.inject(this);
        }
    }

    public MutableLiveData<Boolean> getFingerprintAuthFailed() {
        return fingerprintAuthFailed != null ? fingerprintAuthFailed : (fingerprintAuthFailed = new MutableLiveData<>());
    }

    public MutableLiveData<Boolean> getFingerprintHint() {
        return fingerprintHint != null ? fingerprintHint : (fingerprintHint = new MutableLiveData<>());
    }

    public MutableLiveData<Boolean> getFingerprintButtonVisible() {
        return fingerprintButtonVisible != null ? fingerprintButtonVisible : (fingerprintButtonVisible = new MutableLiveData<>());
    }

    public MutableLiveData<String> getOneAccountError() {
        return oneAccountError != null ? oneAccountError : (oneAccountError = new MutableLiveData<>());
    }

    @Override
    public void onError2(Exception e) {
        // Invalid credentials set the password error text, clear the username error with an empty
        // string and re-enable the password toggle. Each other recognised type raises one flag or
        // text, and anything else falls to the base handler.
        if (e instanceof InvalidCredentials) {
            getPasswordError().postValue(getAppContext().getString(R.string.error_incorrect_login_credentials));
            getUsernameError().postValue("");
            getPasswordToggleEnabled().postValue(true);
        } else if (e instanceof ServiceUnAvailable) {
            getServiceUnavailable().postValue(true);
        } else if (e instanceof AccountBlocked) {
            getAccountBlocked().postValue(true);
        } else if (e instanceof OneAccountPerDeviceException) {
            // Shows the deepest message within two cause levels: with cause A whose cause is B,
            // B's message is shown; with only A, A's; with no cause, the exception's own.
            String message = e.getCause() == null ? e.getMessage() : (e.getCause().getCause() != null ? e.getCause().getCause().getMessage() : e.getCause().getMessage());
            getOneAccountError().postValue(message);
        } else if (e instanceof ChecksumMismatchException) {
            getChecksumMismatch().postValue(true);
        } else if (e instanceof PasswordExpired) {
            getPasswordExpired().postValue(true);
        } else if (e instanceof BlockedCountryException) {
            getBlockedCountry().postValue(true);
        } else {
            super.onError2(e);
        }
    }

    public MutableLiveData<Boolean> getPasswordExpired() {
        return passwordExpired != null ? passwordExpired : (passwordExpired = new MutableLiveData<>());
    }

    @Override
    public void requestAuthCode() {
        // The device's biometric setting is copied from the profile store before flow state 15
        // starts, and the same cast as in onFirstResult applies.
        device.setBiometricEnabled(((FingerprintProfileStore) biometricHelper).isFingerprintEnabled());

        useCaseExecutor.execute(FlowState.of(15));
    }

    public MutableLiveData<Boolean> getFingerprintToggleEnabled() {
        return fingerprintToggleEnabled != null ? fingerprintToggleEnabled : (fingerprintToggleEnabled = new MutableLiveData<>());
    }

    @Override
    public void onStateChanged(FlowState flowState) {
        // Flow state id 1 shows the prompt, and every other state restarts the screen through
        // onStart2.
        if (flowState.getId() == 1) {
            getPromptHidden().postValue(false);
            getPromptShown().postValue(true);
        } else {
            onStart2();
        }
    }

    public MutableLiveData<Boolean> getChecksumMismatch() {
        return checksumMismatch != null ? checksumMismatch : (checksumMismatch = new MutableLiveData<>());
    }

    @Override
    public TextValue getText() {
        // Hands the current password to the flow wrapped in a StringValue, and a new wrapper is
        // made on each call.
        return new StringValue(password2);
    }

    @Override
    public void showFieldError(int errorCode) {
        switch (errorCode) {
            // empty user name
            case 2: {
                getUsernameError().postValue(getAppContext().getString(R.string.error_empty_field));
                // An empty user name also raises the boolean password flag, so both fields show an
                // error state.
                getPasswordError3().postValue(true);
                break;
            }
            // malformed e-mail
            case 4: {
                // validInput false makes the next code 32 take its reset branch instead of
                // reporting wrong credentials.
                validInput = false;
                getUsernameError().postValue(getAppContext().getString(R.string.invalid_email));
                getPasswordError3().postValue(true);
                break;
            }

            // empty password
            case 16:
                // An empty password disables the password toggle; code 32 and InvalidCredentials
                // enable it again.
                getPasswordError().postValue(getAppContext().getString(R.string.error_empty_field));
                getPasswordToggleEnabled().postValue(false);
                break;
            case 32: {
                // Wrong credentials are reported only when the input passed validation and a
                // password exists. Trace: after code 4, validInput is false, so the following 32
                // only sets it back to true and clears the password error; a second 32 with a
                // password then shows the credentials error.
                if (validInput && StringUtils.isNotEmpty(password2)) {
                    getPasswordError().postValue(getAppContext().getString(R.string.error_incorrect_login_credentials));
                    if (StringUtils.isNotEmpty(password2)) {
                        getUsernameError().postValue(null);
                    }
                } else {
                    validInput = true;
                    getPasswordError().postValue(null);
                }
                getPasswordToggleEnabled().postValue(true);
                break;
            }
            default:
                super.showFieldError(errorCode);
        }
    }

    public MutableLiveData<String> getUsername() {
        return username != null ? username : (username = new MutableLiveData<>());
    }

    public MutableLiveData<String> getInitials() {
        return initials != null ? initials : (initials = new MutableLiveData<>());
    }

    public MutableLiveData<Boolean> getUsernameHidden() {
        return usernameHidden != null ? usernameHidden : (usernameHidden = new MutableLiveData<>());
    }

    public MutableLiveData<String> getUserName() {
        return userName != null ? userName : (userName = new MutableLiveData<>());
    }

    public MutableLiveData<Boolean> getBlockedCountry() {
        return blockedCountry != null ? blockedCountry : (blockedCountry = new MutableLiveData<>());
    }

    public MutableLiveData<Boolean> getInProgress() {
        return inProgress != null ? inProgress : (inProgress = new MutableLiveData<>());
    }

    public MutableLiveData<Boolean> getLoginButtonEnabled() {
        return loginButtonEnabled != null ? loginButtonEnabled : (loginButtonEnabled = new MutableLiveData<>());
    }

    public MutableLiveData<Boolean> getServiceUnavailable() {
        return serviceUnavailable != null ? serviceUnavailable : (serviceUnavailable = new MutableLiveData<>());
    }

    @Override
    public void onUserLoaded(String firstName, String lastName) {
        super.onUserLoaded(firstName, lastName);

        // When a stored profile image exists, its URI goes into userName and the username-hidden
        // flag is cleared.
        if (ProfileImageUtils.hasProfileImage(getAppContext())) {
            getUserName().postValue(ProfileImageUtils.getProfileImageUri(getAppContext()));
            getUsernameHidden().postValue(false);
        }

        if (!StringUtils.isEmpty(firstName) && !StringUtils.isEmpty(lastName)) {
            // Initials are the first letters of both names in upper case, so "anna" and "bell"
            // give "AB". If either name is null or empty, empty initials are posted and charAt
            // never runs.
            getInitials().postValue(("" + firstName.charAt(0) + lastName.charAt(0)).toUpperCase());
        } else {
            getInitials().postValue("");
        }
    }

    public MutableLiveData<Boolean> getPasswordError3() {
        return passwordError3 != null ? passwordError3 : (passwordError3 = new MutableLiveData<>());
    }

    public MutableLiveData<Boolean> getBiometricEnabled2() {
        return biometricEnabled2 != null ? biometricEnabled2 : (biometricEnabled2 = new MutableLiveData<>());
    }

    public void setPassword2(String password) {
        password2 = password;
        // Unlike most writes here this uses setValue, so it needs the main thread; typing clears
        // the boolean password flag at once.
        getPasswordError3().setValue(false);
    }

    public void onFingerprintSetup() {
        // The operation type is set on the shared tracker before flow state 116 starts.
        ApiRequestTracker.getInstance().setOperationType(10);

        useCaseExecutor.execute(FlowState.of(116));
    }

    public void disableFingerprint() {
        if (fingerprintSupported) {
            // With fingerprint supported, this shows the fingerprint button, turns the toggle and
            // hint off and sets fingerprintDisabled false, so a later setInputEnabled computes
            // fingerprintBuzz as true again. Without support it only posts a message and changes
            // no state. Its setValue calls need the main thread.
            getFingerprintButtonVisible().setValue(true);
            getFingerprintToggleEnabled().postValue(false);
            getFingerprintHint().setValue(false);
            fingerprintDisabled = false;
        } else {
            postMessage(getAppContext().getString(R.string.login), getAppContext().getString(R.string.please_login_first_to_enable_logging_with_fingerprint));
        }
    }

    public void enableFingerprint() {
        getFingerprintButtonVisible().setValue(false);
        getFingerprintToggleEnabled().setValue(true);
        getFingerprintHint().postValue(true);
        getFingerprintLoginVisible().setValue(locked && device.isBiometricSupported());
        getFingerprintLabel().postValue(getAppContext().getString(fingerprintSupported ? R.string.use_fingerprint : R.string.login_with_fingerprint));
        // With this true, the next setInputEnabled computes fingerprintBuzz as false. While
        // locked, it then shows fingerprint login (given a sensor) instead of the button.
        fingerprintDisabled = true;
    }

    public void setAutoLogin(boolean autoLogin) {
        loginCoordinator.setAutoLogin(autoLogin);
    }

    @Override
    public void onAuthFailed() {
        getFingerprintAuthFailed().postValue(true);
    }

    @Override
    public void onDialogClosed() {

    }

    @Override
    public void onHelpRequested() {
        useCaseExecutor.execute(FlowState.of(2005));
    }

    @Override
    public void performLogin(StringValue stringValue) {
        // The same text becomes password2 and the username LiveData value.
        password2 = stringValue.getText();
        getUsername().postValue(stringValue.getText());
    }

    public void openRecovery() {
        useCaseExecutor.execute(FlowState.of(1));
    }

    @Override
    public ViewContracts.FormPresenter setFormListener(ViewContracts.FormPresenter.FormListener listener) {
        return null;
    }

    public MutableLiveData<Boolean> getPromptShown() {
        return promptShown != null ? promptShown : (promptShown = new MutableLiveData<>());
    }

    public MutableLiveData<Boolean> getPromptHidden() {
        return promptHidden != null ? promptHidden : (promptHidden = new MutableLiveData<>());
    }

    public MutableLiveData<Boolean> getAccountBlocked() {
        return accountBlocked != null ? accountBlocked : (accountBlocked = new MutableLiveData<>());
    }

    public MutableLiveData<Boolean> getInitialsVisible() {
        return initialsVisible != null ? initialsVisible : (initialsVisible = new MutableLiveData<>());
    }

    public MutableLiveData<String> getUserNameLabel() {
        return userNameLabel != null ? userNameLabel : (userNameLabel = new MutableLiveData<>());
    }

    public MutableLiveData<Boolean> getUserNameSectionVisible() {
        return userNameSectionVisible != null ? userNameSectionVisible : (userNameSectionVisible = new MutableLiveData<>());
    }

    public MutableLiveData<Boolean> getEmailInputVisible() {
        return emailInputVisible != null ? emailInputVisible : (emailInputVisible = new MutableLiveData<>());
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage != null ? errorMessage : (errorMessage = new MutableLiveData<>());
    }

    public MutableLiveData<String> getEmailInputText() {
        return emailInputText != null ? emailInputText : (emailInputText = new MutableLiveData<>());
    }

    public MutableLiveData<String> getPasswordErrorMessage() {
        return passwordErrorMessage != null ? passwordErrorMessage : (passwordErrorMessage = new MutableLiveData<>());
    }

    public MutableLiveData<Boolean> getActionsVisible() {
        return actionsVisible != null ? actionsVisible : (actionsVisible = new MutableLiveData<>());
    }
}
