package app.text;

/**
 * Small text helpers for file names.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The name with the suffix at its end: appended unless the name already ends with it. */
    public static String withSuffix(String name, String suffix) {
        if (name.endsWith(suffix)) {
            return name;
        }
        return name + suffix;
    }
}
