package app.otp;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.payment.SettingsSource;

import com.bridenix.model.UserMobile;
import com.bridenix.uc.AccountLockedAsMaxOtpAttemptsExceededException;
import com.bridenix.uc.ExpiredOtp;
import com.bridenix.uc.IncorrectOtpAttemptException;
import com.bridenix.uc.InvalidOtp;
import com.bridenix.uc.MaxTrialOtp;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import lib.ibm.model.PhoneNumber;

import app.context.TextValue;

import app.view.DialogViews;

import app.di.AppRegistry;

import app.core2.ApiRequestTracker;
import app.core2.PhoneNumberFormatter;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

import com.bridenix.AppResources;

/**
 * ViewModel for the OTP screen.
 */
public class OtpViewModel extends BaseViewModel implements  DialogViews.DialogCallback, DialogViews.DialogView {

    // Holds OTP field validation messages
    public MutableLiveData<String> errorMessage;

    // Determines if resending the OTP should be enabled
    public MutableLiveData<Boolean> resendEnabled;

    // Holds formatted phone number to display in OTP screen
    public MutableLiveData<String> phoneNumberText;

    // Set when the OTP attempt limit is reached during onboarding
    public MutableLiveData<Boolean> navigateToLogin;

    // Reset event for the UI
    public MutableLiveData<Void> resetTrigger;

    // Tracks OTP lock state (expired / max attempts reached)
    public boolean isLocked;

    /**
     * Set by OtpViewModel_MembersInjector. submitOtp, resendOtp and cancelPending need it injected
     * first.
     */
    @Inject
    public DialogViews.DialogPresenter presenter;

    public MutableLiveData<Boolean> progressVisible;

    // Clears the OTP entered on screen
    public MutableLiveData<Void> clearOtpEvent;


    /**
     * Set in onUserLoaded. getFormattedPhoneNumber reads it, so phone text formatted before that
     * call uses false.
     */
    public boolean maskPhoneNumber;

    public OtpViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns error message LiveData (creates if null)
     */
    public MutableLiveData<String> getErrorMessage() {
        // Each getter creates its holder on first use so every caller shares one instance. The
        // fields are public, so direct reads can still see null.
        if (errorMessage == null) errorMessage = new MutableLiveData<>();
        return errorMessage;
    }

    public MutableLiveData<Void> getClearOtpEvent() {
        if (clearOtpEvent == null) clearOtpEvent = new MutableLiveData<>();
        return clearOtpEvent;
    }

    /**
     * Returns resend enable LiveData
     */
    public MutableLiveData<Boolean> getResendEnabled() {
        if (resendEnabled == null) resendEnabled = new MutableLiveData<>();
        return resendEnabled;
    }

    /**
     * Returns phone number LiveData
     */
    public MutableLiveData<String> getPhoneNumberText() {
        if (phoneNumberText == null) phoneNumberText = new MutableLiveData<>();
        return phoneNumberText;
    }

    /**
     * Returns navigate-to-login LiveData
     */
    public MutableLiveData<Boolean> getNavigateToLogin() {
        if (navigateToLogin == null) navigateToLogin = new MutableLiveData<>();
        return navigateToLogin;
    }

    /**
     * Returns reset event LiveData
     */
    public MutableLiveData<Void> getResetTrigger() {
        if (resetTrigger == null) resetTrigger = new MutableLiveData<>();
        return resetTrigger;
    }

    @Override
    public void setText(TextValue phone) {

        // Enable resend only if not locked
        getResendEnabled().postValue(!isLocked);

        // Format phone number for display
        String formatted = getFormattedPhoneNumber(phone);
        getPhoneNumberText().postValue(formatted);
    }


    @Override
    public void showFieldError(int type) {
        // 1: no OTP entered, 2: OTP too short
        switch (type) {
            // Codes other than 1 and 2 post no message.
            case 1:
                getErrorMessage().setValue("Please enter the OTP");
                break;

            case 2:
                getErrorMessage().setValue("OTP cannot be < 6");
                break;
        }
    }

    @Override
    public void setSource(SettingsSource user) {
        maskPhoneNumber = user.isAvailable();
        // Set initial string
        getStringEvent().postValue(user.getTitle());
    }

    public String getFormattedPhoneNumber( TextValue  phone){
        // Formatted phone number, empty unless it is a user mobile
        String phoneNumber = "";
       // Only UserMobile values are formatted and anything else gives an empty string. The cast
       // assumes every UserMobile is a PhoneNumber.
       if (phone instanceof UserMobile) {
           String maskedPhone;
           PhoneNumber phoneNumber1 = (PhoneNumber) phone;
           // Use the display format only when enabled and the number holds no '*'
           if (maskPhoneNumber && !phone.getText().contains("*")) {
               maskedPhone = PhoneNumberFormatter.formatForDisplay(phoneNumber1);
           } else {
               maskedPhone = PhoneNumberFormatter.formatPlain(phoneNumber1);
           }
           phoneNumber = StringBuilderHelper.newBuilder("+")
                   .append(maskedPhone)
                   .toString();
       }
        return phoneNumber;
    }

    @Override
    public void onFirstResult(Object userObject, Intent savedAccount){
        repository.dispatch(userObject, this);

        getResetTrigger().setValue(null);

        getProgressVisible().postValue(true);
    }

    /**
     * Every OTP error clears the entered code. Expiry, attempt limit and account lock set isLocked
     * and turn resend off. An incorrect attempt unlocks and turns resend on. InvalidOtp only
     * clears.
     */
    @Override
    public void onError2(Exception e) {
        if (e instanceof ExpiredOtp) {
            //  Remove previous OTP entered on screen
            getClearOtpEvent().postValue(null);

            getResendEnabled().postValue(false);
            isLocked = true;
            // Onboarding is recognised by the operation name or the operation id, and it gets its
            // own expiry text. Both getters must return non-null, or equals throws.
            if (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding") || ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email")) {
                String error = getAppContext().getString(AppResources.StringRes.onboarding_otp_expired);
                super.postMessage("", error);
            } else {
                String error = getAppContext().getString(AppResources.StringRes.otp_expired);
                super.postMessage("", error);
            }
        } else if (e instanceof InvalidOtp) {
            //  Remove previous OTP entered on screen
            getClearOtpEvent().postValue(null);

        } else if (e instanceof MaxTrialOtp) {
            //  Remove previous OTP entered on screen
            getClearOtpEvent().postValue(null);

            // Reached limit → disable resend
            getResendEnabled().postValue(false);
            isLocked = true;

            if (ApiRequestTracker.getInstance().getOperationName().equals("CustomerOnboarding") || ApiRequestTracker.getInstance().getOperationId().equals("Onboarding Email")) {
                // During onboarding the attempt limit sends the user back to login instead of
                // showing a dialog.
                getNavigateToLogin().postValue(true);
            } else {
                String title = getAppContext().getString(AppResources.StringRes.max_otp_attempts_title);
                String error = getAppContext().getString(AppResources.StringRes.max_otp_attempts_message);
                super.postMessage(title, error);
            }
        } else if (e instanceof IncorrectOtpAttemptException) {
            //  Remove previous OTP entered on screen
            getClearOtpEvent().postValue(null);

            // Enable resend for retry
            getResendEnabled().postValue(true);
            isLocked = false;
            String error = getAppContext().getString(AppResources.StringRes.incorrect_otp);
            super.postMessage("", error);
        } else if (e instanceof AccountLockedAsMaxOtpAttemptsExceededException) {
            //  Remove previous OTP entered on screen
            getClearOtpEvent().postValue(null);

            getResendEnabled().postValue(false);
            isLocked = true;
            // Only the account-lock case hides progress here.
            getProgressVisible().postValue(false);
            String error = getAppContext().getString(AppResources.StringRes.account_locked);
            super.postMessage("", error);
        } else {
            String error = getAppContext().getString(AppResources.StringRes.generic_error);
            super.postMessage("", error);
        }
    }

    public MutableLiveData<Boolean> getProgressVisible() {
        if (progressVisible == null) progressVisible = new MutableLiveData<>();
        return progressVisible;
    }

    public void submitOtp(String otp) {
        presenter.submit(otp);
    }

    public void resendOtp() {
        presenter.resend();
    }

    @Override
    public void clear() {
        // Leaving the screen drops the lock and resets the UI, so a return starts unlocked.
        isLocked = false;
        getResetTrigger().postValue(null);

    }

    @Override
    public void onResumeCheck() {
        AppRegistry.getConfirmSubcomponent().inject(this);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // The presenter is detached after the base cleanup runs.
        presenter.detach(this);
    }
}
