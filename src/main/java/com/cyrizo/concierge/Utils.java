/*
 * Collects static helpers for the concierge UI: keyboard dismissal, fragment and launcher lookups,
 * foreground checks, screen width, URL query parsing, and date formatting and parsing.
 * fromCalendar and now write timestamps whose offset contains a colon, and toCalendar strips that
 * colon again before parsing with the same shared format. The other date helpers format in fixed
 * display patterns.
 */
package com.cyrizo.concierge;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyrizo.commons.library.logging.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("Lint")
public class Utils {


    /**
     * Writes and reads offsets such as +0100, without a colon. fromCalendar and toCalendar convert
     * between that form and the colon form.
     */
    private static final SimpleDateFormat TIMESTAMP_CYRIZO_JSON_DATE = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("MMMM d, yyyy' - 'h:mma");
    private static final SimpleDateFormat DATE_FULL_FORMAT = new SimpleDateFormat("EEE, MMMM d, yyyy");
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("h:mma");
    /**
     * Only the weekday name is pinned to US English; the other formats use the device's default
     * locale.
     */
    private static final SimpleDateFormat WEEK_DAY_FORMAT = new SimpleDateFormat("EEEE", Locale.US);

    /**
     * This method hides the Android keyboard.
     * <p>
     * The keyboard will be dismissed from the currently focused view in the activity included in
     * the specified context
     *
     * @param context the context from which we'll get the current focused view and presumably, the
     *                keyboard is active.
     */
    public static void dismissKeyboard(final Activity context) {
        final View view = context.getWindow().getCurrentFocus();
        // With no focused view there is no window token to hide from, so the call does nothing.
        if (view != null) {
            final InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            if (imm != null && imm.isAcceptingText()) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        }
    }

    public static String fromCalendar(Calendar calendar) {

        Date date = calendar.getTime();
        // The formatted text has 19 characters of date and time, followed by a five-character
        // offset such as +0100 starting at index 19, so cutting at index 22 turns the offset into
        // +01:00.
        String formatted = TIMESTAMP_CYRIZO_JSON_DATE.format(date);

        // Insert a ":" into the time zone offset
        return formatted.substring(0, 22) + ":" + formatted.substring(22);
    }

    public static ConciergeFragment getConciergeFragment(FragmentActivity activity) {
        // Searches only the fragments held directly by the activity's support fragment manager and
        // returns the first ConciergeFragment, or null if there is none.
        List<Fragment> fList = activity.getSupportFragmentManager().getFragments();
        for (Fragment frag : fList) {
            if (frag instanceof ConciergeFragment) {
                return (ConciergeFragment) frag;
            }
        }
        return null;
    }

    public static String getDateRange(final Date start, final Date end) {
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();

        startCal.setTime(start);
        endCal.setTime(end);

        // Same day means the same year and the same day of the year in the default time zone. In
        // that case the end shows only its time, giving the shape MMMM d, yyyy - h:mma to h:mma.
        final boolean isSameDate = startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)
                && startCal.get(Calendar.DAY_OF_YEAR) == endCal.get(Calendar.DAY_OF_YEAR);

        return String.format(Locale.getDefault(),
                "%s to %s",
                DATE_TIME_FORMAT.format(start),
                isSameDate ? TIME_FORMAT.format(end) : DATE_TIME_FORMAT.format(end));

    }

    public static String getDateString(final Date date) {
        return DATE_FULL_FORMAT.format(date);
    }

    public static String getTimeRange(final Date start, final Date end) {
        // A null start leaves the left side empty, so the string begins with a space and a dash.
        return String.format(Locale.getDefault(),
                "%s - %s",
                start != null ? TIME_FORMAT.format(start) : "",
                TIME_FORMAT.format(end));
    }

    public static String getTimeString(final Date time) {
        return TIME_FORMAT.format(time);
    }

    public static String getWeekDayString(Date date) {
        return WEEK_DAY_FORMAT.format(date);
    }

    public static boolean isAppActive(final Context currentContext) {
        ActivityManager activityManager =
                (ActivityManager) currentContext.getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager != null) {
            // Stops at the first foreground process in the list and reports whether its name
            // equals this app's package name.
            List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return processInfo.processName.equals(currentContext.getPackageName());
                }
            }
        }
        return false;
    }

    @Nullable
    public static Class<Activity> launcherActivity(final Context currentContext) {
        try {
            PackageManager pm = currentContext.getPackageManager();
            // Looks for MAIN/LAUNCHER activities, takes the first one that belongs to this package
            // and loads its class by name. Returns null when none matches, or when the class
            // cannot be loaded, which is logged.
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);

            for (ResolveInfo app : list) {
                if (currentContext.getPackageName().equals(app.activityInfo.packageName)) {
                    return (Class<Activity>) Class.forName(app.activityInfo.name);
                }
            }
        } catch (ClassNotFoundException e) {
            Logger.exception("Utils.launcherActivity", e);
        }
        return null;
    }

    public static String now() {
        // Produces the current time in the colon form that toCalendar reads back.
        return fromCalendar(Calendar.getInstance());
    }

    /**
     * Returns the device width in pixels
     *
     * @param context the context to get the device size from
     * @return the screen width in pixels
     */
    public static int screenWidth(final Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context
                .WINDOW_SERVICE);
        final Display display = windowManager.getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Returns the device screen width in dp (density-independent pixels)
     *
     * @param context the context to get the device size from
     * @return the screen width in dp
     */
    public static float screenWidthDp(final Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Divides pixels by display density, so 1080 pixels at density 3.0 give 360 dp.
        return screenWidth(context) / scale;
    }

    public static Map<String, String> splitQuery(URL url) throws UnsupportedEncodingException {
        // LinkedHashMap keeps the parameters in query order, and a repeated name keeps only its
        // last value. For example, a=1&a=2&b=x%20y gives {a=2, b=x y}, and a URL without a query
        // gives an empty map.
        Map<String, String> query_pairs = new LinkedHashMap<String, String>();
        String query = url.getQuery();
        if (query == null) {
            return query_pairs;
        }
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            query_pairs.put(URLDecoder.decode(pair.substring(0, idx), StandardCharsets.UTF_8.name()),
                    URLDecoder.decode(pair.substring(idx + 1), StandardCharsets.UTF_8.name()));
        }
        return query_pairs;
    }

    public static Calendar toCalendar(String iso8601string)
            throws ParseException {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        // Each Z becomes +00:00. Then the character at index 22, the colon after the offset hours,
        // is removed so the text matches the colon-free format.
        String s = iso8601string.replace("Z", "+00:00");
        try {
            s = s.substring(0, 22) + s.substring(23);  // to get rid of the ":"
        } catch (IndexOutOfBoundsException e) {
            throw new ParseException("Invalid length", 0);
        }

        // The parsed instant is set on a Calendar in the default time zone, whatever offset the
        // string carried.
        calendar.setTime(TIMESTAMP_CYRIZO_JSON_DATE.parse(s));
        return calendar;
    }
}
