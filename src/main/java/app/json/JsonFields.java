/*
 * Static helpers read typed values from an org.json JSONObject with caller-supplied defaults.
 * getValue coerces a stored value toward the default's type. The date, country and phone readers
 * build on it. Each date reader makes its own SimpleDateFormat and returns a Date built from the
 * millisecond default when parsing fails. JSONExceptions from conversion propagate to the caller,
 * except in getCountry, which catches them.
 */
package app.json;

import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import lib.ibm.model.Country;
import lib.ibm.model.PhoneNumber;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFields {

    // Reads a field and coerces it to the type of the default value where possible.
    public static <F> F getValue(JSONObject object, String field, @NonNull F defValue) throws JSONException {
        // isNull is true both for a missing key and for JSON null, and both return the default.
        if (!object.isNull(field)) {
            Object fromDb = object.get(field);
            // Same runtime class, such as an Integer default with an Integer value, returns the
            // value unchanged.
            if (defValue.getClass() == fromDb.getClass()) {
                return (F) fromDb;
            }
            if (defValue instanceof String) {
                // A String default turns any value into text, so 42 becomes "42".
                return (F) fromDb.toString();
            }
            // "12.5" gives 12.5, an empty string gives the default, and "abc" throws
            // JSONException.
            if (defValue instanceof Double && fromDb instanceof String) {
                try {
                    if (StringUtils.isNotEmpty((String) fromDb)) {
                        return (F) Double.valueOf(Double.parseDouble((String) fromDb));
                    }
                } catch (NumberFormatException nfe) {
                    throw new JSONException(nfe.getMessage());
                }
                return defValue;
            } else if (defValue instanceof Double && fromDb instanceof Integer) {
                try {
                    // An Integer becomes a Double through its text, so 7 gives 7.0.
                    return (F) Double.valueOf(Double.parseDouble((fromDb.toString())));
                } catch (NumberFormatException nfe) {
                    throw new JSONException(nfe.getMessage());
                }
            } else if (defValue instanceof Integer && fromDb instanceof Double) {
                try {
                    // intValue truncates toward zero, so 3.9 gives 3 and -3.9 gives -3.
                    return (F) Integer.valueOf(((Double) fromDb).intValue());
                } catch (NumberFormatException nfe) {
                    throw new JSONException(nfe.getMessage());
                }
            } else if (defValue instanceof Integer && fromDb instanceof String) {
                try {
                    // The text is trimmed first, so " 15 " gives 15; "1.5" throws JSONException.
                    return (F) Integer.valueOf(Integer.parseInt(((String) fromDb).trim()));
                } catch (NumberFormatException nfe) {
                    throw new JSONException(nfe.getMessage());
                }
            }
            // Any other pair is returned without conversion under an unchecked cast. A mismatch,
            // such as a Long stored where the default is an Integer, fails with ClassCastException
            // only where the caller uses the result.
            return (F) fromDb;
        }
        return defValue;
    }

    public static Currency getCurrency(JSONObject object, String key, Currency defValue) throws JSONException {
        if (object.has(key)) {
            Object obj = object.get(key);
            // JSONObject.NULL equals null, so JSON null falls through to the default like a
            // missing key.
            if (!Objects.equals(obj, null)) {
                if (!(obj instanceof String)) {
                    // A number such as 5 throws instead of being converted.
                    throw new JSONException("Currency " + obj + " is not a string");
                }
                if (((String) obj).isEmpty()) return defValue;
                try {
                    // An unknown code throws JSONException rather than returning the default.
                    return Currency.getInstance((String) obj);
                } catch (IllegalArgumentException e) {
                    throw new JSONException("Currency " + obj + " is not a known ISO 4217 currency");
                }
            }
        }
        return defValue;
    }

    public static Date getDate(JSONObject object, String dateField, long dateValue) throws JSONException {
        // A new formatter per call means no SimpleDateFormat instance is shared between calls.
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // A missing field reads as "", which fails to parse and returns the default. Parsing reads
        // from the start of the text and ignores anything after a matching date.
        final String formattedDate = getValue(object, dateField, "");
        try {
            return format.parse(formattedDate);
        } catch (ParseException e) {
            e.getMessage();
            return new Date(dateValue);
        }
    }

    public static Date getDateDayMonth(JSONObject object, String dateField, long dateValue) throws JSONException {
        // Same as getDate, but with day, month and year in that order, separated by slashes.
        final DateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        final String formattedDate = getValue(object, dateField, "");
        try {
            return format.parse(formattedDate);
        } catch (ParseException e) {
            e.getMessage();
            return new Date(dateValue);
        }
    }

    public static Date getDateWithFormat(JSONObject object, String key, String pattern, long dateValue) throws JSONException {
        // Null or missing keys skip parsing. A parse failure also falls through to the default at
        // the end.
        if (!object.isNull(key)) {
            final DateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
            final String formattedDate = getValue(object, key, "");
            try {
                return format.parse(formattedDate);
            } catch (ParseException e) {
                e.getMessage();
            }
        }
        return new Date(dateValue);
    }

    public static Date getDate12(JSONObject object, String key, long dateValue) throws JSONException {
        // HH is a 24-hour field, so an hour of 12 reads as noon. The default time zone
        // applies.
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        final String formattedDate = getValue(object, key, "");
        try {
            return format.parse(formattedDate);
        } catch (ParseException e) {
            e.getMessage();
            return new Date(dateValue);
        }
    }

    public static Date getIsoDateTime(JSONObject object, String dateField, long dateValue) throws JSONException {
        // The Z is a quoted literal, so the text is read in the default time zone; getUtcDate
        // reads the same pattern as UTC.
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        final String formattedDate = getValue(object, dateField, "");
        try {
            return format.parse(formattedDate);
        } catch (ParseException e) {
            e.getMessage();
            return new Date(dateValue);
        }
    }

    public static Date getUtcDate(JSONObject object, String dateField, long dateValue) throws JSONException {
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        final TimeZone tz = TimeZone.getTimeZone("UTC");
        // Fixing the formatter to UTC makes the trailing Z mean what it says.
        format.setTimeZone(tz);
        final String formattedDate = getValue(object, dateField, "");
        try {
            return format.parse(formattedDate);
        } catch (ParseException e) {
            e.getMessage();
            return new Date(dateValue);
        }
    }

    public static Country getCountry(JSONObject object, String countryField, Country countryValue) {
        if (!object.isNull(countryField)) {
            try {
                final String fromDb = getValue(object, countryField, "");
                // The Country gets only its name from the stored text; JSON null or a missing
                // field keeps countryValue.
                final Country country = new Country();
                country.name = fromDb;
                return country;
            } catch (JSONException e) {
                e.getMessage();
            }
        }
        return countryValue;
    }

    public static String getFormattedDate(JSONObject object, String dateField, String dateValue) throws JSONException {
        final DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        // Reformats to day, full English month name and year. Text that fails to parse returns
        // dateValue unchanged, not a formatted string.
        final DateFormat newFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
        final String fromDb = getValue(object, dateField, "");
        try {
            return newFormat.format(format.parse(fromDb));
        } catch (ParseException e) {
            e.getMessage();
            return dateValue;
        }
    }

    public static PhoneNumber getPhoneNumber(JSONObject object, String phoneNumberField, PhoneNumber phoneNumberValue) throws JSONException {
        String fromDb = getValue(object, phoneNumberField, "");
        // Splitting on single spaces, "(12) 3456" gives code "12" and number "3456". A missing
        // field gives [""] and so PhoneNumber("", ""). The default is returned only for zero parts
        // or more than two.
        String[] split = fromDb.split(" ");
        if (split.length == 2) {
            String code = split[0].replace("(", "");
            code = code.replace(")", "");
            return new PhoneNumber(code, split[1]);
        } else if (split.length == 1) {
            return new PhoneNumber("", split[0]);
        }
        return phoneNumberValue;
    }
}
