/*
 * Base view model for the new-password screen. It holds the three password fields, turns them into
 * a submitEnabled flag, and on submit hands them to the listener that matches the current flow.
 * applyState chooses the flow (forgot, first login or reset) and posts the screen texts for it,
 * while the DialogView2 and SwitchCallback setters store the listeners and texts that the caller
 * sends in. Subclasses supply bindTargets, which onFirstResult runs before it marks the form
 * loading and enabled and dispatches the result tag to the repository. Field errors arrive as
 * codes in showFieldError.
 */
package app.newpassword;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.AppResources;
import com.bridenix.ui.base.BaseViewModel;

import app.core2.ApiRequestTracker;

import app.view.SwitchViews;
import app.view.ViewContracts;

public abstract class NewPasswordViewModel extends BaseViewModel implements ViewContracts.DialogView2, SwitchViews.SwitchCallback {

    /**
     * Set by applyState; submit checks isForgotFlow first, then isResetFlow.
     */
    public boolean isFirstLogin;
    public boolean isForgotFlow;
    public boolean isResetFlow;
    public ViewContracts.DialogView2.PasswordListener passwordListener;
    public SwitchViews.SwitchCallback.SwitchChangeListener changeListener;
    public ViewContracts.DialogView2.Listener credentialsListener;
    public ViewContracts.DialogView2.DialogActionListener dialogActionListener;
    public boolean activationMode;
    public boolean secondMode;
    public boolean secondaryMode;
    /**
     * These start empty rather than null so that updateSubmitEnabled can call isEmpty before any
     * input; the setters must not be given null.
     */
    public String oldPassword = "";
    public String newPassword = "";
    public String confirmPassword = "";
    /**
     * Set true by the forgot and reset branches of applyState and never cleared here, so it stays
     * on for the life of the view model.
     */
    public boolean oldPasswordRequired;
    public MutableLiveData<Boolean> submitEnabled;
    public MutableLiveData<Boolean> canSubmit;
    public MutableLiveData<Boolean> loading;
    public MutableLiveData<String> confirmPasswordError;
    public MutableLiveData<String> newPasswordError;
    public MutableLiveData<Boolean> errorVisible;
    public MutableLiveData<String> oldPasswordHint;
    public MutableLiveData<String> titleText;
    public MutableLiveData<String> messageText;
    public MutableLiveData<String> hintText;
    public MutableLiveData<Boolean> formEnabled;
    public MutableLiveData<String> passwordError;

    public NewPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Injects the concrete screen's fields; runs first in onFirstResult, before the dispatch that
     * needs the injected repository.
     */
    public abstract void bindTargets();

    @Override
    public void onFirstResult(Object tag, Intent result) {
        bindTargets();
        getLoading().postValue(true);
        getCanSubmit().postValue(true);
        getFormEnabled().postValue(true);
        repository.dispatch(tag, this);
    }

    public MutableLiveData<String> getHintText() {
        if (hintText == null) {
            hintText = new MutableLiveData<>();
        }
        return hintText;
    }

    public MutableLiveData<String> getMessageText() {
        if (messageText == null) {
            messageText = new MutableLiveData<>();
        }
        return messageText;
    }

    public MutableLiveData<String> getTitleText() {
        if (titleText == null) {
            titleText = new MutableLiveData<>();
        }
        return titleText;
    }

    public MutableLiveData<String> getOldPasswordHint() {
        if (oldPasswordHint == null) {
            oldPasswordHint = new MutableLiveData<>();
        }
        return oldPasswordHint;
    }

    public MutableLiveData<Boolean> getSubmitEnabled() {
        if (submitEnabled == null) {
            submitEnabled = new MutableLiveData<>();
        }
        return submitEnabled;
    }

    public MutableLiveData<Boolean> getCanSubmit() {
        if (canSubmit == null) {
            canSubmit = new MutableLiveData<>();
        }
        return canSubmit;
    }

    public MutableLiveData<Boolean> getFormEnabled() {
        if (formEnabled == null) {
            formEnabled = new MutableLiveData<>();
        }
        return formEnabled;
    }

    public MutableLiveData<String> getConfirmPasswordError() {
        if (confirmPasswordError == null) {
            confirmPasswordError = new MutableLiveData<>();
        }
        return confirmPasswordError;
    }

    public MutableLiveData<String> getNewPasswordError() {
        if (newPasswordError == null) {
            newPasswordError = new MutableLiveData<>();
        }
        return newPasswordError;
    }

    public MutableLiveData<String> getPasswordError() {
        if (passwordError == null) {
            passwordError = new MutableLiveData<>();
        }
        return passwordError;
    }

    public MutableLiveData<Boolean> getErrorVisible() {
        if (errorVisible == null) {
            errorVisible = new MutableLiveData<>();
        }
        return errorVisible;
    }

    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) {
            loading = new MutableLiveData<>();
        }
        return loading;
    }

    @Override
    public ViewContracts.DialogView2 setPasswordListener(ViewContracts.DialogView2.PasswordListener listener) {
        // Each listener setter returns this, so calls can be chained.
        this.passwordListener = listener;
        return this;
    }

    @Override
    public ViewContracts.DialogView2 setCredentialsListener(ViewContracts.DialogView2.Listener listener) {
        this.credentialsListener = listener;
        return this;
    }

    @Override
    public ViewContracts.DialogView2 setDialogActionListener(ViewContracts.DialogView2.DialogActionListener listener) {
        this.dialogActionListener = listener;
        return this;
    }

    @Override
    public void setTitle(String title) {
        getTitleText().postValue(title);
    }

    @Override
    public void setMessage(String message) {
        getMessageText().postValue(message);
    }

    @Override
    public void setMode(boolean activation, boolean second, boolean secondary) {
        this.activationMode = activation;
        this.secondMode = second;
        this.secondaryMode = secondary;
    }

    @Override
    public void setHint(String hint) {
        getHintText().postValue(hint);
    }

    /** Puts the value into the new-password field. */
    @Override
    public void prefill(String value) {
        // Going through setNewPassword also recomputes submitEnabled.
        setNewPassword(value);
    }

    @Override
    public SwitchViews.SwitchCallback setChangeListener(SwitchViews.SwitchCallback.SwitchChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    @Override
    public void applyState(boolean isFirstLogin, boolean isForgotFlow, boolean isResetFlow) {
        // The branches are exclusive and tested in order, so isForgotFlow wins when several flags
        // are true. With all three false, only the flags are stored.
        this.isFirstLogin = isFirstLogin;
        this.isForgotFlow = isForgotFlow;
        this.isResetFlow = isResetFlow;

        if (isForgotFlow) {
            oldPasswordRequired = true;

            // The forgot flow posts the change-password screen title as a string event, fills the
            // title, confirm, hint and old-password hint texts, and shows errorVisible.
            getStringEvent().postValue(getAppContext().getString(AppResources.StringRes.changePasswordScreenTitle));
            getTitleText().postValue(getAppContext().getString(AppResources.StringRes.changePasswordTitle));
            getConfirmPasswordError().postValue(getAppContext().getString(AppResources.StringRes.changePasswordConfirmLabel));
            getHintText().postValue(getAppContext().getString(AppResources.StringRes.passwordHint));
            getOldPasswordHint().postValue(getAppContext().getString(AppResources.StringRes.currentPasswordHint));
            getErrorVisible().postValue(true);
        } else if (isFirstLogin) {
            // First login posts an empty string event and leaves oldPasswordRequired and the texts
            // unchanged.
            getStringEvent().postValue("");
        } else if (isResetFlow) {
            getStringEvent().postValue("");
            oldPasswordRequired = true;

            // Reset uses the same hint as the forgot flow but its own confirm label and
            // old-password hint, and it sets no title.
            getConfirmPasswordError().postValue(getAppContext().getString(AppResources.StringRes.resetPasswordConfirmLabel));
            getHintText().postValue(getAppContext().getString(AppResources.StringRes.passwordHint));
            getOldPasswordHint().postValue(getAppContext().getString(AppResources.StringRes.resetPasswordOldHint));
            getErrorVisible().postValue(true);
        }
    }

    public void setOldPassword(String password) {
        this.oldPassword = password;

        // Every password setter ends with this recompute, and the recompute uses setValue, so the
        // setters must be called on the main thread.
        updateSubmitEnabled();
    }

    public void setNewPassword(String password) {
        this.newPassword = password;

        updateSubmitEnabled();
    }

    public void setConfirmPassword(String password) {
        this.confirmPassword = password;

        updateSubmitEnabled();
    }

    public void submit() {
        // The operation type is recorded on the shared tracker before any listener is called.
        ApiRequestTracker.getInstance().setOperationType(2);

        // The forgot flow goes to changeListener and the others go to credentialsListener. The
        // matching listener must be set, or this throws. confirmPassword is passed before
        // newPassword.
        if (isForgotFlow) {
            changeListener.onChange(oldPassword, confirmPassword, newPassword);
        } else if (isResetFlow) {
            credentialsListener.onSubmitWithExtra(oldPassword, confirmPassword, newPassword);
        } else {
            credentialsListener.onSubmit(confirmPassword, newPassword);
        }
    }

    public void updateSubmitEnabled() {
        boolean oldEnabled;

        // When the old password is not required it counts as filled. For example, on first login a
        // filled new password with an empty confirm gives false, and both filled gives true even
        // with oldPassword empty.
        if (oldPasswordRequired) {
            oldEnabled = !oldPassword.isEmpty();
        } else {
            oldEnabled = true;
        }

        boolean newEnabled = !newPassword.isEmpty();

        boolean confirmEnabled = !confirmPassword.isEmpty();

        getSubmitEnabled().setValue(oldEnabled && confirmEnabled && newEnabled);
    }

    @Override
    public void showFieldError(int errorCode) {
        // Each code writes one LiveData. 4096, 32768 and 2048 all write messageText, so the latest
        // one replaces the earlier text and any text from setMessage. Unlisted codes change
        // nothing.
        switch (errorCode) {
            case 16384:
                getPasswordError().postValue("Please enter your current password");
                break;
            case 4096:
                getMessageText().postValue(getAppContext().getString(AppResources.StringRes.passwordFormatMessage));
                break;

            case 8192:
                getNewPasswordError().postValue(getAppContext().getString(AppResources.StringRes.newPasswordFormatMessage));
                break;
            case 32768:
                getMessageText().postValue(getAppContext().getString(AppResources.StringRes.passwordRulesMessage));
                break;
            case 2048:
                getMessageText().postValue("Please enter your new password");
                break;
        }
    }
}
