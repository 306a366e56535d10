/*
 * Adds this app's password rules to the new-password form. updateSubmitEnabled validates the new,
 * confirm and current passwords through the injected UiValidation, then posts separate flags for
 * the format, uppercase and current-password checks and sets whether submitting is allowed. Errors
 * from the password change are mapped by exception type onto LiveData flags or a generic message.
 * uiValidation and profile are filled by bindTargets and are called directly, so they must be
 * injected before validation runs.
 */
package com.selmelor.dralerel.ui;

import org.apache.commons.lang3.StringUtils;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.context.Reference;
import app.context.ReferencePair;
import app.context.StringReference;
import app.di3.AppStores;
import app.newpassword.NewPasswordViewModel;

import com.selmelor.pbg.ae.dubaifirst.R;
import com.bridenix.ui.UiValidation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import lib.ibm.model.Applicant;
import lib.ibm.uc.ChangePasswordException;
import lib.ibm.uc.PasswordCriteriaNotMatchException;
import lib.ibm.uc.WeakPasswordException;

public class DfNewPasswordViewModel extends NewPasswordViewModel {
    public MutableLiveData<String> passwordError2;
    public MutableLiveData<Boolean> weakPassword;
    public MutableLiveData<Boolean> formatValid;
    public MutableLiveData<Boolean> uppercaseValid;
    public MutableLiveData<Boolean> criteriaNotMet;
    public MutableLiveData<Boolean> currentPasswordValid;

    /**
     * Checked against the confirm password in updateSubmitEnabled; set through setCurrentPassword,
     * or from the profile in the forgot flow.
     */
    public String currentPassword = "";

    @Inject
    public UiValidation uiValidation;

    @Inject
    public Applicant profile;


    public DfNewPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getPasswordError2() {
        if (passwordError2 == null) {
            passwordError2 = new MutableLiveData<>();
        }
        return passwordError2;
    }

    public MutableLiveData<Boolean> getWeakPassword() {
        if (weakPassword == null) {
            weakPassword = new MutableLiveData<>();
        }

        return weakPassword;
    }

    public MutableLiveData<Boolean> getFormatValid() {
        if (formatValid == null) {
            formatValid = new MutableLiveData<>();
        }

        return formatValid;
    }

    public MutableLiveData<Boolean> getUppercaseValid() {
        if (uppercaseValid == null) {
            uppercaseValid = new MutableLiveData<>();
        }

        return uppercaseValid;
    }

    public MutableLiveData<Boolean> getCriteriaNotMet() {
        if (criteriaNotMet == null) {
            criteriaNotMet = new MutableLiveData<>();
        }

        return criteriaNotMet;
    }

    public MutableLiveData<Boolean> getCurrentPasswordValid() {
        if (currentPasswordValid == null) {
            currentPasswordValid = new MutableLiveData<>();
        }

        return currentPasswordValid;
    }

    /**
     * Inherited error text goes out through postValue, so this may be called off the main thread.
     */
    @Override
    public void showError(String error) {
        getPasswordError2().postValue(error);
    }

    @Override
    public void bindTargets() {
        AppStores.appComponent.injectDfNewPasswordViewModel(this);
    }

    @Override
    public void onError2(Exception e) {
        // Types are checked in order and the first match wins; any type not listed goes to the
        // inherited handler.
        if(e instanceof ChangePasswordException){
            postMessage("", getAppContext().getString(R.string.error_generic));
        }else  if(e instanceof PasswordCriteriaNotMatchException){
            getCriteriaNotMet().postValue(true);
        }else if(e instanceof WeakPasswordException){
            getWeakPassword().postValue(true);
        }else {
            super.onError2(e);
        }
    }

    public boolean isPasswordRequired(){
        return isForgotFlow;
    }

    /**
     * Requires 10 to 16 characters with at least one digit, one letter and one non-alphanumeric
     * character, and no whitespace. abc123!xyz (10 long) matches, abc123xyzq fails for lacking a
     * special character, and abc1!x fails at 6 long.
     */
    public final boolean matchesPolicy(Reference password){

        Pattern pattern = Pattern.compile("^" +
                "(?=.*\\d)" +                       //should contain at least 1 digit
                "(?=.*[a-zA-Z])" +                  //should contain at least 1 letter
                "(?=.*[^a-zA-Z0-9])" +               //should contain at least 1 special character
                "(?!.*\\s)" +                                //should not contain any blank space
                ".{10,16}" +                          //allow min 10 char and max 16 chars
                "$");

        Matcher matcher = pattern.matcher(password.getValue());

        return matcher.matches();
    }

    public final boolean hasUppercase(Reference password){
        // matches needs the whole string to match, so the surrounding .* let the uppercase letter
        // sit anywhere.
        return password.getValue().matches(".*[A-Z].*");        //is uppercase letter
    }

    @Override
    public void updateSubmitEnabled() {

        // True whenever oldPasswordRequired is off; otherwise oldPassword must be non-empty.
        boolean isOldPasswordValid = !oldPasswordRequired || !oldPassword.isEmpty();

        // In the forgot flow, every call replaces currentPassword with the profile's getEmployer
        // value, overriding setCurrentPassword.
        if (isPasswordRequired()) {
            currentPassword = profile.getEmployer();
        }

        // Each validator returns 0 on success; any other value counts as failure.
        int resultConfirmPassword = uiValidation.validatePasswordField(new StringReference(confirmPassword));
        int resultNewPassword = uiValidation.validatePasswordField(new StringReference(newPassword));
        // Compares currentPassword with the confirm field, not the new-password field.
        int resultOldPassword = uiValidation.validatePasswordChange(currentPassword, new StringReference(confirmPassword));

        int resultConfirmPass = uiValidation.validateCredentials(new ReferencePair(new StringReference(confirmPassword), new StringReference(newPassword)));

        boolean valid = resultConfirmPassword == 0 && resultNewPassword == 0 && resultOldPassword == 0
                && resultConfirmPass == 0;

        getCanSubmit().setValue(!valid);
        getFormEnabled().setValue(!valid);

        // The mismatch message appears only after both fields pass on their own, and it is cleared
        // to null once they match.
        if (resultConfirmPassword == 0 && resultNewPassword == 0)
            getNewPasswordError().setValue(resultConfirmPass != 0 ? getAppContext().getString(R.string.error_password_not_match) : null);

        // Empty confirm text posts false to all three indicators instead of running the checks.
        getFormatValid().postValue(!org.apache.commons.lang3.StringUtils.isEmpty(confirmPassword) && matchesPolicy(new StringReference(confirmPassword)));
        getUppercaseValid().postValue(!org.apache.commons.lang3.StringUtils.isEmpty(confirmPassword) && hasUppercase(new StringReference(confirmPassword)));
        getCurrentPasswordValid().postValue(!org.apache.commons.lang3.StringUtils.isEmpty(confirmPassword) && resultOldPassword == 0);

        // Submitting also needs the old-password condition on top of all four validator results.
        boolean isValid = isOldPasswordValid & valid;

        getSubmitEnabled().setValue(isValid);
    }

    @Override
    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }
}
