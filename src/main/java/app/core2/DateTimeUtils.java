/*
 * Static date helpers: Calendar-based comparisons and day, month and year boundaries in the
 * default time zone, millisecond arithmetic built on the constants below, and display formatting.
 * Boundary methods return new Date objects, while addDays changes its argument. Formatting pairs
 * English-locale digit patterns, including the shared YEAR_FORMAT and DAY_FORMAT, with
 * default-locale month names, weekdays and AM/PM markers, so the same date reads differently by
 * device language.
 */
package app.core2;

import android.content.Context;

import app.flow2.LocaleUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateTimeUtils {

    public static final long MILLIS_PER_SECOND = 1_000L;
    public static final long MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
    public static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
    public static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;
    /**
     * A fixed 365-day year of 31,536,000,000 ms; leap days are not counted.
     */
    public static final long MILLIS_PER_YEAR = 365 * MILLIS_PER_DAY;

    public static final long HALF_MINUTE_MILLIS = MILLIS_PER_MINUTE / 2;

    /**
     * Shared by every method here that prints a four-digit year or two-digit day; Locale.ENGLISH
     * keeps these digits Western whatever the device language.
     */
    public static final SimpleDateFormat YEAR_FORMAT = new SimpleDateFormat("yyyy", Locale.ENGLISH);
    public static final SimpleDateFormat DAY_FORMAT = new SimpleDateFormat("dd", Locale.ENGLISH);

    public static boolean sameDay(Date date1, Date date2) {
        Calendar cal1;
        Calendar cal2;

        cal1 = Calendar.getInstance();
        cal2 = Calendar.getInstance();

        cal1.setTime(date1);
        cal2.setTime(date2);
        // Day-of-year alone recurs every year, so the year must match too.
        return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    public static boolean sameMonth(Date date1, Date date2) {
        Calendar cal1;
        Calendar cal2;

        cal1 = Calendar.getInstance();
        cal2 = Calendar.getInstance();

        cal1.setTime(date1);
        cal2.setTime(date2);
        return cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    public static boolean isToday(Date date) {
        Calendar cal1;
        Calendar cal2;

        cal1 = Calendar.getInstance();
        cal2 = Calendar.getInstance();
        cal2.setTime(date);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isYesterday(Date date) {
        Calendar cal1;
        Calendar cal2;

        cal1 = Calendar.getInstance();
        // Calendar.add rolls back across month and year boundaries, so on the first of January
        // this is the last day of the previous year and the YEAR check below still matches.
        cal1.add(Calendar.DAY_OF_YEAR, -1);

        cal2 = Calendar.getInstance();
        cal2.setTime(date);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Mutates and returns the caller's Date, adding whole 24-hour blocks: addDays(d, -2) moves d
     * back 172,800,000 ms. Across a daylight-saving change the wall-clock time shifts by the hour
     * gained or lost.
     */
    public static Date addDays(Date date, int inc) {
        date.setTime(date.getTime() + MILLIS_PER_DAY * inc);
        return date;
    }

    public static Date startOfDay(Date date) {
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(date);
        rightNow.set(Calendar.HOUR_OF_DAY, 0);
        rightNow.set(Calendar.MINUTE, 0);
        rightNow.set(Calendar.SECOND, 0);
        rightNow.set(Calendar.MILLISECOND, 0);

        return rightNow.getTime();
    }

    public static Date today() {
        // Each call builds a new Date, so callers such as endOfToday may change the result.
        return startOfDay(new Date());
    }

    public static Date endOfToday(int days) {
        Date date = today();
        // Adds one day less a millisecond to local midnight, giving 23:59:59.999 on a 24-hour day.
        date.setTime(date.getTime() + MILLIS_PER_DAY - 1);
        return date;
    }

    public static Date endOfDayLastYear(Date date) {
        Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(date);

        // Back one year, then forward one day: from the 10th of a month the result ends the 11th
        // of that month a year earlier. From 29 February the year step lands on the 28th, so the
        // result ends on 1 March.
        currentDate.add(Calendar.YEAR, -1);
        currentDate.add(Calendar.DATE, 1);

        return endOfDay(currentDate.getTime());
    }

    public static Date dayStart(Date date) {
        return offsetFromDayStart(date, 0);
    }

    /**
     * offsetMillis counts from local midnight: HALF_MINUTE_MILLIS gives 00:00:30, and
     * MILLIS_PER_HOUR gives 01:00 on a day without a clock change.
     */
    public static Date offsetFromDayStart(Date date, long offsetMillis) {
        Date start = startOfDay(date);
        return new Date(start.getTime() + offsetMillis);
    }

    public static Date startOfMonth(Date date) {
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(date);
        rightNow.set(Calendar.DAY_OF_MONTH, 1);
        rightNow.set(Calendar.HOUR_OF_DAY, 0);
        rightNow.set(Calendar.MINUTE, 0);
        rightNow.set(Calendar.SECOND, 0);
        rightNow.set(Calendar.MILLISECOND, 0);

        return rightNow.getTime();
    }

    public static Date startOfCurrentYear() {
        return startOfYear(new Date());
    }

    public static Date startOfYear(Date date) {
        Calendar rightNow = Calendar.getInstance();
        rightNow.setTime(date);
        // Calendar months are zero-based, so 0 is January.
        rightNow.set(Calendar.MONTH, 0);
        rightNow.set(Calendar.DAY_OF_MONTH, 1);
        rightNow.set(Calendar.HOUR_OF_DAY, 0);
        rightNow.set(Calendar.MINUTE, 0);
        rightNow.set(Calendar.SECOND, 0);
        rightNow.set(Calendar.MILLISECOND, 0);

        return rightNow.getTime();
    }

    public static Date endOfDay(Date date) {
        Date date1 = dayStart(date);
        // dayStart hands back a fresh Date, so changing it here leaves the argument alone.
        date1.setTime(date1.getTime() + MILLIS_PER_DAY - 1);
        return date1;
    }

    public static String formatFullDateTime(Date date) {
        // Reads like "05 Mar, 3:07 PM" in an English locale: padded day, short month with a comma,
        // then formatTime.
        return DAY_FORMAT.format(date)
                + new SimpleDateFormat(" MMM,", Locale.getDefault()).format(date)
                + " "
                + formatTime(date);
    }

    public static String formatDayMonthOrdinal(Context context, Date date) {
        return formatOrdinalDay(context, date) + " " + new SimpleDateFormat("MMM", Locale.getDefault()).format(date);
    }

    public static String formatDayMonth(Date date) {
        return DAY_FORMAT.format(date) + " " + new SimpleDateFormat("MMM", Locale.getDefault()).format(date);
    }

    public static String formatDay(Date date) {
        return DAY_FORMAT.format(date);
    }

    public static String formatDayFullMonth(Date date) {
        return DAY_FORMAT.format(date) + " " + new SimpleDateFormat("MMMM", Locale.getDefault()).format(date);
    }

    public static String formatNumericDate(Date date) {
        return new SimpleDateFormat("dd / MM / yyyy", Locale.ENGLISH).format(date);
    }

    public static String formatDayMonthYear(Date date) {
        return DAY_FORMAT.format(date) + " " + new SimpleDateFormat("MMM", Locale.getDefault()).format(date) + " " + YEAR_FORMAT.format(date);
    }

    public static String formatDayMonthYearComma(Date date) {
        return DAY_FORMAT.format(date) + " " + new SimpleDateFormat("MMM,", Locale.getDefault()).format(date) + " " + YEAR_FORMAT.format(date);
    }

    public static String formatFullMonth(Date date) {
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(date);
    }

    public static String formatFullMonthYear(Date date) {
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(date) + " " + YEAR_FORMAT.format(date);
    }

    public static String formatFullMonthDay(Date date) {
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(date) + " " + DAY_FORMAT.format(date);
    }

    public static String formatFullMonthWithYear(Date date) {
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(date) + " " + YEAR_FORMAT.format(date);
    }

    public static String formatWeekdayDayMonth(Date date) {
        // Weekday, short month with a dot, then day, as "Tue, Mar. 05" in English.
        return new SimpleDateFormat("E, MMM.", Locale.getDefault()).format(date) + " " + DAY_FORMAT.format(date);
    }

    public static String formatYear(Date date) {
        return YEAR_FORMAT.format(date);
    }

    public static String formatOrdinalDay(Context context, Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        String dayOfMonthWithZeroAppended = String.format(Locale.US, "%02d", dayOfMonth);

        // Arabic gets only the padded number, with no suffix.
        if (LocaleUtils.getLanguage(context).equals("ar")) return dayOfMonthWithZeroAppended;

        // 11 to 13 are tested first because their last digits would otherwise give "11st", "12nd"
        // and "13rd".
        if (dayOfMonth >= 11 && dayOfMonth <= 13) {
            return dayOfMonth + "th";
        }

        // Other days take the suffix of their last digit on the padded number: 1 gives "01st", 22
        // gives "22nd", 23 gives "23rd", 30 gives "30th".
        switch (dayOfMonth % 10) {
            case 1:
                return dayOfMonthWithZeroAppended + "st";
            case 2:
                return dayOfMonthWithZeroAppended + "nd";
            case 3:
                return dayOfMonthWithZeroAppended + "rd";
            default:
                return dayOfMonthWithZeroAppended + "th";
        }
    }

    public static String formatOrdinalDayMonthYear(Context context, Date date) {
        return formatOrdinalDay(context, date) + " " + formatFullMonth(date) + " " + formatYear(date);
    }

    public static int monthIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Zero-based: January is 0, December is 11.
        return calendar.get(Calendar.MONTH);
    }

    public static int daysFromNow(Date date) {
        long diff = date.getTime() - DateTimeUtils.today().getTime();

        // The difference from today's midnight is truncated toward zero, so any time later today
        // gives 0, tomorrow at 09:00 (33 hours) gives 1, and yesterday at 18:00 (minus 6 hours)
        // also gives 0.
        return (int) TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }

    public static String formatTime(Date date) {
        // Hour and minutes use English digits while the AM/PM marker follows the device locale, as
        // in "3:07 PM".
        return new SimpleDateFormat("h:mm", Locale.ENGLISH).format(date) + " " + new SimpleDateFormat("a", Locale.getDefault()).format(date);
    }

    public static boolean isCurrentYear(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        calendar.setTime(today());
        int currentYear = calendar.get(Calendar.YEAR);
        return year == currentYear;
    }
}
