/*
 * Runs the contact step of self-onboarding in two stages: first a mobile number is submitted,
 * then, once onPhoneVerified flips emailMode, an email typed twice. Text handlers store trimmed
 * input and post validity, match and error LiveData; onContinue gates on a captcha token when the
 * toggle requires one, validates the current stage and hands a ContactPerson to the injected flow.
 * verifyCaptcha fills captchaToken asynchronously, and onError turns captcha exceptions into
 * captchaError. onFirstResult must run before the flow-calling methods, since it performs the
 * injection.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.selmelor.dralerel.model.ContactPerson;
import com.selmelor.dralerel.uc.GoogleCaptchaException;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.selmelor.dralerel.app.DfApp;
import com.bridenix.ui.base.BaseViewModel;
import com.google.android.recaptcha.RecaptchaAction;

import app.core.CardProductManager;

import javax.inject.Inject;

import lib.ibm.model.PhoneNumber;

import org.apache.commons.lang3.StringUtils;

import contracts.ActionContracts;

import app.di3.AppStores;
import app.core2.ApiRequestTracker;
import app.core2.ToggleState;

public class ContactDetailsViewModel extends BaseViewModel implements ActionContracts.ContactDetailsView {

    @Inject
    public ActionContracts.ApplicationModel flow;

    /**
     * False for the mobile stage, true for the email stage; only onPhoneVerified sets it, and
     * onContinue and isFormValid branch on it.
     */
    public boolean emailMode;

    public MutableLiveData<String> emailFormatError;
    public MutableLiveData<Boolean> emailMatch;

    public MutableLiveData<Boolean> emailValid;
    public MutableLiveData<String> mobileError;
    public MutableLiveData<String> emailMismatch;
    public MutableLiveData<Boolean> captchaError;
    public MutableLiveData<String> emailHint;

    public MutableLiveData<Boolean> phoneVerified;
    public MutableLiveData<Boolean> formValid;


    public MutableLiveData<PhoneNumber> phoneNumberEvent;


    /**
     * Null means no token; onContinue blocks submission on null only while isCaptchaRequired is
     * true.
     */
    public String captchaToken =  null;
    public PhoneNumber phoneNumber;
    public String email;
    public String confirmEmail;

    public ContactDetailsViewModel(@NonNull Application application) {
        super(application);

    }

    private void setCaptchaToken(String token){
        this.captchaToken = token;
    }
    private void clearCaptchaToken(Exception exception){
        this.captchaToken = null;
    }

    @Override
    public void onFirstResult(Object response, Intent data) {
        // Injection precedes dispatch because repository, used here, is assigned by the members
        // injector along with flow.
        AppStores.selfOnboardingComponent.injectContactDetails(this);
        repository.dispatch(response, this);
    }

    public String getSorryMessage() {
        return getAppContext().getString(R.string.sorry);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // Registers this view model as navigator on the shared flow after the base cancellation.
        this.flow.setNavigator(this);
    }

    public MutableLiveData<Boolean> getEmailValid() {
        if (emailValid == null) {
            emailValid = new MutableLiveData<>();
        }
        return emailValid;
    }

    public boolean isValidEmail(String email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public MutableLiveData<String> getEmailHint() {
        if (emailHint == null) {
            emailHint = new MutableLiveData<>();
        }
        return emailHint;
    }

    public boolean isValidMobile(PhoneNumber phoneNumber) {
        // Accepts exactly nine characters starting with "5": "501234567" passes, "0501234567" with
        // ten characters fails.
        return phoneNumber.getNumber().length() == 9 && phoneNumber.getNumber().startsWith("5");
    }

    public MutableLiveData<Boolean> getCaptchaError() {
        if (captchaError == null) {
            captchaError = new MutableLiveData<>();
        }
        return captchaError;
    }

    public MutableLiveData<String> getEmailMismatch() {
        if (emailMismatch == null) {
            emailMismatch = new MutableLiveData<>();
        }
        return emailMismatch;
    }

    public MutableLiveData<String> getEmailFormatError() {
        if (emailFormatError == null) {
            emailFormatError = new MutableLiveData<>();
        }
        return emailFormatError;
    }

    public MutableLiveData<Boolean> getEmailMatch() {
        if (emailMatch == null) {
            emailMatch = new MutableLiveData<>();
        }
        return emailMatch;
    }

    public MutableLiveData<Boolean> getPhoneVerified() {
        if (phoneVerified == null) {
            // Starts at false so observers get a value before any verification has happened.
            phoneVerified = new MutableLiveData<>(false);
        }
        return phoneVerified;
    }

    @Override
    public void onPhoneVerified(PhoneNumber phone) {
        // Keeps the verified number for the email stage, where onContinue copies it into the
        // ContactPerson.
        this.phoneNumber = phone;
        getPhoneNumberEvent().postValue(phone);
        this.emailMode = true;
        getPhoneVerified().postValue(true);
    }

    @Override
    public void onError(Exception exception) {
        // Captcha failures get their own flag; every other exception goes to the base class's
        // onError2.
        if (exception instanceof GoogleCaptchaException) {
            getCaptchaError().postValue(true);
        } else {
            super.onError2(exception);
        }
    }

    public MutableLiveData<Boolean> getFormValid() {
        if (formValid == null) {
            formValid = new MutableLiveData<>(false);
        }
        return formValid;
    }

    public void onConfirmEmailChanged(Editable editable) {
        confirmEmail = editable.toString().trim();
        if (StringUtils.isNotEmpty(email) && StringUtils.isNotEmpty(confirmEmail) && confirmEmail.equals(email)) {
            getEmailMatch().postValue(true);
        } else {
            if (!confirmEmail.equals(email)) {
                getEmailMismatch().postValue(getAppContext().getString(R.string.efr_email_address_do_not_match));
            }
            getEmailMatch().postValue(false);
        }
        getFormValid().postValue(isFormValid());

    }

    @Override
    public void showFieldError(int reference) {
        switch (reference) {
            case 2:
                getMobileError().postValue(getAppContext().getString(R.string.error_incorrect_mobile));
                break;
        }
    }

    public MutableLiveData<String> getMobileError() {
        if (mobileError == null) {
            mobileError = new MutableLiveData<>();
        }
        return mobileError;
    }

    public void onEmailChanged(Editable value) {

        email = value.toString().trim();
        // A valid email also re-checks the match against confirmEmail; an invalid one leaves
        // emailMatch as it was and only posts false for validity.
        if (isValidEmail(email)) {
            getEmailValid().postValue(true);
            if (StringUtils.isNotEmpty(email) && StringUtils.isNotEmpty(confirmEmail) && confirmEmail.equals(email)) {
                getEmailMatch().postValue(true);
            } else {
                getEmailMatch().postValue(false);
            }
        } else {
            getEmailValid().postValue(false);
        }
        getFormValid().postValue(isFormValid());
    }

    public MutableLiveData<PhoneNumber> getPhoneNumberEvent() {
        if (phoneNumberEvent == null) {
            phoneNumberEvent = new MutableLiveData<>();
        }
        return phoneNumberEvent;
    }

    public void onPhoneNumberChanged(PhoneNumber value) {
        this.phoneNumber = value;
        getPhoneNumberEvent().postValue(value);
        // Revalidates at once; in the mobile stage the form counts as valid as soon as the number
        // text is non-empty, and the format check waits for onContinue.
        getFormValid().postValue(isFormValid());
    }

    public void onFlowCancel() {
        this.flow.onCancel();
    }

    public void onContinue() {

        // Checked before either stage, so a missing token blocks both the mobile and the email
        // submission.
        if (isCaptchaRequired() && captchaToken == null) {
            getCaptchaError().postValue(true);
        } else {
            ContactPerson person = new ContactPerson();

            if (emailMode) {

                person.phoneNumber = phoneNumber;
                // Checks run in order, format then match, and only the first failure is reported
                // per tap.
                if (!isValidEmail(email)) {
                    getEmailFormatError().postValue(getAppContext().getString(R.string.enter_valid_email));
                } else if (!email.equals(confirmEmail)) {
                    getEmailMismatch().postValue(getAppContext().getString(R.string.efr_email_address_do_not_match));
                } else {
                    // Records operation type 12 and an operation id on the shared tracker before
                    // the flow call; the mobile stage records type 11 without an id.
                    ApiRequestTracker.getInstance().setOperationType(12);
                    ApiRequestTracker.getInstance().setOperationId("Onboarding Email");
                    person.emailAddress = email;
                    person.captchaToken = captchaToken;

                    try {
                        // Exceptions thrown synchronously by the flow go through onError, so a
                        // captcha exception still ends up in captchaError.
                        flow.setContactPerson(person, emailMode);
                    } catch (Exception exception) {

                        onError(exception);

                    }
                }
            } else {
                if (!isValidMobile(phoneNumber)) {
                    getMobileError().postValue(getAppContext().getString(R.string.enter_valid_mobile));
                } else {
                    ApiRequestTracker.getInstance().setOperationType(11);
                    person.phoneNumber = phoneNumber;
                    person.captchaToken = captchaToken;
                    try {
                        flow.setContactPerson(person, emailMode);
                    } catch (Exception exception) {

                        onError(exception);

                    }
                }
            }

        }
    }

    public void verifyCaptcha(String action) {


        // The token arrives in a later callback, so an onContinue before the task completes still
        // sees null or an earlier token; a failure clears it to null.
        DfApp.getRecaptchaClient().executeTask(RecaptchaAction.custom(action)).addOnSuccessListener(token -> {

            captchaToken = token;

        }).addOnFailureListener(exception -> {
            captchaToken = null;

        });
    }

    public String getCloseMessage() {
        return getAppContext().getString(R.string.close);
    }

    public boolean isCaptchaRequired() {
        // A captcha is required exactly when the SMS alerts toggle of ToggleState is on.
        return ToggleState.getInstance(getAppContext()).getSmsAlerts();
    }

    public boolean isEmailMode() {
        return emailMode;
    }


    public String getCaptchaFailedMessage() {
        // The inner message comes from a resource id chosen by CardProductManager and is inserted
        // into the captcha_we_cant_proceed text.
        int notEligibleMessage = CardProductManager.getInstance(getAppContext()).getNotEligibleMessageId();
        return getAppContext().getString(R.string.captcha_we_cant_proceed,
                getAppContext().getString(notEligibleMessage));
    }

    public final boolean isFormValid() {
        // Mirrors the two stages: in email mode both addresses must be non-empty and equal; in
        // mobile mode only a non-empty number is needed.
        if (emailMode) {
            return StringUtils.isNotEmpty(email) && StringUtils.isNotEmpty(confirmEmail) && email.equals(confirmEmail);
        } else {
            return StringUtils.isNotEmpty(phoneNumber.getNumber());
        }
    }
}
