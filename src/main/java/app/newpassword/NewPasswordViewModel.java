package app.newpassword;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

import com.bridenix.AppResources;
import com.bridenix.ui.base.BaseViewModel;

import app.core2.ApiRequestTracker;

import app.view.SwitchViews;
import app.view.ViewContracts;

/**
 * Abstract password form state for the first-login, forgot and reset flows.
 */
public abstract class NewPasswordViewModel extends BaseViewModel implements ViewContracts.DialogView2, SwitchViews.SwitchCallback {

    public boolean isFirstLogin;
    public boolean isForgotFlow;
    public boolean isResetFlow;
    public ViewContracts.DialogView2.PasswordListener passwordListener;
    public SwitchViews.SwitchCallback.ChangeListener changeListener;
    /**
     * These start empty rather than null so that updateSubmitEnabled can call isEmpty before any
     * setter runs. Passing null to a setter would throw there.
     */
    public String oldPassword = "";
    public String newPassword = "";
    public String confirmPassword = "";
    public boolean oldPasswordRequired;
    public d0_2<Boolean> submitEnabled;
    public d0_2<Boolean> canSubmit;
    public d0_2<Boolean> loading;
    public d0_2<String> confirmPasswordError;
    public d0_2<String> newPasswordError;
    public d0_2<Boolean> errorVisible;
    public d0_2<String> oldPasswordHint;
    public d0_2<String> titleText;
    public d0_2<String> messageText;
    public d0_2<String> hintText;
    public d0_2<Boolean> formEnabled;
    public d0_2<String> passwordError;

    public NewPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onFirstResult(Object tag, Intent result) {
        // The loading, submit and form flags are raised before attaching under the tag.
        getLoading().o(true);
        getCanSubmit().o(true);
        getFormEnabled().o(true);
        activityInjector.attach(tag, this);
    }

    public d0_2<String> getHintText() {
        if (hintText == null) {
            hintText = new d0_2<>();
        }
        return hintText;
    }

    public d0_2<String> getMessageText() {
        if (messageText == null) {
            messageText = new d0_2<>();
        }
        return messageText;
    }

    public d0_2<String> getTitleText() {
        if (titleText == null) {
            titleText = new d0_2<>();
        }
        return titleText;
    }

    public d0_2<String> getOldPasswordHint() {
        if (oldPasswordHint == null) {
            oldPasswordHint = new d0_2<>();
        }
        return oldPasswordHint;
    }

    public d0_2<Boolean> getSubmitEnabled() {
        if (submitEnabled == null) {
            submitEnabled = new d0_2<>();
        }
        return submitEnabled;
    }

    public d0_2<Boolean> getCanSubmit() {
        if (canSubmit == null) {
            canSubmit = new d0_2<>();
        }
        return canSubmit;
    }

    public d0_2<Boolean> getFormEnabled() {
        if (formEnabled == null) {
            formEnabled = new d0_2<>();
        }
        return formEnabled;
    }

    public d0_2<String> getConfirmPasswordError() {
        if (confirmPasswordError == null) {
            confirmPasswordError = new d0_2<>();
        }
        return confirmPasswordError;
    }

    public d0_2<String> getNewPasswordError() {
        if (newPasswordError == null) {
            newPasswordError = new d0_2<>();
        }
        return newPasswordError;
    }

    public d0_2<String> getPasswordError() {
        if (passwordError == null) {
            passwordError = new d0_2<>();
        }
        return passwordError;
    }

    public d0_2<Boolean> getErrorVisible() {
        if (errorVisible == null) {
            errorVisible = new d0_2<>();
        }
        return errorVisible;
    }

    public d0_2<Boolean> getLoading() {
        if (loading == null) {
            loading = new d0_2<>();
        }
        return loading;
    }

    @Override
    public ViewContracts.DialogView2 setPasswordListener(ViewContracts.DialogView2.PasswordListener listener) {
        this.passwordListener = listener;
        return this;
    }

    @Override
    public SwitchViews.SwitchCallback setChangeListener(SwitchViews.SwitchCallback.ChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    @Override
    public void onStateChanged(boolean isFirstLogin, boolean isForgotFlow, boolean isResetFlow) {
        this.isFirstLogin = isFirstLogin;
        this.isForgotFlow = isForgotFlow;
        this.isResetFlow = isResetFlow;

        // The flags are checked in this order, so forgot wins when several are true.
        // oldPasswordRequired is only ever set to true in this class, so a later call cannot clear
        // it. Submit state is not recomputed here; it updates on the next setter.
        if (isForgotFlow) {
            oldPasswordRequired = true;

            getStringEvent().o(getAppContext().getString(AppResources.StringRes.changePasswordScreenTitle));
            getTitleText().o(getAppContext().getString(AppResources.StringRes.changePasswordTitle));
            getConfirmPasswordError().o(getAppContext().getString(AppResources.StringRes.changePasswordConfirmLabel));
            getHintText().o(getAppContext().getString(AppResources.StringRes.passwordHint));
            getOldPasswordHint().o(getAppContext().getString(AppResources.StringRes.currentPasswordHint));
            getErrorVisible().o(true);
        } else if (isFirstLogin) {
            getStringEvent().o("");
        } else if (isResetFlow) {
            getStringEvent().o("");
            oldPasswordRequired = true;

            getConfirmPasswordError().o(getAppContext().getString(AppResources.StringRes.resetPasswordConfirmLabel));
            getHintText().o(getAppContext().getString(AppResources.StringRes.passwordHint));
            getOldPasswordHint().o(getAppContext().getString(AppResources.StringRes.resetPasswordOldHint));
            getErrorVisible().o(true);
        }
    }

    public void setOldPassword(String password) {
        this.oldPassword = password;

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
        // This is set before dispatching to any listener.
        ApiRequestTracker.getInstance().setOperationType(2);

        // The forgot flow goes to changeListener and the others go to passwordListener. The
        // matching listener must be set, or this throws. confirmPassword is passed before
        // newPassword.
        if (isForgotFlow) {
            changeListener.changePassword(oldPassword, confirmPassword, newPassword);
        } else if (isResetFlow) {
            passwordListener.changePassword(oldPassword, confirmPassword, newPassword);
        } else {
            passwordListener.setPassword(confirmPassword, newPassword);
        }
    }

    public void updateSubmitEnabled() {
        boolean oldEnabled;

        // Only emptiness is checked. Nothing here compares the new and confirm passwords, and
        // other rules come back as codes to showFieldError.
        if (oldPasswordRequired) {
            oldEnabled = !oldPassword.isEmpty();
        } else {
            oldEnabled = true;
        }

        boolean newEnabled = !newPassword.isEmpty();

        boolean confirmEnabled = !confirmPassword.isEmpty();

        getSubmitEnabled().r(oldEnabled && confirmEnabled && newEnabled);
    }

    @Override
    public void showFieldError(int errorCode) {
        // Codes are matched exactly, so a combined value such as 4096|8192 = 12288 sets nothing.
        // Codes 2048, 4096 and 32768 share messageText, so the latest one replaces the earlier
        // text.
        switch (errorCode) {
            case 16384:
                getPasswordError().o("Please enter your current password");
                break;
            case 4096:
                getMessageText().o(getAppContext().getString(AppResources.StringRes.passwordFormatMessage));
                break;

            case 8192:
                getNewPasswordError().o(getAppContext().getString(AppResources.StringRes.newPasswordFormatMessage));
                break;
            case 32768:
                getMessageText().o(getAppContext().getString(AppResources.StringRes.passwordRulesMessage));
                break;
            case 2048:
                getMessageText().o("Please enter your new password");
                break;
        }
    }
}
