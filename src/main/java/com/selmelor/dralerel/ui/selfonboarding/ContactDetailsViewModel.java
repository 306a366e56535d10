package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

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

/**
 * Two-step contact form: mobile number first, then email with confirmation once onPhoneVerified
 * switches emailMode on. emailMode decides what onContinue validates and submits.
 */
public class ContactDetailsViewModel extends BaseViewModel implements ActionContracts.ContactDetailsActions {

    @Inject
    public ActionContracts.ApplicationModel flow;

    public boolean emailMode;

    public d0_2<String> emailFormatError;
    public d0_2<Boolean> emailMatch;

    public d0_2<Boolean> emailValid;
    public d0_2<String> mobileError;
    public d0_2<String> emailMismatch;
    public d0_2<Boolean> captchaError;
    public d0_2<String> emailHint;

    public d0_2<Boolean> phoneVerified;
    public d0_2<Boolean> formValid;


    public d0_2<PhoneNumber> phoneNumberEvent;


    /**
     * null means no token. When the captcha is required, onContinue treats null as missing.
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
        AppStores.loanStore.injectContactDetails(this);
        repository.dispatch(response, this);
    }

    public String getSorryMessage() {
        return getAppContext().getString(R.string.sorry);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        this.flow.detach(this);
    }

    public d0_2<Boolean> getEmailValid() {
        if (emailValid == null) {
            emailValid = new d0_2<>();
        }
        return emailValid;
    }

    public boolean isValidEmail(String email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public d0_2<String> getEmailHint() {
        if (emailHint == null) {
            emailHint = new d0_2<>();
        }
        return emailHint;
    }

    public boolean isValidMobile(PhoneNumber phoneNumber) {
        // Needs exactly 9 characters starting with 5. For example "501234567" passes and
        // "0501234567" fails. A null phoneNumber throws.
        return phoneNumber.getNumber().length() == 9 && phoneNumber.getNumber().startsWith("5");
    }

    public d0_2<Boolean> getCaptchaError() {
        if (captchaError == null) {
            captchaError = new d0_2<>();
        }
        return captchaError;
    }

    public d0_2<String> getEmailMismatch() {
        if (emailMismatch == null) {
            emailMismatch = new d0_2<>();
        }
        return emailMismatch;
    }

    public d0_2<String> getEmailFormatError() {
        if (emailFormatError == null) {
            emailFormatError = new d0_2<>();
        }
        return emailFormatError;
    }

    public d0_2<Boolean> getEmailMatch() {
        if (emailMatch == null) {
            emailMatch = new d0_2<>();
        }
        return emailMatch;
    }

    public d0_2<Boolean> getPhoneVerified() {
        if (phoneVerified == null) {
            // Starts as false so observers get a value before any verification.
            phoneVerified = new d0_2<>(false);
        }
        return phoneVerified;
    }

    /**
     * The phone is stored and emailMode set before phoneVerified fires, so its observers already
     * see the email step.
     */
    @Override
    public void onPhoneVerified(PhoneNumber phone) {
        this.phoneNumber = phone;
        getPhoneNumberEvent().o(phone);
        this.emailMode = true;
        getPhoneVerified().o(true);
    }

    @Override
    public void onError(Exception exception) {
        if (exception instanceof GoogleCaptchaException) {
            getCaptchaError().o(true);
        } else {
            super.onError(exception);
        }
    }

    public d0_2<Boolean> getFormValid() {
        if (formValid == null) {
            // Starts as false so the continue state is defined before any input.
            formValid = new d0_2<>(false);
        }
        return formValid;
    }

    public void onConfirmEmailChanged(Editable editable) {
        // Trimmed so stray spaces don't cause a mismatch. A match needs both values to pass the
        // StringUtils check and be exactly equal.
        confirmEmail = editable.toString().trim();
        if (StringUtils.H0(email) && StringUtils.H0(confirmEmail) && confirmEmail.equals(email)) {
            getEmailMatch().o(true);
        } else {
            // The mismatch message appears only when the values differ. Equal values that fail the
            // check give emailMatch false with no message.
            if (!confirmEmail.equals(email)) {
                getEmailMismatch().o(getAppContext().getString(R.string.efr_email_address_do_not_match));
            }
            getEmailMatch().o(false);
        }
        getFormValid().o(isFormValid());

    }

    @Override
    public void showFieldError(int reference) {
        // Only reference 2 shows a message; any other reference is ignored.
        switch (reference) {
            case 2:
                getMobileError().o(getAppContext().getString(R.string.error_incorrect_mobile));
                break;
        }
    }

    public d0_2<String> getMobileError() {
        if (mobileError == null) {
            mobileError = new d0_2<>();
        }
        return mobileError;
    }

    public void onEmailChanged(Editable value) {

        email = value.toString().trim();
        // An invalid email sets only emailValid to false and leaves the last emailMatch value
        // unchanged.
        if (isValidEmail(email)) {
            getEmailValid().o(true);
            if (StringUtils.H0(email) && StringUtils.H0(confirmEmail) && confirmEmail.equals(email)) {
                getEmailMatch().o(true);
            } else {
                getEmailMatch().o(false);
            }
        } else {
            getEmailValid().o(false);
        }
        getFormValid().o(isFormValid());
    }

    public d0_2<PhoneNumber> getPhoneNumberEvent() {
        if (phoneNumberEvent == null) {
            phoneNumberEvent = new d0_2<>();
        }
        return phoneNumberEvent;
    }

    public void onPhoneNumberChanged(PhoneNumber value) {
        this.phoneNumber = value;
        getPhoneNumberEvent().o(value);
        getFormValid().o(isFormValid());
    }

    public void onFlowCancel() {
        this.flow.cancelFlow();
    }

    public void onContinue() {

        // With captcha required, a missing token blocks both steps. verifyCaptcha must have
        // completed successfully first.
        if (isCaptchaRequired() && captchaToken == null) {
            getCaptchaError().o(true);
        } else {
            ContactPerson person = new ContactPerson();

            if (emailMode) {

                person.phoneNumber = phoneNumber;
                if (!isValidEmail(email)) {
                    getEmailFormatError().o(getAppContext().getString(R.string.enter_valid_email));
                } else if (!email.equals(confirmEmail)) {
                    getEmailMismatch().o(getAppContext().getString(R.string.efr_email_address_do_not_match));
                } else {
                    // The email step sets operation type 12 and an operation id. The mobile step
                    // below sets type 11 and no id.
                    ApiRequestTracker.getInstance().setOperationType(12);
                    ApiRequestTracker.getInstance().setOperationId("Onboarding Email");
                    person.email = email;
                    person.captchaToken = captchaToken;

                    try {
                        flow.submitContact(person, emailMode);
                    } catch (Exception exception) {

                        // Routed to onError so a GoogleCaptchaException shows captchaError instead
                        // of the generic handling.
                        onError(exception);

                    }
                }
            } else {
                if (!isValidMobile(phoneNumber)) {
                    getMobileError().o(getAppContext().getString(R.string.enter_valid_mobile));
                } else {
                    ApiRequestTracker.getInstance().setOperationType(11);
                    person.phoneNumber = phoneNumber;
                    person.captchaToken = captchaToken;
                    try {
                        flow.submitContact(person, emailMode);
                    } catch (Exception exception) {

                        onError(exception);

                    }
                }
            }

        }
    }

    public void verifyCaptcha(String action) {


        // The task completes asynchronously, so a continue tapped before success still sees a null
        // token. Failure resets the token so an earlier one is not reused.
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
        // Re-read from ToggleState on every call, so a toggle change applies on the next continue.
        return ToggleState.getInstance(getAppContext()).getSmsAlerts();
    }

    public boolean isEmailMode() {
        return emailMode;
    }


    public String getCaptchaFailedMessage() {
        int notEligibleMessage = CardProductManager.getInstance(getAppContext()).getNotEligibleMessageId();
        return getAppContext().getString(R.string.captcha_we_cant_proceed,
                getAppContext().getString(notEligibleMessage));
    }

    public final boolean isFormValid() {
        if (emailMode) {
            return StringUtils.H0(email) && StringUtils.H0(confirmEmail) && email.equalsIgnoreCase(confirmEmail);
        } else {
            // phoneNumber must already be set by onPhoneNumberChanged or onPhoneVerified, or this
            // throws.
            return StringUtils.H0(phoneNumber.getNumber());
        }
    }
}
