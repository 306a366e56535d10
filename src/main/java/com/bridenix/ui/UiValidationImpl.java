/*
 * Implements UiValidation with stateless checks that map an input to one of the interface's int
 * codes, or to ValidationHub.SUCCESS for two code-length checks. Each check runs its tests in a
 * fixed order, usually absent, then empty, then length or format, and returns at the first
 * failure. An empty value therefore reports the empty code rather than the format one. Some
 * InputData checks let absence pass as VALID, while others return NULL_INPUT. Regex patterns are
 * compiled anew on each call.
 */
package com.bridenix.ui;

import com.bridenix.model.UserMobile;
import com.morkim.tectonic.usecase.InputData;

import app.context.Reference;
import app.context.ReferencePair;
import app.core2.DateTimeUtils;
import app.model2.NameHolder;
import app.model2.StringValue;
import usecase.ValidationHub;

import java.util.Date;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lib.ibm.model.PhoneNumber;

import org.apache.commons.lang3.StringUtils;

/**
 * Implement common validation tasks.
 */
public class UiValidationImpl implements UiValidation {

    public static final String EMAIL_PATTERN = "^\\w+([.-]?\\w+)*@\\w+([.-]?\\w+)*(\\.\\w{2,64})+$";
    /**
     * Needs a digit and an uppercase letter, with a letter or digit first, followed by 7 to 15
     * more characters, so 8 to 16 in all: Abcdefg1 matches.
     */
    public static final String SIMPLE_PASSWORD_PATTERN = "((?=.*\\d)(?=.*[A-Z])[a-zA-Z\\d].{7,15})";
    /**
     * Needs a digit, an uppercase letter and a non-alphanumeric character, with no whitespace and
     * a length of 10 to 16: Abcdefgh1! matches.
     */
    public static final String STRONG_PASSWORD_PATTERN = "^(?=.*\\d)(?=.*[a-zA-Z])(?=.*[A-Z])" +
            "(?=.*[^a-zA-Z0-9])(?!.*\\s).{10,16}$";

    @Override
    public boolean isValidEmail(String emailAddress) {
        // Pattern.matcher throws on null, so a null address raises an exception here;
        // validateEmailAddress screens null out first with StringUtils.isEmpty.
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher  matcher = pattern.matcher(emailAddress);

        return matcher.matches();
    }

    @Override
    public boolean isValidPhoneNumber(PhoneNumber phoneNumber) {
        int length = phoneNumber.getNumber().length();
        // Bounds are inclusive on the character count of getNumber(): 4 and 13 pass, 3 and 14
        // fail.
        return length >= 4 && length <= 13;
    }

    @Override
    public int validatePhoneNumber(InputData<PhoneNumber> result) {
        if (!result.isPresent()) {
            return VALID;
        } else if (result.getValue().isEmpty()) {
            return EMPTY_PHONE;
        } else if (!isValidPhoneNumber(result.getValue())) {
            return INVALID_PHONE;
        }

        return VALID;
    }

    @Override
    public int validateUserMobile(InputData<UserMobile> result) {
        if (!result.isPresent()) {
            return VALID;
        } else if (result.getValue().isEmpty()) {
            return EMPTY_PHONE;
        } else if (!isValidPhoneNumber(result.getValue())) {
            // Because a UserMobile is passed to isValidPhoneNumber, UserMobile must be a
            // PhoneNumber type, so both phone checks share the same 4-to-13 rule.
            return INVALID_PHONE;
        }

        return VALID;
    }

    @Override
    public int validateCredentials(ReferencePair result) {
        // Order matters: 123 gives SHORT_PIN even if the pair matches, and only a value of 4 or
        // more characters reaches the match test.
        if (result.getSource().getValue().isEmpty()) {
            return EMPTY_PIN;
        } else if (result.getSource().getValue().length() < 4) {
            return SHORT_PIN;
        } else if (!result.matches()) {
            return MISMATCH;
        }

        return VALID;
    }

    @Override
    public int validatePasswordField(Reference result) {
        if (result.isOptional()) {
            return VALID;
        } else if (result.getValue().isEmpty()) {
            return EMPTY_PASSWORD;
        } else if (!isStrongPassword(result.getValue())) {
            // Only the strong pattern counts here, so Abcdefg1 gets INVALID_PASSWORD, though
            // validatePasswordResult would accept it.
            return INVALID_PASSWORD;
        } else {
            return VALID;
        }
    }

    public final boolean isPasswordValid(String value) {
        Pattern patternSimplePassword = Pattern.compile(SIMPLE_PASSWORD_PATTERN);
        Pattern patternStrongPassword = Pattern.compile(STRONG_PASSWORD_PATTERN);

        Matcher matcherSimplePassword = patternSimplePassword.matcher(value);
        Matcher matcherStrongPassword = patternStrongPassword.matcher(value);

        return (matcherSimplePassword.matches() || matcherStrongPassword.matches());
    }

    @Override
    public int validatePasswordResult(InputData<Reference> result) {
        if (!result.isPresent()) {
            return VALID;
        } else if (result.getValue().isOptional()) {
            return VALID;
        } else if (result.getValue().getValue().isEmpty()) {
            return EMPTY_PASSWORD;
        } else if (!isPasswordValid(result.getValue().getValue())) {
            return INVALID_PASSWORD;
        } else {
            return VALID;
        }
    }

    public final boolean isStrongPassword(String value) {
        Pattern pattern = Pattern.compile(STRONG_PASSWORD_PATTERN);
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
    }

    @Override
    public int validatePasswordsMatch(InputData<String> result1, InputData<String> result2) {
        if (!result2.isPresent()) {
            return VALID;
        }

        if (!Objects.equals(result1.getValue(), result2.getValue())) {
            return MISMATCH;
        }

        return VALID;
    }

    public final boolean hasMissingWord(String term, String message) {
        String[] words = term.split(" ");
        for (String word : words) {
            // This is a substring test, not a whole-word test: cat is found in concatenate, and a
            // double space yields an empty token that every message contains.
            if (!message.contains(word)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int validatePasswordChange(String value, Reference oldPassword) {
        // Case is ignored, so Secret1 against an old secret1 gives SAME_AS_OLD_PASSWORD.
        if (value.equalsIgnoreCase(oldPassword.getValue())) {
            return SAME_AS_OLD_PASSWORD;
        }

        return VALID;
    }

    @Override
    public int validateRequiredName(String name) {
        // StringUtils.isEmpty is true only for null and an empty string, so a single space passes
        // as a name.
        if (StringUtils.isEmpty(name)) {
            return EMPTY_NAME;
        }

        return VALID;
    }

    @Override
    public int validateRequiredAnswer(String answer) {
        if (StringUtils.isEmpty(answer)) {
            return EMPTY_ANSWER;
        }

        return VALID;
    }

    @Override
    public int validateOtpCode(NameHolder otp) {
        if (otp == null) {
            return NULL_INPUT;
        }

        // Empty is tested before length, and the length must be exactly 4: 123 and 12345 both give
        // INVALID_OTP_LENGTH.
        if (StringUtils.isEmpty(otp.getName())) {
            return EMPTY_OTP;
        } else if (otp.getName().length() != 4) {
            return INVALID_OTP_LENGTH;
        }

        return VALID;
    }

    @Override
    public int validateCredentialsResult(InputData<ReferencePair> result) {
        if (!result.isPresent()) {
            return NULL_INPUT;
        }

        return validateCredentials(result.getValue());
    }

    @Override
    public int validateReferenceCode(String code) {
        if (code.isEmpty()) {
            return EMPTY_CODE;
        } else if (code.length() < 10) {
            return SHORT_CODE;
        }

        // Reached only with 10 or more characters; success is reported through
        // ValidationHub.SUCCESS rather than this interface's VALID.
        return ValidationHub.SUCCESS;
    }

    /**
     * The card number is optional: an absent result passes, a present one gets the card number
     * checks.
     */
    @Override
    public int validateCreditCardNumber(InputData<String> result) {
        if (!result.isPresent()) {
            return VALID;
        }
        return validateCardNumber(result.getValue());
    }

    @Override
    public int validateCardNumber(String cardNumber) {
        // Emptiness is tested on the raw string, and the length rule then strips only hyphens:
        // 1234-5678-9012-345 has 15 digits and gives SHORT_CARD_NUMBER, while spaces would still
        // count.
        if (cardNumber.isEmpty()) {
            return EMPTY_CARD_NUMBER;
        } else if (cardNumber.replace("-", "").length() < 16) {
            return SHORT_CARD_NUMBER;
        }

        return VALID;
    }

    @Override
    public int validateExpiryDate(InputData<Date> result) {
        // Absence and a null value get separate codes; both dates then go through
        // DateTimeUtils.startOfMonth, and only a strictly earlier result is EXPIRED_DATE.
        if (!result.isPresent()) {
            return NULL_INPUT;
        } else if (result.getValue() == null) {
            return NULL_DATE;
        } else if (DateTimeUtils.startOfMonth(result.getValue()).compareTo(DateTimeUtils.startOfMonth(new Date())) < 0) {
            return EXPIRED_DATE;
        }

        return VALID;
    }

    @Override
    public int validateUnchecked(String code) {
        return VALID;
    }

    @Override
    public int validateEmailInput(InputData<StringValue> result) {
        if (!result.isPresent()) {
            return VALID;
        } else if (result.getValue().isEmpty()) {
            return EMPTY_EMAIL;
        } else if (!isValidEmail(result.getValue().getText())) {
            return INVALID_EMAIL;
        }

        return VALID;
    }

    @Override
    public int validateFlags(ReferencePair result) {
        if (!result.matches()) {
            return 0x00002000;
        }

        return VALID;
    }

    @Override
    public int validateEmailAddress(String emailAddress) {
        if (StringUtils.isEmpty(emailAddress)) {
            return EMPTY_EMAIL;
        } else if (!isValidEmail(emailAddress)) {
            return INVALID_EMAIL;
        }

        return VALID;
    }

    @Override
    public int validateAnswerLength(InputData<String> result) {
        // An absent value is NULL_INPUT, an empty one EMPTY_PIN, and fewer than 4 characters
        // SHORT_PIN, the same codes validateCredentials uses.
        if (!result.isPresent()) {
            return NULL_INPUT;
        } else if (StringUtils.isEmpty(result.getValue())) {
            return EMPTY_PIN;
        } else if (result.getValue().length() < 4) {
            return SHORT_PIN;
        }
        return VALID;
    }

    @Override
    public int validateLinkCode(InputData<String> result) {
        if (!result.isPresent()) {
            return VALID;
        } else if (result.getValue().isEmpty()) {
            return EMPTY_CODE;
        } else if (result.getValue().length() < 15) {
            return SHORT_CODE;
        }

        return ValidationHub.SUCCESS;
    }

    @Override
    public int validateTermMatches(String term, String message) {

        // Checks run empty, then one character as SHORT_TERM, then word coverage: the term red car
        // passes against the message a red carpet, since each word only needs to appear as a
        // substring.
        if (StringUtils.isEmpty(term)) {
            return EMPTY_TERM;
        } else if (term.length() < 2) {
            return SHORT_TERM;
        } else if (hasMissingWord(term, message)) {
            return WORD_MISSING;
        }

        return VALID;
    }
}
