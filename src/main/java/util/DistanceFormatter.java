package util;

import java.util.Locale;

/**
 * Writes a distance in metres for the location sheet: under a kilometre in whole metres, from a
 * kilometre on in kilometres with one decimal, each followed by the unit text given.
 */
public final class DistanceFormatter {

    private DistanceFormatter() {
    }

    public static String formatDistance(float meters, String kilometerUnit, String meterUnit) {
        if (meters < 1000f) {
            return String.format(Locale.ENGLISH, "%d %s", Math.round(meters), meterUnit);
        }
        return String.format(Locale.ENGLISH, "%.1f %s", meters / 1000f, kilometerUnit);
    }
}
