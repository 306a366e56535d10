/*
 * Orders detected activities from most to least confident, breaking ties by ascending activity
 * type.
 */
package app.location.calls;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.DetectedActivity;

import java.util.Comparator;

public final class DetectedActivityComparator implements Comparator {
    public DetectedActivityComparator() {
    }

    @Override
    public final int compare(Object object, Object object2) {
        DetectedActivity detectedActivity = (DetectedActivity) object;
        DetectedActivity detectedActivity2 = (DetectedActivity) object2;

        // A null entry throws NullPointerException instead of being ordered.
        Preconditions.checkNotNull(detectedActivity);
        Preconditions.checkNotNull(detectedActivity2);

        // The operands are swapped so higher confidence sorts first: confidence 80 against 60
        // gives 60.compareTo(80), which is negative, so the 80 entry comes first.
        int compareTo = Integer.valueOf(detectedActivity2.getConfidence()).compareTo(detectedActivity.getConfidence());
        if (compareTo == 0) {
            // On equal confidence, type 3 sorts before type 7.
            return Integer.valueOf(detectedActivity.getType()).compareTo(detectedActivity2.getType());
        }
        return compareTo;
    }
}
