/*
 * Turns a PhoneNumber model into display text, either in full with its code or with most digits
 * masked, and parses raw digit strings into that model with libphonenumber. formatForDisplay sorts
 * the number's text with the regex helpers into three kinds (letters mixed with digits, already
 * masked, plain digits) and sends each kind to its own formatter. initPhoneNumberUtil must run
 * before parseNumber or isValidNumber, because both read the shared static parser.
 */
package app.core2;

import android.content.Context;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lib.ibm.model.PhoneNumber;

public class PhoneNumberFormatter {
  public static PhoneNumberUtil phoneNumberUtil;

  public static String formatWithCode(PhoneNumber phoneNumber) {
    String formattedPhoneNumber = "";
    // A null or empty number yields "". When the code is missing the bare number is returned, e.g.
    // code "" and number "555" give "555".
    if (phoneNumber != null && !phoneNumber.isEmpty()) {
      if (phoneNumber.getAreaCode() != null && !phoneNumber.getAreaCode().isEmpty()) {
        formattedPhoneNumber = phoneNumber.getAreaCode() + " " + phoneNumber.getNumber();
      } else {
        formattedPhoneNumber = phoneNumber.getNumber();
      }
    }
    return formattedPhoneNumber;
  }

  /***
   * Method formatForDisplay
   * Formats a phone number for display: a letter in an alphanumeric number is masked, an already
   * masked number is returned with a single space between the code and the rest of the number,
   * and any other number has all but its last three digits masked.
   * @param phoneNumber: The phone number to be rendered for display purposes
   * @return phone number formatted for display, or an empty string
   */
  public static String formatForDisplay(PhoneNumber phoneNumber) {
    String displayFormattedPhoneNumber = "";
    if (phoneNumber != null && !phoneNumber.isEmpty()) {
      // The tests read toString(), but the result is built from getNumber(). Unmasked text outside
      // 3 to 12 characters yields "". Only the first letter found is masked, at every place it
      // occurs: number "AB1A" becomes "*B1*".
      if (isAlphanumeric(phoneNumber.toString()) && phoneNumber.toString().length() >= 3 && phoneNumber.toString().length() <= 12) {
        displayFormattedPhoneNumber = phoneNumber.getNumber().replaceAll(findLetter(phoneNumber.toString()), "*");
      } else if (isMaskedNumber(phoneNumber.toString())) {
        displayFormattedPhoneNumber = formatPlain(phoneNumber);
      } else if (!isAlphanumeric(phoneNumber.toString()) && phoneNumber.toString().length() >= 3 && phoneNumber.toString().length() <= 12) {
        displayFormattedPhoneNumber = formatMasked(phoneNumber);
      }
    }
    return displayFormattedPhoneNumber;
  }

  public static String formatPlain(PhoneNumber phoneNumber) {
    String formattedPhoneNumber = "";
    if (phoneNumber != null && !phoneNumber.isEmpty()) {
      // Unlike formatWithCode, this always puts the code and a space in front.
      formattedPhoneNumber = phoneNumber.getAreaCode() + " " + phoneNumber.getNumber();
    }
    return formattedPhoneNumber;
  }

  public static String formatMasked(PhoneNumber phoneNumber) {
    StringBuilder formattedPhoneNumber = new StringBuilder();
    if (phoneNumber != null && !phoneNumber.isEmpty()) {
      String number = phoneNumber.getNumber();
      int numberLength = number.length();
      // Example: code "12" and number "3456789" give four stars then "789", so "12 ****789".
      // Numbers shorter than three digits stay unmasked.
      if (numberLength >= 3) {
        for (int i = 0; i < numberLength - 3; i++) {
          formattedPhoneNumber.append("*");
        }
        formattedPhoneNumber.append(number.substring(numberLength - 3, numberLength));
      } else {
        formattedPhoneNumber.append(number);
      }
      formattedPhoneNumber = new StringBuilder(phoneNumber.getAreaCode() + " " + formattedPhoneNumber);
    }
    return formattedPhoneNumber.toString();
  }

  public static boolean isMaskedNumber(String phoneNumber) {
    // find() searches anywhere in the text, so any run of six or more asterisks matches, and the
    // three digits can be anywhere else in the string.
    Pattern pattern = Pattern.compile("[*]{6,7}");
    Pattern pattern3 = Pattern.compile("[0-9]{3}");
    Matcher matcher = pattern.matcher(phoneNumber);
    Matcher matcher3 = pattern3.matcher(phoneNumber);
    return (matcher.find() && matcher3.find());

  }

  public static boolean isAlphanumeric(String phoneNumber) {
    Pattern pattern = Pattern.compile("[A-Za-z]");
    Pattern pattern2 = Pattern.compile("[0-9]");
    Matcher matcher = pattern.matcher(phoneNumber);
    Matcher matcher2 = pattern2.matcher(phoneNumber);
    // Only ASCII letters and digits count, and both must be present.
    return (matcher.find() && matcher2.find());

  }

  public static PhoneNumber parseNumber(String fullNumber) {
    try {
      // The added "+" makes the library read the leading digits as the country calling code, since
      // no default region is passed. The national number passes through a long, so its leading
      // zeros are not kept.
      Phonenumber.PhoneNumber parsedNumber = phoneNumberUtil.parse("+" + fullNumber, null);
      return new PhoneNumber(Integer.toString(parsedNumber.getCountryCode()), Long.toString(parsedNumber.getNationalNumber()));
    } catch (NumberParseException e) {
      // On a parse failure the raw input becomes the number and the code is empty.
      return new PhoneNumber("", fullNumber);
    }
  }

  public static void initPhoneNumberUtil(Context context) {
    phoneNumberUtil = PhoneNumberUtil.createInstance(context);
  }

  public static boolean isValidNumber(String msisdn) {
    try {
      Phonenumber.PhoneNumber parsedNumber = phoneNumberUtil.parse("+" + msisdn, null);
      return phoneNumberUtil.isValidNumber(parsedNumber);
    } catch (NumberParseException e) {
      return false;
    }
  }

  public static boolean containsLetter(String phoneNumber) {
    Pattern pattern = Pattern.compile("[A-Za-z]");
    Matcher matcher = pattern.matcher(phoneNumber);
    return (matcher.find());

  }

  public static String findLetter(String phoneNumber) {
    Pattern pattern = Pattern.compile("[A-Za-z]");
    Pattern pattern2 = Pattern.compile("[0-9]");
    Matcher matcher = pattern.matcher(phoneNumber);
    Matcher matcher2 = pattern2.matcher(phoneNumber);
    if (matcher.find() && matcher2.find()) {
      // Returns the first letter only when the text also contains a digit; otherwise returns null.
      return (matcher.group());
    }
    return null;
  }


}
