package ae.jalderio.idcard.toolkit.util;

import android.util.Log;

/**
 * Logger for debugging.
 */
public abstract class Console {

    /**
     * Print debugging messages
     */
    private final static boolean IS_DEBUG = false;

    /**
     * Debugging tag
     */
    private final static String TAG = "__Toolkit_Core_";

    /**
     * Log debug message
     * @param message to be logged.
     */
    public static void d(String message) {
        // Messages are logged only when IS_DEBUG is true. While it stays false nothing reaches the
        // Android log, and null or empty messages are always skipped.
        if (IS_DEBUG && !isEmpty(message)) Log.d(TAG, message);
    }


    /**
     * Log error message
     * @param message to be logged.
     */
    public static void e(String message) {
        if (!isEmpty(message) && IS_DEBUG) Log.e(TAG, message);
    }


    /**
     * Log info message
     * @param message to be logged.
     */
    public static void i(String message) {
        if (IS_DEBUG && !isEmpty(message)) Log.i(TAG, message);
    }


    /**
     * Log warning message
     * @param message to be logged.
     */
    public static void w(String message) {
        if (!isEmpty(message) && IS_DEBUG) Log.w(TAG, message);
    }


    /**
     * Check if provided string is null or empty.
     * @param string value to be tested.
     * @return true if value is null or empty.
     */
    private static boolean isEmpty(String string) {
        // Null counts as empty, so callers may pass null without checking it first.
        return string == null || string.isEmpty();
    }

}
