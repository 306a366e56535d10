package strings;

/**
 * Joins text parts in order.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(String... parts) {
        return wrap(parts).toString();
    }

    /**
     * The parts joined in a builder, for callers that append more.
     */
    public static StringBuilder wrap(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
