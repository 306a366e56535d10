package com.cyrizo.commons.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtilities {

    /**
     * Method used to convert an ISO 8601 string representing a date to a calendar. The string is expected to hold
     * seconds precision followed by a timezone. Will throw ParseException in case the pattern does not match.
     *
     * @param iso8601string the date as ISO 8601 string
     * @return the calendar set to the parsed date
     */
    public static Calendar toCalendarT(final String iso8601string)
            throws ParseException {
        Calendar calendar = Calendar.getInstance();
        // Every "Z" becomes "+00:00", so a UTC suffix takes the same path as an explicit offset.
        String s = iso8601string.replace("Z", "+00:00");
        try {
            // "yyyy-MM-ddTHH:mm:ss" fills indices 0-18, so the colon of a "+hh:mm" offset is at
            // index 22. Removing it leaves "+hhmm" for the Z pattern. Strings shorter than 23
            // characters throw here.
            s = s.substring(0, 22) + s.substring(23);  // to get rid of the ":"
        } catch (IndexOutOfBoundsException e) {
            throw new ParseException("Invalid length", 0);
        }
        Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.CANADA).parse(s);
        calendar.setTime(date);
        return calendar;
    }
}
