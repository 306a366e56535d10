package com.bridenix.ui;

import com.bridenix.model.UserMobile;
import com.morkim.tectonic.usecase.InputData;

import app.context.Reference;
import app.context.ReferencePair;
import app.model2.NameHolder;
import app.model2.StringValue;

import java.util.Date;

import lib.ibm.model.PhoneNumber;

/**
 * A shared contract for validation tasks. Each check returns {@link #VALID}
 * or one of the error codes declared here.
 */
public interface UiValidation {

    int VALID               = 0;
    int NULL_INPUT          = -1;
    int EMPTY_PHONE         = -2;
    int EMPTY_PASSWORD      = -3;
    int EMPTY_ENTRY         = -4;
    int INVALID_PHONE       = -5;
    int INVALID_PASSWORD    = -6;
    int EMPTY_NAME          = -7;
    int EMPTY_CODE          = -8;
    int SHORT_CODE          = -9;
    int NULL_DATE           = -10;
    int EXPIRED_DATE        = -11;
    int EMPTY_EMAIL         = -12;
    int INVALID_EMAIL       = -13;
    int EMPTY_CARD_NUMBER   = -14;
    int SHORT_CARD_NUMBER   = -15;
    int EMPTY_PIN           = -16;
    int SHORT_PIN           = -17;
    int EMPTY_ANSWER        = -18;
    int MISMATCH            = -19;
    int INVALID_OTP_LENGTH  = -20;
    int EMPTY_OTP           = -21;
    int INVALID_REFERENCE   = -22;
    int INVALID_LINK        = -23;
    int SHORT_TERM          = -24;
    int EMPTY_TERM          = -25;
    int WORD_MISSING        = -26;
    int SAME_AS_OLD_PASSWORD= -27;

    /**
     * Checks a reference pair for agreement only.
     */
    int validateFlags(ReferencePair result);

    int validateExpiryDate(InputData<Date> result);

    /**
     * Checks an optional card number result.
     */
    int validateCreditCardNumber(InputData<String> result);
    int validateRequiredName(String name);

    int validatePasswordField(Reference passwordField);

    /**
     * Compares a confirmation value against an original; presence is decided by the second result.
     */
    int validatePasswordsMatch(InputData<String> result1,
                               InputData<String> result2);

    int validateEmailInput(InputData<StringValue> result);

    int validateCredentials(ReferencePair result);

    /**
     * Kept for existing callers. It accepts a looser password rule than validatePasswordField.
     */
    @Deprecated
    int validatePasswordResult(InputData<Reference> passwordResult);

    /**
     * Validates provided phone number for correctness.
     * @param result a model to validate.
     * @return phone number's validation code.
     */
    int validatePhoneNumber(InputData<PhoneNumber> result);

    /**
     * Checks if a provided mobile number is well formed.
     *
     * @param result the mobile number to check for correctness.
     *
     * @return {@link #VALID} if the phone number is well formed, otherwise an error code.
     */
    int validateUserMobile(InputData<UserMobile> result);

    /**
     * Accepts any code without checking it.
     */
    int validateUnchecked(String code);

    /**
     * Checks whether your provided email address is a valid one.
     *
     * @param emailAddress email to check.
     * @return true if email is valid, false otherwise.
     */
    boolean isValidEmail(String emailAddress);

    boolean isValidPhoneNumber(PhoneNumber phoneNumber);

    /**
     * Checks a reference code for emptiness and minimum length.
     */
    int validateReferenceCode(String code);

    int validateCardNumber(String cardNumber);

    int validateRequiredAnswer(String answer);

    int validateCredentialsResult(InputData<ReferencePair> result);

    int validateEmailAddress(String emailAddress);

    int validateAnswerLength(InputData<String> result);

    int validateLinkCode(InputData<String> result);

    /**
     * Checks that every word of the term occurs in the message.
     */
    int validateTermMatches(String term, String message);

    int validateOtpCode(NameHolder otp);

    /**
     * Rejects a new password equal to the old one.
     */
    int validatePasswordChange(String value, Reference oldPassword);
}
