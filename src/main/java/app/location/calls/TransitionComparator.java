/*
 * Orders activity transitions by activity type and then by transition type, both ascending, so
 * equal pairs compare as 0.
 */
package app.location.calls;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.ActivityTransition;

import java.util.Comparator;

public final class TransitionComparator implements Comparator {
    public TransitionComparator() {
    }

    @Override
    public final int compare(Object object, Object object2) {
        ActivityTransition activityTransition = (ActivityTransition) object;
        ActivityTransition activityTransition2 = (ActivityTransition) object2;

        // A null transition throws NullPointerException.
        Preconditions.checkNotNull(activityTransition);
        Preconditions.checkNotNull(activityTransition2);

        int activityType = activityTransition.getActivityType();
        int activityType2 = activityTransition2.getActivityType();
        // Explicit comparisons avoid subtraction overflow; for example, types 2 and 7 give -1 at
        // once without reading the transition types.
        if (activityType != activityType2) {
            if (activityType < activityType2) {
                return -1;
            } else {
                return 1;
            }
        } else {
            // Reached only on equal activity types: transitions 0 and 1 give -1, and equal
            // transitions give 0.
            int transitionType = activityTransition.getTransitionType();
            int transitionType2 = activityTransition2.getTransitionType();
            if (transitionType == transitionType2) {
                return 0;
            } else if (transitionType < transitionType2) {
                return -1;
            } else {
                return 1;
            }
        }
    }
}
