/*
 * Keeps per-session values in one mutable shared instance: name parts, device and session tokens,
 * an attempt counter, an expiry month, a notification flag and a transaction type, read and
 * written through plain getters and setters. The static isValidProfile and normalizeDateFields
 * work only on the ScanResult passed in and touch no session state.
 */
package app.core2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

import androidx.core.content.ContextCompat;
import app.idscan.ScanResult;

import org.apache.commons.lang3.StringUtils;

public class SessionState {

    /**
     * Created eagerly and public, so getInstance builds a new one only after this field was set to
     * null, directly or through setInstance.
     */
    public static SessionState instance = new SessionState();

    /**
     * Name parts start as empty strings while the tokens, expiry month and transaction type start
     * null, so only the latter need null checks before use.
     */
    public String middleName = "";
    public String firstName = "";
    public String deviceToken;
    public String lastName = "";
    public String token;
    public int attempts;
    public String expiryMonth;
    public boolean notificationsGranted;
    public String transactionType;

    public static SessionState getInstance() {
        if (instance == null) {
            instance = new SessionState();
        }

        return instance;
    }

    /**
     * Replaces the object every later getInstance call returns; passing null makes the next
     * getInstance call create a fresh one.
     */
    public static void setInstance(SessionState instance) {
        SessionState.instance = instance;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public int getAttempts() {
        return attempts;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getToken() {
        return token;
    }

    /**
     * No upper bound is applied; only reset brings the count back to 0.
     */
    public void incrementAttempts() {
        this.attempts++;
    }

    /**
     * Asks the platform on each call and neither reads nor updates notificationsGranted, so the
     * two can disagree until setNotificationsGranted is called.
     */
    public boolean hasNotificationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isNotificationsGranted() {
        return notificationsGranted;
    }

    /**
     * Names, device token, expiry month, notification flag and transaction type keep their values.
     */
    public void reset() {
        attempts = 0;
        token = null;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setNotificationsGranted(boolean granted) {
        this.notificationsGranted = granted;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    /**
     * The kind of transfer the session is in, such as "QUICK_CASH" or "BAL_TRNF".
     */
    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    /**
     * Returns true straight from the innermost block only when every nested check holds; any
     * failed check drops out to the false initial value. Checks run in this order: registrant
     * number, MRZ, issuing country, document number and type, birth date, expiry, sex,
     * nationality.
     */
    public static boolean isValidProfile(ScanResult result) {
        boolean isValid = false;

        // The patterns are anchored and allow zero characters, so emptiness is rejected by the
        // separate isEmpty tests; only ASCII letters and digits match the first.
        Pattern alphabetic_numeric_pattern = Pattern.compile("^[a-zA-Z0-9]*$");
        Pattern alphabetic_numeric_pattern_with_space = Pattern.compile("^[a-zA-Z0-9 ]*$");

        // The registrant number must be exactly 15 characters, all digits as judged by
        // StringUtils.isNumeric, which rejects signs, dots and spaces.
        if (result != null
                && result.getRegistrantNumber() != null
                && !StringUtils.isEmpty(result.getRegistrantNumber())
                && StringUtils.isNumeric(result.getRegistrantNumber())
                && result.getRegistrantNumber().length() == 15
        ) {
            // The MRZ may hold anything except the characters in the bracket class, so letters,
            // digits, spaces and '<' pass while '>' fails.
            if (result.getMrz() != null
                    && !StringUtils.isEmpty(result.getMrz())
                    && Pattern.compile("^[^>!@#$%&*()?{}]*$").matcher(result.getMrz()).matches()
            ) {
                // Issuing country: one to three ASCII letters or digits.
                if (result.getIssuedCountryIso3() != null
                        && !StringUtils.isEmpty(result.getIssuedCountryIso3())
                        && alphabetic_numeric_pattern.matcher(result.getIssuedCountryIso3()).matches()
                        && result.getIssuedCountryIso3().length() <= 3
                ) {
                    // Document number: letters and digits of any length.
                    if (result.getDocumentNumber() != null
                            && !StringUtils.isEmpty(result.getDocumentNumber())
                            && alphabetic_numeric_pattern.matcher(result.getDocumentNumber()).matches()
                    ) {
                        // Document type: one or two letters or digits.
                        if (result.getDocumentType() != null
                                && !StringUtils.isEmpty(result.getDocumentType())
                                && alphabetic_numeric_pattern.matcher(result.getDocumentType()).matches()
                                && result.getDocumentType().length() <= 2
                        ) {
                            // names are read but not validated
                            result.getFirstName();
                            result.getLastName();

                            // The full birth date is checked only for presence and a length of at
                            // most 10; its format is not parsed.
                            if (result.getDob() != null
                                    && !StringUtils.isEmpty(result.getDob())
                                    && result.getDob().length() <= 10
                            ) {
                                // Day and month parts need one or two digits, the year one to
                                // four; only length and digits are tested, so a month of "13"
                                // passes.
                                if (result.getDobDay() != null
                                        && !StringUtils.isEmpty(result.getDobDay())
                                        && StringUtils.isNumeric(result.getDobDay())
                                        && result.getDobDay().length() <= 2

                                        && result.getDobMonth() != null
                                        && !StringUtils.isEmpty(result.getDobMonth())
                                        && StringUtils.isNumeric(result.getDobMonth())
                                        && result.getDobMonth().length() <= 2

                                        && result.getDobYear() != null
                                        && !StringUtils.isEmpty(result.getDobYear())
                                        && StringUtils.isNumeric(result.getDobYear())
                                        && result.getDobYear().length() <= 4) {
                                    // Expiry follows the birth-date rules: the whole string up to
                                    // 10 characters, then day, month and year parts with the same
                                    // digit and length limits.
                                    if (result.getExpiry() != null
                                            && !StringUtils.isEmpty(result.getExpiry())
                                            && result.getExpiry().length() <= 10
                                    ) {
                                        if (result.getExpiryDay() != null
                                                && !StringUtils.isEmpty(result.getExpiryDay())
                                                && StringUtils.isNumeric(result.getExpiryDay())
                                                && result.getExpiryDay().length() <= 2

                                                && result.getExpiryMonth() != null
                                                && !StringUtils.isEmpty(result.getExpiryMonth())
                                                && StringUtils.isNumeric(result.getExpiryMonth())
                                                && result.getExpiryMonth().length() <= 2

                                                && result.getExpiryYear() != null
                                                && !StringUtils.isEmpty(result.getExpiryYear())
                                                && StringUtils.isNumeric(result.getExpiryYear())
                                                && result.getExpiryYear().length() <= 4) {

                                            // sex
                                            char[] validSexValues = {'M', 'F'};
                                            String sex = result.getSex();

                                            boolean isValidSex = false;
                                            if (sex != null && StringUtils.isNotEmpty(sex)) {
                                                char genderChar = sex.charAt(0);
                                                for (char validValue : validSexValues) {
                                                    if (validValue == genderChar) {
                                                        isValidSex = true;
                                                        break;
                                                    }
                                                }
                                            }

                                            // isValidSex looked only at the first character; this
                                            // adds a length of exactly one, so "M" passes and
                                            // "Male" fails.
                                            if (result.getSex() != null
                                                    && !StringUtils.isEmpty(result.getSex())
                                                    && result.getSex().length() == 1
                                                    && isValidSex
                                            ) {
                                                // Nationality: one to three ASCII letters or digits,
                                                // the same rule as the issuing country.
                                                if (result.getNationalityIso3() != null
                                                        && !StringUtils.isEmpty(result.getNationalityIso3())
                                                        && alphabetic_numeric_pattern.matcher(result.getNationalityIso3()).matches()
                                                        && result.getNationalityIso3().length() <= 3
                                                ) {
                                                    return true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return isValid;
    }

    /**
     * Rewrites two fields as six-character YYMMDD text from the split date parts and returns the
     * same object it changed. Birth parts "1990", "7", "15" yield "900715", written through
     * setPlaceOfBirth; expiry parts "2030", "12", "1" become "301201" through setExpiry. Each
     * block runs only when all three of its parts are non-null.
     */
    public static ScanResult normalizeDateFields(ScanResult result) {
        if(result.getDobYear() != null && result.getDobMonth() != null && result.getDobDay() != null) {
            result.setPlaceOfBirth(lastTwoChars(result.getDobYear()) + padToTwoDigits(result.getDobMonth()) + padToTwoDigits(result.getDobDay()));
        }

        if(result.getExpiryYear() != null && result.getExpiryMonth() != null && result.getExpiryDay() != null) {
            result.setExpiry(lastTwoChars(result.getExpiryYear()) + padToTwoDigits(result.getExpiryMonth()) + padToTwoDigits(result.getExpiryDay()));
        }

        return result;
    }

    /**
     * Needs at least two characters; a one-character string gives substring a start of -1 and
     * throws.
     */
    public static String lastTwoChars(String number) {
        return number.substring(number.length() - 2);
    }

    /**
     * Adds a single leading zero to anything shorter than two characters: "7" becomes "07", and an
     * empty string becomes "0".
     */
    public static String padToTwoDigits(String number) {
        return number.length() >= 2 ? number : "0" + number;
    }
}
