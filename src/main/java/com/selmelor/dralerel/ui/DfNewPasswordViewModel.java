package com.selmelor.dralerel.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;

import app.context.Reference2;
import app.context.ReferencePair;
import app.context.StringReference;
import app.di.ComponentFactory;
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

/**
 * New password screen. It adds live checks for format, uppercase and the current password, and
 * maps password-change errors to their own flags.
 */
public class DfNewPasswordViewModel extends NewPasswordViewModel {
    public d0_2<String> passwordError2;
    public d0_2<Boolean> weakPassword;
    public d0_2<Boolean> formatValid;
    public d0_2<Boolean> uppercaseValid;
    public d0_2<Boolean> criteriaNotMet;
    public d0_2<Boolean> currentPasswordValid;

    public String currentPassword = "";

    @Inject
    public UiValidation uiValidation;

    @Inject
    public Applicant profile;


    public DfNewPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each LiveData is created lazily on first access, so observers and writers always share one
     * instance.
     */
    public d0_2<String> getPasswordError2() {
        if (passwordError2 == null) {
            passwordError2 = new d0_2<>();
        }
        return passwordError2;
    }

    public d0_2<Boolean> getWeakPassword() {
        if (weakPassword == null) {
            weakPassword = new d0_2<>();
        }

        return weakPassword;
    }

    public d0_2<Boolean> getFormatValid() {
        if (formatValid == null) {
            formatValid = new d0_2<>();
        }

        return formatValid;
    }

    public d0_2<Boolean> getUppercaseValid() {
        if (uppercaseValid == null) {
            uppercaseValid = new d0_2<>();
        }

        return uppercaseValid;
    }

    public d0_2<Boolean> getCriteriaNotMet() {
        if (criteriaNotMet == null) {
            criteriaNotMet = new d0_2<>();
        }

        return criteriaNotMet;
    }

    public d0_2<Boolean> getCurrentPasswordValid() {
        if (currentPasswordValid == null) {
            currentPasswordValid = new d0_2<>();
        }

        return currentPasswordValid;
    }

    @Override
    public void showError(String error) {
        getPasswordError2().o(error);
    }

    @Override
    public void bindTargets() {
        ComponentFactory.component.inject(this);
    }

    /**
     * ChangePasswordException gets the generic error. Criteria and weak-password failures set
     * their own flags so the screen can show specific hints, and anything else goes to the parent.
     */
    @Override
    public void onError2(Exception e) {
        if(e instanceof ChangePasswordException){
            postMessage("", getAppContext().getString(R.string.error_generic));
        }else  if(e instanceof PasswordCriteriaNotMatchException){
            getCriteriaNotMet().o(true);
        }else if(e instanceof WeakPasswordException){
            getWeakPassword().o(true);
        }else {
            super.onError2(e);
        }
    }

    public boolean isPasswordRequired(){
        return isForgotFlow;
    }

    /**
     * Needs a digit, a letter and a non-alphanumeric character, with no whitespace, and 10 to 16
     * characters in total. For example "abc123!xyz" passes, while "abcdefghij" fails for lack of a
     * digit.
     */
    public final boolean matchesPolicy(Reference2<String> password){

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

    /**
     * Uppercase is checked separately because matchesPolicy does not require it.
     */
    public final boolean hasUppercase(Reference2<String> password){
        return password.getValue().matches(".*[A-Z].*");        //is uppercase letter
    }

    @Override
    public void updateSubmitEnabled() {

        boolean isOldPasswordValid = !oldPasswordRequired || !oldPassword.isEmpty();

        // In the forgot flow the value compared against the new password comes from the profile,
        // not from user input.
        if (isPasswordRequired()) {
            currentPassword = profile.getEmployer();
        }

        int resultConfirmPassword = uiValidation.validatePasswordField(new StringReference(confirmPassword));
        int resultNewPassword = uiValidation.validatePasswordField(new StringReference(newPassword));
        int resultOldPassword = uiValidation.validatePasswordChange(currentPassword, new StringReference(confirmPassword));

        int resultConfirmPass = uiValidation.validateCredentials(new ReferencePair<>(new StringReference(confirmPassword), new StringReference(newPassword)));

        // Each validator returns 0 on success, so the form is valid only when all four return 0.
        boolean valid = resultConfirmPassword == 0 && resultNewPassword == 0 && resultOldPassword == 0
                && resultConfirmPass == 0;

        getCanSubmit().r(!valid);
        getFormEnabled().r(!valid);

        // The mismatch error only appears once both fields pass on their own, so at most one error
        // shows at a time.
        if (resultConfirmPassword == 0 && resultNewPassword == 0)
            getNewPasswordError().r(resultConfirmPass != 0 ? getAppContext().getString(R.string.error_password_not_match) : null);

        getFormatValid().o(!org.apache.commons.lang3.t_2.C0(confirmPassword) && matchesPolicy(new StringReference(confirmPassword)));
        getUppercaseValid().o(!org.apache.commons.lang3.t_2.C0(confirmPassword) && hasUppercase(new StringReference(confirmPassword)));
        getCurrentPasswordValid().o(!org.apache.commons.lang3.t_2.C0(confirmPassword) && resultOldPassword == 0);

        // Submit also needs the old password whenever oldPasswordRequired is set.
        boolean isValid = isOldPasswordValid & valid;

        getSubmitEnabled().r(isValid);
    }

    @Override
    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }
}
