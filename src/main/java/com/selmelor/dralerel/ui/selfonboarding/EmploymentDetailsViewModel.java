/*
 * Backs the employment and contact details form of self onboarding. Input callbacks update plain
 * fields, post per-field flags and messages to lazily created LiveData, and recompute formValid
 * through isFormValid after each change. onFirstResult injects dependencies and dispatches to the
 * repository; onApplicationStateReceived may then switch on BNPL mode, which limits the allowed
 * email domains. onSubmit requires a captcha result while the hasBiometrics toggle is on, then
 * checks phone, email format and email match, and passes a ContactDetails to flow. Captcha
 * failures come back through onError as captchaRequired.
 */
package com.selmelor.dralerel.ui.selfonboarding;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.core.CardProductManager;
import app.core2.ApiRequestTracker;
import app.core2.ToggleState;
import app.di3.AppStores;
import app.usecase2.OnBoardingUseCase;
import com.selmelor.dralerel.app.DfApp;
import com.selmelor.dralerel.model.ContactDetails;
import com.selmelor.dralerel.uc.GoogleCaptchaException;
import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.base.BaseViewModel;
import com.google.android.recaptcha.RecaptchaAction;

import contracts.ActionContracts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import lib.ibm.model.PhoneNumber;

import org.apache.commons.lang3.StringUtils;

public class EmploymentDetailsViewModel extends BaseViewModel implements ActionContracts.EmploymentDetailsView {
    @Inject
    public ActionContracts.ApplicationModel flow;
    @Inject
    public OnBoardingUseCase.OnBoardingManager onBoardingManager;

    public MutableLiveData<Boolean> buttonEnabled;
    public String email;
    public String confirmEmail;
    /**
     * These start as empty strings rather than null, so isStaffIdValid and isFirstEmploymentStatus
     * can call methods on them before any input.
     */
    public String staffId = "";
    public String employmentStatus = "";
    public MutableLiveData<Boolean> bnplCardSelected;
    public MutableLiveData<Boolean> staffIdCheckedLive;
    public MutableLiveData<String> staffIdText;
    public MutableLiveData<String> staffIdError;
    public PhoneNumber phoneNumber;
    public MutableLiveData<PhoneNumber> phoneNumberLive;
    public boolean staffIdChecked = false;
    /**
     * Zero until a parsable amount is typed; isFormValid treats zero as missing because it
     * requires income > 0.
     */
    public double income = 0.0;
    public MutableLiveData<Double> incomeLive;
    public MutableLiveData<String> mobileError;
    public MutableLiveData<String> emailDomainError;
    public MutableLiveData<String> emailMismatchError;
    public MutableLiveData<Boolean> emailValid;
    public MutableLiveData<Boolean> phoneValid;
    public MutableLiveData<Boolean> emailsMatch;
    public MutableLiveData<Boolean> captchaRequired;

    public MutableLiveData<Boolean> formValid;
    public boolean bnplMode;
    /**
     * Set from onBoardingManager in onApplicationStateReceived. Until then it is 0.0, so
     * isIncomeAboveMinimum holds for any non-negative income.
     */
    public double minimumIncome = 0.0;

    /**
     * Instance initializers run after super(application) returns. This resource-based list is the
     * one that onEmploymentStatusSelected and isFirstEmploymentStatus index.
     */
    public ArrayList<String> employmentStatusOptions = new ArrayList<>(Arrays.asList(getAppContext().getResources().getStringArray(R.array.arr_employment_status_id)));
    public MutableLiveData<List<String>> employmentStatusOptionsLive;


    public MutableLiveData<Boolean> loading;

    /**
     * Holds the string result of the recaptcha task. While it is null and hasBiometrics is true,
     * onSubmit asks for a captcha instead of submitting.
     */
    public String employmentId = null;

    public EmploymentDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    private void setEmploymentId(String employmentId) {
        this.employmentId = employmentId;
    }

    private void clearEmploymentId(Exception e) {
        this.employmentId = null;
    }

    public boolean isIncomeAboveMinimum() {
        // Inclusive: with minimumIncome at 5000, an income of exactly 5000 passes.
        return income >= minimumIncome;
    }

    /**
     * The store injection runs before repository is used, because the MembersInjector for
     * this class fills in repository, flow and onBoardingManager.
     */
    @Override
    public void onFirstResult(Object result, Intent args) {
        AppStores.selfOnboardingComponent.injectEmploymentDetails(this);
        repository.dispatch(result, this);
    }


    public String getSorryMessage() {
        return getAppContext().getString(R.string.sorry);
    }

    @Override
    public void cancelPending() {
        super.cancelPending();
        // After the base class cancels pending work, this view model registers itself again as
        // flow's navigator. flow comes from the injection in onFirstResult.
        flow.setNavigator(this);
    }

    public MutableLiveData<Double> getIncomeLive() {
        // Seeded with 0.0 so observers see the same value the income field holds before any input.
        if (incomeLive == null) incomeLive = new MutableLiveData<>(0.0);
        return incomeLive;
    }

    public boolean isValidPhoneNumber(PhoneNumber phoneNumber) {
        // Accepts exactly nine characters starting with 5, as in "501234567". "0501234567" fails
        // on length and "401234567" fails on the first digit. getNumber must not return null.
        return phoneNumber.getNumber().length() == 9 && phoneNumber.getNumber().startsWith("5");
    }

    public MutableLiveData<PhoneNumber> getPhoneNumberLive() {
        if (phoneNumberLive == null) phoneNumberLive = new MutableLiveData<>();
        return phoneNumberLive;
    }

    public MutableLiveData<String> getStaffIdError() {
        if (staffIdError == null) staffIdError = new MutableLiveData<>();
        return staffIdError;
    }

    public MutableLiveData<String> getStaffIdText() {
        if (staffIdText == null) staffIdText = new MutableLiveData<>();
        return staffIdText;
    }

    public MutableLiveData<Boolean> getCaptchaRequired() {
        if (captchaRequired == null) captchaRequired = new MutableLiveData<>();
        return captchaRequired;
    }

    public MutableLiveData<String> getEmailMismatchError() {
        if (emailMismatchError == null) emailMismatchError = new MutableLiveData<>();

        return emailMismatchError;
    }

    public final boolean isEmailMatching() {
        boolean isFilled = StringUtils.isNotEmpty(this.email) && StringUtils.isNotEmpty(confirmEmail);
        // Compares the trimmed values with case sensitivity, and returns false when either side is
        // null or empty.
        return isFilled ? this.email.equals(this.confirmEmail) : false;
    }

    public MutableLiveData<String> getEmailDomainError() {
        if (emailDomainError == null) emailDomainError = new MutableLiveData<>();

        return emailDomainError;
    }

    public MutableLiveData<List<String>> getEmploymentStatusOptionsLive() {
        if (employmentStatusOptionsLive == null) employmentStatusOptionsLive = new MutableLiveData<>();
        return employmentStatusOptionsLive;
    }

    public boolean hasBiometrics() {
        return ToggleState.getInstance(getAppContext()).isEnabled();
    }

    public MutableLiveData<Boolean> getBnplCardSelected() {
        if (bnplCardSelected == null) bnplCardSelected = new MutableLiveData<>();
        return bnplCardSelected;
    }

    public void onConfirmEmailChanged(Editable editable) {
        confirmEmail = editable.toString().trim();
        // Posts true only when both sides are non-empty and equal. A mismatch also posts the
        // mismatch message, and this method leaves that message as posted.
        if(StringUtils.isNotEmpty(this.email) && StringUtils.isNotEmpty(this.confirmEmail) && confirmEmail.equals(this.email)){
            getEmailsMatch().postValue(true);
        }
        else if(StringUtils.isNotEmpty(this.email) && StringUtils.isNotEmpty(this.confirmEmail) && !this.email.equals(this.confirmEmail)){
            getEmailMismatchError().postValue(getAppContext().getString(R.string.efr_email_address_do_not_match));
            getEmailsMatch().postValue(false);
        }
        else{
            getEmailsMatch().postValue(false);
        }
        // Recomputed after the change so formValid matches the current field values.
        getFormValid().postValue(isFormValid());
    }

    @Override
    public void onError(Exception e) {
        // A captcha rejection becomes a captchaRequired signal for the view instead of going to
        // the base class's error handling.
        if(e instanceof GoogleCaptchaException){
            getCaptchaRequired().postValue(true);
        }
        else
            super.onError2(e);
    }

    public void onEmailChanged(Editable editable) {
        email = editable.toString().trim();
        // A bad format posts its message through emailDomainError, so that one LiveData carries
        // both the format and the domain messages.
        if (isValidEmail(email)) {
            getEmailValid().postValue(true);
            // The domain message does not stop the emails-match check that follows.
            if(!isAllowedEmailDomain(email))
                getEmailDomainError().postValue(getAppContext().getString(R.string.enter_valid_email_domain));
            if(StringUtils.isNotEmpty(this.email) && StringUtils.isNotEmpty(this.confirmEmail) && confirmEmail.equals(this.email)){
                getEmailsMatch().postValue(true);
            }
            else if(StringUtils.isNotEmpty(this.email) && StringUtils.isNotEmpty(this.confirmEmail) && !this.email.equals(this.confirmEmail)){
                getEmailMismatchError().postValue(getAppContext().getString(R.string.efr_email_address_do_not_match));
                getEmailsMatch().postValue(false);
            }
            else {
                getEmailsMatch().postValue(false);
            }
        } else {
            getEmailDomainError().postValue(getAppContext().getString(R.string.enter_valid_email));
            getEmailValid().postValue(false);
        }
        getFormValid().postValue(isFormValid());
    }

    public MutableLiveData<Boolean> getEmailsMatch() {
        if (emailsMatch == null) emailsMatch = new MutableLiveData<>();

        return emailsMatch;
    }

    public void onPhoneNumberChanged(PhoneNumber phoneNumber) {
        this.phoneNumber = phoneNumber;
        getPhoneNumberLive().postValue(phoneNumber);
        // Uses the full nine-character rule here, while isFormValid only needs a non-empty number.
        if (isValidPhoneNumber(this.phoneNumber)) {
            getPhoneValid().postValue(true);
        } else {
            getPhoneValid().postValue(false);
        }
        getFormValid().postValue(isFormValid());
    }

    public boolean isFirstEmploymentStatus() {
        // Compares, ignoring case, against the first entry of the resource-based options.
        return this.employmentStatus.equalsIgnoreCase(this.employmentStatusOptions.get(0));
    }

    public MutableLiveData<Boolean> getButtonEnabled() {
        // Starts as true, unlike most flags here, which start with no value.
        if (buttonEnabled == null) buttonEnabled = new MutableLiveData<>(true);

        return buttonEnabled;
    }

    public boolean isStaffIdChecked() {
        return this.staffIdChecked;
    }

    @Override
    public void showLoading() {
        getLoading().postValue(true);
    }

    public MutableLiveData<Boolean> getLoading() {
        if (loading == null) loading = new MutableLiveData<>();
        return loading;
    }

    public boolean isFormValid() {
        // Needs a selected status, income above zero, a staff id when its box is ticked, a
        // non-empty phone number, both emails present and equal, an allowed domain and a valid
        // format. Example: with every field filled but income typed as "abc", income parses to 0
        // and the form stays invalid. This check does not test the phone pattern or minimumIncome.
        boolean staffIdValid = isStaffIdFilled();
        boolean valid = true;
        if (!StringUtils.isNotEmpty(this.employmentStatus)
                || !(income > 0)
                || !staffIdValid
                || (this.phoneNumber == null || !StringUtils.isNotEmpty(this.phoneNumber.getNumber()))
                || !StringUtils.isNotEmpty(email)
                || !StringUtils.isNotEmpty(confirmEmail)
                || !isEmailMatching()
                || !isAllowedEmailDomain(email)
                || !isValidEmail(email)) {
            valid = false;
        }
        return valid;
    }

    @Override
    public void onApplicationStateReceived(String applicationState) {
        // A non-empty list from the manager replaces the options only in the LiveData;
        // employmentStatusOptions keeps the resource values.
        List<String> employmentOptions = onBoardingManager.getErrorList();
        if (employmentOptions != null && employmentOptions.size() > 0) {
            getEmploymentStatusOptionsLive().postValue(employmentOptions);
        }
        minimumIncome = onBoardingManager.getMinimumIncome();
        // The state is matched ignoring case. BNPL mode also unticks the staff id box.
        if (applicationState.equalsIgnoreCase("BNPL_CARD")) {
            this.bnplMode = true;
            this.staffIdChecked = false;
            getBnplCardSelected().postValue(true);
        }
    }

    public boolean isStaffIdValid() {
        boolean valid = true;
        // Outside BNPL mode, or with the box unticked, any staff id passes.
        if (bnplMode && staffIdChecked) {
            // Case-insensitive prefix match: "XYZ1", "abc" and "O42x" match, but "o" alone does
            // not, because at least one digit must follow it.
            final Pattern fgbPattern = Pattern.compile("^(?i)(XYZ|abc|o\\d+).*");
            valid = fgbPattern.matcher(staffId).matches();
        }

        return valid;
    }

    public void onStaffIdCheckChanged(boolean checked) {
        staffIdChecked = checked;
        // Unticking clears the typed id, so its old value is not passed on as companyName and
        // isStaffIdFilled passes again.
        if (!checked) {
            staffId = "";
        }
        getStaffIdCheckedLive().postValue(checked);
        getFormValid().postValue(isFormValid());
    }

    public MutableLiveData<Boolean> getEmailValid() {
        if (emailValid == null) emailValid = new MutableLiveData<>();

        return emailValid;
    }

    public void onIncomeChanged(Editable editable) {
        if (!StringUtils.isEmpty(editable.toString())) {
            try {
                // Commas are removed first, so "12,500.50" parses to 12500.5. Unparsable text such
                // as "12a" falls back to 0.
                income = Double.parseDouble(editable.toString().replace(",", ""));
            } catch (NumberFormatException e) {
                income = 0;
            }
        } else {
            income = 0;
        }
        getIncomeLive().postValue(income);
        getFormValid().postValue(isFormValid());
    }

    public void onStaffIdChanged(Editable editable) {
        // Empty text is stored as "", so staffId stays non-null.
        this.staffId = StringUtils.isEmpty(editable.toString()) ? "" : editable.toString();

        getStaffIdText().postValue(StringUtils.isEmpty(editable.toString()) ? "" : editable.toString());

        getFormValid().postValue(isFormValid());
    }

    public void requestCaptcha() {
        // With no recaptcha client, nothing happens and employmentId keeps its current value.
        if (DfApp.getRecaptchaClient() != null) {
            // On success the returned string becomes employmentId. On failure it resets to null,
            // so onSubmit asks for a captcha again while hasBiometrics is true.
            DfApp.recaptchaClient
                    .executeTask(RecaptchaAction.custom("recaptcha_staffid_prelogin"))
                    .addOnSuccessListener(this::setEmploymentId)
                    .addOnFailureListener(this::clearEmploymentId);
        }
    }

    public void onEmploymentStatusSelected(int position) {
        // position indexes the resource-based list, not the list posted in
        // onApplicationStateReceived.
        employmentStatus = employmentStatusOptions.get(position);
        getFormValid().postValue(isFormValid());
    }

    public void onCancelClicked() {
        this.flow.onCancel();
    }

    public String getCloseLabel() {
        return getAppContext().getString(R.string.close);
    }

    public void onContinueClicked() {
        flow.onNext();
    }

    public void onSubmit() {
        // While the toggle is on, submission waits for the result that requestCaptcha supplies
        // asynchronously.
        if (hasBiometrics() && employmentId == null) {
            getCaptchaRequired().postValue(true);
        } else {
            ContactDetails contactDetails = new ContactDetails();
            contactDetails.emailAddress = employmentStatus;
            contactDetails.limit = income;
            contactDetails.companyName = staffId;
            contactDetails.primary = staffIdChecked;
            contactDetails.referenceCode = employmentId;

            boolean isValidMobileNumber = phoneNumber != null && isValidPhoneNumber(phoneNumber);
            boolean isValidEmail = email != null && isValidEmail(email);

            // Only the first failing check posts a message, in this order: phone, email format,
            // email match.
            if (!isValidMobileNumber) {
                getMobileError().postValue(getAppContext().getString(R.string.enter_valid_mobile));
            } else if (!isValidEmail) {
                getEmailDomainError().postValue(getAppContext().getString(R.string.enter_valid_email));
            } else if (!email.equals(confirmEmail)) {
                getEmailMismatchError().postValue(getAppContext().getString(R.string.efr_email_address_do_not_match));
            } else {
                ApiRequestTracker.getInstance().setOperationType(11);
                contactDetails.phoneNumber = phoneNumber;
                contactDetails.branchCode = email;
                try {
                    // Exceptions thrown by flow go through onError, so a GoogleCaptchaException
                    // here raises captchaRequired.
                    flow.setContactDetails(contactDetails);
                } catch (Exception e) {
                    onError(e);
                }
            }
        }
    }

    public MutableLiveData<Boolean> getStaffIdCheckedLive() {
        // Starts as false to match the initial value of staffIdChecked.
        if (staffIdCheckedLive == null) staffIdCheckedLive = new MutableLiveData<>(false);

        return staffIdCheckedLive;
    }

    public boolean isStaffIdFilled() {
        // Only a ticked box requires a non-empty staff id.
        return staffIdChecked ? StringUtils.isNotEmpty(this.staffId) : true;
    }

    public MutableLiveData<Boolean> getFormValid() {
        if (formValid == null) formValid = new MutableLiveData<>();

        return formValid;
    }

    public String getCaptchaErrorMessage() {
        int notEligibleMessageRes = CardProductManager.getInstance(getAppContext()).getNotEligibleMessageId();
        // The not-eligible message resource is formatted into the captcha message.
        return getAppContext().getString(R.string.captcha_we_cant_proceed, getAppContext().getString(notEligibleMessageRes));
    }

    public boolean isValidEmail(String emailToBeChecked) {
        // Uses the platform's email pattern. A null argument would throw, which is why onSubmit
        // checks email for null first.
        return Patterns.EMAIL_ADDRESS.matcher(emailToBeChecked).matches();
    }

    public MutableLiveData<String> getMobileError() {
        if (mobileError == null) mobileError = new MutableLiveData<>();

        return mobileError;
    }

    public boolean isAllowedEmailDomain(String emailToBeChecked) {
        // Only BNPL mode limits domains. Any address containing either listed substring, in any
        // letter case, is refused; outside BNPL mode every address passes.
        if(bnplMode && (emailToBeChecked.toLowerCase().contains("yahoo") || emailToBeChecked.toLowerCase().contains("ymail")))
            return false;
        else
            return true;
    }

    public MutableLiveData<Boolean> getPhoneValid() {
        if (phoneValid == null) phoneValid = new MutableLiveData<>();

        return phoneValid;
    }

    @Override
    public void showStaffIdError() {
        getStaffIdError().postValue(getAppContext().getString(R.string.enter_valid_staffid));
    }
}
