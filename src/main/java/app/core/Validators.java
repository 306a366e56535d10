/*
 * Static helpers for onboarding. They cover device checks for NFC and installed packages, date
 * checks on scanned identity documents, password rules, field-by-field validation of a scanned
 * document, and formatting of free text and amounts. The methods keep no state. formatDateFields
 * is the only one that writes back to the scan result it is given.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.provider.Settings;

import app.idscan.ScanResult;
import app.util2.DataUtils;
import idscan.result.DocumentScanResult;
import strings.StringConcat;

import org.apache.commons.lang3.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validators {

    public final static String DOCUMENT_TYPE_CODE = "D";
    public static final String PASSWORD_PATTERN_SHORT = "((?=.*\\d)(?=.*[A-Z])[a-zA-Z\\d].{7,15})"; //8 to 16 characters, at least 1 capital letter and 1 number
    public static final String PASSWORD_PATTERN_LONG = "^(?=.*\\d)(?=.*[a-zA-Z])(?=.*[A-Z])(?=.*[^a-zA-Z0-9])(?!.*\\s).{10,16}$"; //10 to 16 characters, at least 1 capital letter, 1 special char and 1 number, no whitespace


    public static boolean isNfcEnabled(Context context) {
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        // A device without NFC has no default adapter, and that case is reported as disabled.
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    public static boolean isPackageInstalled(String packagename, PackageManager pm) {
        try {
            // getPackageInfo throws NameNotFoundException when the package manager does not know
            // the name, and that case returns false.
            pm.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;

        }
        return true;
    }

    public static boolean isRecentDate(String suspensionEndTime) {
        int elapsedDays = 0;

        try {
            // The pattern carries no zone, so SimpleDateFormat reads the text in the device's
            // default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

            Date endTime = format.parse(suspensionEndTime);
            Date today = new Date();

            if (endTime != null) {
                // 86400000 is the number of milliseconds in a day, and the long division truncates
                // toward zero, so 179.9 days counts as 179.
                elapsedDays = (int) ((today.getTime() - endTime.getTime()) / 86400000);

            }
        } catch (ParseException e) {
            e.getMessage();

        }


        // The absolute value accepts dates up to 179 whole days in the past or the future; 10 days
        // ago gives true, and 200 days ahead gives -200 and false.
        return Math.abs(elapsedDays) < 180;
    }

    /**
     * text must have at least two characters; "abcd" gives "cd".
     */
    public static String lastTwoChars(String text) {
        int textLength = text.length();

        // Get last two characters of the string

        return text.substring(textLength - 2);
    }

    /**
     * A single character gains a leading zero, so "5" becomes "05"; longer text is returned
     * unchanged.
     */
    public static String padToTwo(String dateElement) {
        // Add 0 if necessary
        if (dateElement.length() < 2) {
            dateElement = StringConcat.concat("0", dateElement);
        }
        return dateElement;
    }

    public static DocumentScanResult formatDateFields(DocumentScanResult documentResult) {
        // Each date is written as two-digit year, month and day only when all three parts are
        // present; month "5" and day "7" contribute "0507". The object passed in is changed and
        // then returned.
        if (documentResult.getDobYear() != null && documentResult.getDobMonth() != null && documentResult.getDobDay() != null) {
            documentResult.setDobFormatted(lastTwoChars(documentResult.getDobYear()) + padToTwo(documentResult.getDobMonth()) + padToTwo(documentResult.getDobDay()));
        }
        if (documentResult.getExpiryYear() != null && documentResult.getExpiryMonth() != null && documentResult.getExpiryDay() != null) {
            documentResult.setExpiryFormatted(lastTwoChars(documentResult.getExpiryYear()) + padToTwo(documentResult.getExpiryMonth()) + padToTwo(documentResult.getExpiryDay()));
        }

        return documentResult;
    }

    public static boolean isValidPassword(String password) {
        Pattern pattern, pattern1;
        Matcher matcher, matcher1;
        // Both patterns are compiled on every call and checked with matches(), so the whole
        // password must fit, and meeting either rule is enough. "Abcdefg1" passes the short rule,
        // while "abcdefgh1!" fails both because it has no capital letter.
        pattern = Pattern.compile(PASSWORD_PATTERN_SHORT);
        pattern1 = Pattern.compile(PASSWORD_PATTERN_LONG);
        matcher = pattern.matcher(password);
        matcher1 = pattern1.matcher(password);
        return matcher.matches() || matcher1.matches();
    }

    public static Intent nfcSettingsIntent() {
        return new Intent(Settings.ACTION_NFC_SETTINGS);
    }

    public static boolean isNotExpired(DocumentScanResult documentScanResult, ScanResult scanResult) {
        boolean notExpired = false;
        // A non-null documentScanResult is always used, even when it has no expiry, and scanResult
        // is read only when documentScanResult is null; if both are null the result is false.
        if (documentScanResult != null) {
            Date providedDate = null;
            if (documentScanResult.getExpiry() != null) {
                providedDate = DataUtils.parseDate(documentScanResult.getExpiry(), "yyyy-MM-dd");
            }

            Date today = Calendar.getInstance().getTime();

            if (providedDate != null) {
                // Only an expiry strictly after the current moment counts; a null expiry or a null
                // parse result leaves the result false.
                if (providedDate.after(today)) {
                    notExpired = true;
                }
            }
        }else if (scanResult != null) {
            Date providedDate = null;
            if (scanResult.getExpiry() != null) {
                providedDate = DataUtils.parseDate(scanResult.getExpiry(), "yyyy-MM-dd");
            }

            Date today = Calendar.getInstance().getTime();

            if (providedDate != null) {
                if (providedDate.after(today)) {
                    notExpired = true;

                }
            }

        }
        return notExpired;
    }

    public static String sanitizeText(String text) {
        // The spaces inside the character class keep spaces, so every character other than an
        // ASCII letter, digit or space becomes a space, and then the ends are trimmed.
        // "O'Neil-Smith" gives "O Neil Smith", and runs of spaces inside the text are not
        // collapsed.
        Pattern pattern = Pattern.compile("[^a-z A-Z 0-9]");
        Matcher matcher = pattern.matcher(text);
        String isMatched = matcher.replaceAll(" ").trim();
        return isMatched;
    }

    public static boolean isAtLeastAge(final Date birthDate, final int referenceAge) {
        final Calendar today = Calendar.getInstance();
        final Calendar dob = Calendar.getInstance();
        // A null birth date leaves dob at the current time, which gives an age of 0.
        if (birthDate != null) {
            dob.setTime(birthDate);
        }
        int actualAge = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        // The year difference drops by one while this year's birthday is still ahead, so someone
        // born 18 years ago tomorrow counts as 17.
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            actualAge--;
        }

        return actualAge >= referenceAge;
    }

    public static boolean isValidApplicant(DocumentScanResult scanResult) {
        Pattern pattern, pattern2, pattern4, pattern5;
        pattern2 = Pattern.compile("^[a-zA-Z0-9]*$");
        pattern = Pattern.compile("^[a-zA-Z0-9 ]*$");
        pattern4 = Pattern.compile("^[a-zA-Z0-9]*$");
        pattern5 = Pattern.compile("^[^>!@#$%&*()?{}]*$");

        if (scanResult != null) {
            // Fields are checked in turn, and the first failure returns false; the registrant
            // number must be exactly 15 digits.
            String registrantNumber = scanResult.getRegistrantNumber();
            if (
                    registrantNumber == null
                            || (StringUtils.isEmpty(registrantNumber) || !StringUtils.isNumeric(registrantNumber) || registrantNumber.length() != 15)) {
                return false;
            }
            String mrz = scanResult.getMrz();
            // The MRZ may contain any character except > ! @ # $ % & * ( ) ? { }.
            if (mrz == null
                    || StringUtils.isEmpty(mrz) || !pattern5.matcher(mrz).matches()) {
                return false;
            }

            // The issuing country must be up to three letters or digits, the document number any
            // length of letters and digits, and the document type up to two of them.
            String countryOfIssue = scanResult.getIssuedCountryIso3();
            if (countryOfIssue == null
                    || StringUtils.isEmpty(countryOfIssue) || !pattern4.matcher(countryOfIssue).matches() || countryOfIssue.length() > 3) {
                return false;
            }
            String passportNumber = scanResult.getDocumentNumber();
            if (passportNumber == null
                    || StringUtils.isEmpty(passportNumber) || !pattern4.matcher(passportNumber).matches()) {
                return false;
            }
            String documentType = scanResult.getDocumentType();
            if (documentType == null
                    || StringUtils.isEmpty(documentType) || !pattern4.matcher(documentType).matches() || documentType.length() > 2) {
                return false;
            }

            //Date of Birth
            String dob = scanResult.getDob();
            // The full birth and expiry dates are only limited to ten characters, while their day,
            // month and year parts must be digits with at most two, two and four characters.
            if (dob == null
                    || StringUtils.isEmpty(dob) || dob.length() > 10) {
                return false;
            }
            String dobDay = scanResult.getDobDay();
            String dobMonth = scanResult.getDobMonth();
            String dobYear = scanResult.getDobYear();

            if (dobDay == null
                    || StringUtils.isEmpty(dobDay) || !StringUtils.isNumeric(dobDay) || dobDay.length() > 2) {
                return false;
            }
            if (dobMonth == null
                    || StringUtils.isEmpty(dobMonth) || !StringUtils.isNumeric(dobMonth) || dobMonth.length() > 2) {
                return false;
            }
            if (dobYear == null
                    || StringUtils.isEmpty(dobYear) || !StringUtils.isNumeric(dobYear) || dobYear.length() > 4) {
                return false;
            }

            String validUntil = scanResult.getExpiry();
            if (validUntil == null
                    || StringUtils.isEmpty(validUntil) || validUntil.length() > 10) {
                return false;
            }
            String expiryDay = scanResult.getExpiryDay();
            String expiryMonth = scanResult.getExpiryMonth();
            String expiryYear = scanResult.getExpiryYear();
            if (expiryDay == null
                    || StringUtils.isEmpty(expiryDay) || !StringUtils.isNumeric(expiryDay) || expiryDay.length() > 2) {
                return false;
            }
            if (expiryMonth == null
                    || StringUtils.isEmpty(expiryMonth) || !StringUtils.isNumeric(expiryMonth) || expiryMonth.length() > 2) {
                return false;
            }
            if (expiryYear == null
                    || StringUtils.isEmpty(expiryYear) || !StringUtils.isNumeric(expiryYear) || expiryYear.length() > 4) {
                return false;
            }

            char[] VALID_SEX = new char[]{'M', 'F'
            };
            boolean isValidSex = false;
            String sex = scanResult.getSex();
            // The loop checks only the first character, and the length test below then requires
            // the whole value to be exactly "M" or "F".
            if (sex != null && StringUtils.isNotEmpty(sex)) {
                for (char validSex : VALID_SEX) {
                    if (validSex == sex.charAt(0)) {
                        isValidSex = true;
                        break;
                    }
                }
            }
            if (sex == null
                    || StringUtils.isEmpty(sex) || sex.length() != 1 || !isValidSex) {
                return false;
            }

            String nationality = scanResult.getNationalityIso3();
            // Nationality follows the same rule as the issuing country.
            if (nationality == null
                    || StringUtils.isEmpty(nationality) || !pattern2.matcher(nationality).matches() || nationality.length() > 3) {
                return false;
            }
            return true;
        } else {
            return false;
        }

    }

    /**
     * Groups the digits of an amount with commas, e.g. "200000" gives "200,000". Empty text gives
     * "", and text that is not a number is returned as it is.
     */
    public static String formatAmount(String amount) {
        if (StringUtils.isEmpty(amount)) {
            return "";
        }
        // Commas are removed before parsing, so input that is already grouped gets reformatted. Up
        // to two decimals are kept with half-even rounding, so "1234.567" gives "1,234.57". The
        // English symbols fix comma grouping and a dot separator whatever the device locale.
        try {
            return new java.text.DecimalFormat("#,###.##", java.text.DecimalFormatSymbols.getInstance(Locale.ENGLISH))
                    .format(Double.parseDouble(amount.replace(",", "")));
        } catch (NumberFormatException e) {
            return amount;
        }
    }
}
