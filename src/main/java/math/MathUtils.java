package math;

/**
 * Number helpers for the range widgets.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /**
     * The value a fraction of the way across a span: {@code offset + fraction * (end - start)}.
     */
    public static double interpolate(double end, double start, double fraction, double offset) {
        return offset + fraction * (end - start);
    }
}
