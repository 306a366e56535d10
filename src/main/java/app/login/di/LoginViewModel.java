/*
 * Abstract view model behind LoginActivity. It keeps the form's state in lazily created LiveData,
 * sends credentials to the injected login coordinator, and turns the coordinator's callbacks into
 * field errors, messages and visibility changes. The biometricDisabled flag, set through
 * setInputEnabled, decides whether the username field or the biometric area shows. Together with
 * the device's biometric support and setting, it also decides whether the password field offers a
 * visibility toggle or a biometric action. loginInProgress gates bindText, so the subclass's
 * performLogin runs only in the cases it allows.
 */
package app.login.di;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.AppResources;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase2;

import javax.inject.Inject;
import javax.inject.Named;

import app.context.Reference;
import app.context.StringReference;
import app.context.TextValue;
import app.core2.ApiRequestTracker;
import app.core2.AppUtils;
import app.flow2.FlowState;
import app.login.CredentialStore;
import app.view.PlanViews;
import app.view.SettingsViews;

import lib.ibm.model.Device;
import lib.ibm.uc.AccountLocked;
import lib.ibm.uc.AuthenticatorException;
import lib.ibm.uc.InvalidCredentials;

public abstract class LoginViewModel<U extends TextValue> extends BaseViewModel implements SettingsViews.SettingsFormView<U>, PlanViews.PlanCallback {
    @Inject
    public LoginComponent loginCoordinator;
    @Inject
    public UseCase2<FlowState> useCaseExecutor;
    @Inject
    public Device device;
    @Inject
    public CredentialStore biometricHelper;
    @Inject
    @Named("app version")
    public String appVersion;
    /**
     * Each LiveData field stays null until its getter first creates it; the code here reads them
     * only through the getters.
     */
    public MutableLiveData<String> usernameError;
    public MutableLiveData<String> passwordError;
    public MutableLiveData<Boolean> passwordToggleEnabled;
    public MutableLiveData<Boolean> biometricEnabled;
    public MutableLiveData<String> version;
    public MutableLiveData<Boolean> usernameVisible;
    public MutableLiveData<String> usernameText;
    public MutableLiveData<Boolean> biometricVisible;
    public MutableLiveData<Void> biometricPrompt;
    public MutableLiveData<String> title;
    /**
     * True while the biometric area replaces the username field; isBiometricAvailable also
     * requires it.
     */
    public boolean biometricDisabled = false;
    /**
     * Set by bindText when it starts a login, and cleared by resetLogin and clearInput.
     */
    public boolean loginInProgress;
    /**
     * Latest password text, copied from the field by setPassword; empty until the user types.
     */
    public String password = "";

    public LoginViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object dialog, Intent intent) {
        // Runs before repository and appVersion are used below.
        onResumeCheck();

        repository.dispatch(dialog, this);

        // setValue must run on the main thread, unlike the postValue calls elsewhere.
        getVersionText().setValue(appVersion);
    }

    @Override
    public void onSecondResult(Object dialog, Intent intent) {
        // A true "biometric" extra only fires the biometric prompt. Any other intent reinjects and
        // reattaches, the same as onFirstResult.
        if (intent.getBooleanExtra("biometric", false)) {
            // A null value still notifies observers, and that is all the prompt event needs.
            getBiometricPrompt().setValue(null);
        } else {
            onResumeCheck();
            repository.dispatch(dialog, this);
        }
    }

    public abstract void performLogin(U username);

    public abstract void onHelpRequested();

    public MutableLiveData<String> getUsernameError() {
        // Created on the first call; every getter below follows the same lazy pattern.
        if (usernameError == null) {
            usernameError = new MutableLiveData<>();
        }

        return usernameError;
    }

    @Override
    public void cancelPending() {
        // Detaches this view model from the coordinator; LoginActivity calls this on back press.
        loginCoordinator.detach(this);
    }

    @Override
    public void setInputEnabled(boolean available) {
        // Example, on a device with biometrics supported and enabled: with available false,
        // biometricDisabled becomes true, the username field hides, the biometric area shows, the
        // toggle goes off and the biometric action goes on. With available true,
        // isBiometricAvailable is false, so the toggle is on and the action is off.
        biometricDisabled = !available;

        // postValue lets this run off the main thread; observers see the values on a later
        // main-thread pass, and if several posts land before then, only the last one is delivered.
        getUsernameVisible().postValue(!biometricDisabled);
        getBiometricVisible().postValue(biometricDisabled);
        getPasswordToggleEnabled().postValue(!isBiometricAvailable());
        getBiometricEnabled().postValue(biometricDisabled && isBiometricAvailable());
    }

    public void submitLogin() {
        // Before every login, AppUtils.enabled is set from a case-insensitive match of the
        // username against GOOGLE_CONSOLE_EMAIL. showResult repeats the same rule.
        if (getText().toString().equalsIgnoreCase(AppUtils.GOOGLE_CONSOLE_EMAIL)) {
            AppUtils.enabled = true;
        } else {
            AppUtils.enabled = false;
        }
        
        // The password sent is the text that setPassword last copied, wrapped in a
        // StringReference.
        loginCoordinator.login(getText(), new StringReference(password));
    }

    public void onBiometricCancel() {
        // Turns biometric off on the device, cancels it in the coordinator, then puts the form
        // back in its password state.
        device.setBiometricEnabled(false);
        loginCoordinator.cancelBiometric();
        resetLogin();
    }

    /**
     * Back to the password form: no login in progress, username shown and biometric action off.
     */
    public void resetLogin() {
        loginInProgress = false;
        setInputEnabled(true);
    }

    public MutableLiveData<String> getUsernameText() {
        if (usernameText == null) {
            usernameText = new MutableLiveData<>();
        }
        return usernameText;
    }

    public MutableLiveData<Boolean> getUsernameVisible() {
        if (usernameVisible == null) {
            usernameVisible = new MutableLiveData<>();
        }

        return usernameVisible;
    }

    @Override
    public void bindText(U username) {
        // Example: with an empty getText(), the flag is set and performLogin runs; with text
        // present, performLogin runs only if a login was already in progress, and otherwise the
        // call does nothing.
        if (getText().isEmpty() || loginInProgress) {
            loginInProgress = true;
            performLogin(username);
        }
    }

    public MutableLiveData<String> getTitle() {
        if (title == null) {
            title = new MutableLiveData<>();
        }

        return title;
    }

    public MutableLiveData<Boolean> getBiometricVisible() {
        if (biometricVisible == null) {
            biometricVisible = new MutableLiveData<>();
        }
        return biometricVisible;
    }

    /**
     * Gets version text.
     */
    public MutableLiveData<String> getVersionText() {
        if (version == null) {
            version = new MutableLiveData<>();
        }
        return version;
    }

    public void startPasswordLogin() {
        // LoginComponent does not declare start itself, so it comes from one of the interfaces it
        // extends; LoginActivity calls this from onSetupExtra.
        loginCoordinator.start();
    }

    @Override
    public void showResult(Reference password) {
        // Same username rule as submitLogin, but the password reference comes from the caller
        // instead of the field text.
        if (getText().toString().equalsIgnoreCase(AppUtils.GOOGLE_CONSOLE_EMAIL)) {
            AppUtils.enabled = true;
        } else {
            AppUtils.enabled = false;
        }
        
        loginCoordinator.login(getText(), password);
    }

    @Override
    public void onError2(Exception e) {
        // Authenticator errors show their own message, bad credentials mark the password field, a
        // locked account shows a fixed message, and any other error goes to the base class.
        if (e instanceof AuthenticatorException) {
            super.postMessage("", e.getMessage());
        } else if (e instanceof InvalidCredentials) {
            getPasswordError().postValue(getAppContext().getString(AppResources.StringRes.v6));
        } else if (e instanceof AccountLocked) {
            super.postMessage("", getAppContext().getString(AppResources.StringRes.a6));
        } else {
            super.onError2(e);
        }
    }

    public boolean isBiometricAvailable() {
        // All three must hold: for example, a device that supports biometrics and has them enabled
        // still gives false while biometricDisabled is false, so the password form keeps its
        // toggle.
        return device.isBiometricSupported() && device.isBiometricEnabled() && biometricDisabled;
    }

    public void requestBiometricLogin() {
        useCaseExecutor.execute(FlowState.of(15));
    }

    public MutableLiveData<Boolean> getBiometricEnabled() {
        if (biometricEnabled == null) {
            biometricEnabled = new MutableLiveData<>();
        }
        return biometricEnabled;
    }

    @Override
    public void clearInput() {
        // Clearing the flag stops later bindText calls from passing through just because
        // a login was in progress. The username text is also emptied.
        loginInProgress = false;

        getUsernameText().setValue("");
    }

    @Override
    public void showFieldError(int state) {
        // Each code maps to an error on the username or password field.
        switch (state) {
            // Codes are matched exactly: a combined value such as 6 (2 | 4) matches no case and
            // posts nothing, and codes 2 and 16 post the same message on different fields.
            case 2:
                getUsernameError().postValue(getAppContext().getString(AppResources.StringRes.n6));
                break;
            case 4:
                getUsernameError().postValue(getAppContext().getString(AppResources.StringRes.w6));
                break;
            case 8:
                getUsernameError().postValue("User name cannot be < 13");
                break;
            case 16:
                getPasswordError().postValue(getAppContext().getString(AppResources.StringRes.n6));
                break;
            case 32:
                getPasswordError().postValue(getAppContext().getString(AppResources.StringRes.v6));
                break;
        }
    }

    @Override
    public void open() {
        // Shows a message whose title and body both come from string resources.
        postMessage(getAppContext().getString(AppResources.StringRes.Yb),
                getAppContext().getString(AppResources.StringRes.uh));
    }

    public void requestHelp() {
        // The operation type is recorded on the shared tracker before the flow starts.
        ApiRequestTracker.getInstance().setOperationType(10);
        useCaseExecutor.execute(FlowState.of(13));
    }

    public void setPassword(String password) {
        this.password = password;

        // Typing always turns the visibility toggle on, even if the focus logic had turned it off.
        getPasswordToggleEnabled().setValue(true);
    }

    public MutableLiveData<String> getPasswordError() {
        if (passwordError == null) {
            passwordError = new MutableLiveData<>();
        }

        return passwordError;
    }

    /**
     * The presenter's call for the loaded user: the first name is shown as the title, and
     * onUserLoaded gets both names for what subclasses add.
     */
    @Override
    public void showHeader(String s, String s2) {
        // postValue, so the presenter may call this from any thread.
        getTitle().postValue(s);
        onUserLoaded(s, s2);
    }

    /**
     * Called with the loaded user's first and last name. Subclasses add their own handling.
     */
    public void onUserLoaded(String firstName, String lastName) {
    }

    public MutableLiveData<Boolean> getPasswordToggleEnabled() {
        if (passwordToggleEnabled == null) {
            passwordToggleEnabled = new MutableLiveData<>();
        }
        return passwordToggleEnabled;
    }

    /**
     * Updates the password toggle and the biometric action of the password field for its focus.
     */
    public void updateFieldsForFocus(boolean focused) {
        // Example, with biometrics supported and enabled and biometricDisabled true: focused gives
        // toggle on and action off, while unfocused gives toggle off and action on. With
        // biometricDisabled false, unfocused gives toggle on and action off.
        getPasswordToggleEnabled().setValue(focused || !isBiometricAvailable());
        getBiometricEnabled().setValue(!focused && biometricDisabled && isBiometricAvailable());
    }

    /**
     * Void LiveData used as a one-shot signal; a Void value can only be null.
     */
    public MutableLiveData<Void> getBiometricPrompt() {
        if (biometricPrompt == null) {
            biometricPrompt = new MutableLiveData<>();
        }

        return biometricPrompt;
    }
}
