package util;

/**
 * String helpers shared by the amount formatting and the card toolkit's argument checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Joins two strings; a null part is written as "null", as the + operator does.
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
