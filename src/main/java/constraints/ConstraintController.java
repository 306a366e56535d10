/*
 * Base class that turns a tracked device value into met or unmet signals for work specs.
 * replaceTrackedWorkSpecs keeps the ids that the subclass's matchesWorkSpec accepts and subscribes
 * to the tracker only while that list is non-empty. The tracker then calls onChanged, which stores
 * the value and notifies the callback. notifyCallback reports the whole id list as met when the
 * value is non-null and isConstrainedValue rejects it, and as unmet otherwise, including before
 * any value has arrived.
 */
package constraints;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.Nullable;
import model.WorkSpec;
import monitor.ConstraintChangeListener;
import trackers.ConstraintTracker;

abstract public class ConstraintController<T> implements ConstraintChangeListener<T> {

    public final List<String> matchingWorkSpecIds = new ArrayList<>();
    public ConstraintTracker<T> tracker;
    public ConstraintListener callback;
    public T value;

    public ConstraintController(ConstraintTracker<T> tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onChanged(@Nullable T newValue) {
        this.value = newValue;
        notifyCallback(callback, value);
    }

    public boolean isWorkSpecConstrained(@NonNull String workSpecId) {
        // Unlike notifyCallback, this treats a null value as not constrained, so before the first
        // update no spec is reported as blocked.
        return value != null &&
                isConstrainedValue(value) &&
                matchingWorkSpecIds.contains(workSpecId);
    }

    // Whether this controller applies to the given work spec.
    public abstract boolean matchesWorkSpec(@NonNull WorkSpec workSpec);

    // Whether the tracked value keeps the matching work specs from running.
    public abstract boolean isConstrainedValue(@NonNull T value);

    public void replaceTrackedWorkSpecs(@NonNull Iterable<WorkSpec> workSpecs) {
        // Clearing first means specs dropped from the new set are no longer reported.
        matchingWorkSpecIds.clear();

        for (WorkSpec workSpec : workSpecs) {
            if (matchesWorkSpec(workSpec)) {
                matchingWorkSpecIds.add(workSpec.id);
            }
        }

        // An empty match list unsubscribes, so the tracker stops delivering values this controller
        // would not report.
        if (matchingWorkSpecIds.isEmpty()) {
            tracker.removeListener(this);
        } else {
            tracker.addListener(this);
        }

        // Sends the current value at once, so the callback learns the state of the new set without
        // waiting for the next change.
        notifyCallback(callback, value);
    }

    public void reset() {
        if (!matchingWorkSpecIds.isEmpty()) {
            matchingWorkSpecIds.clear();
            tracker.removeListener(this);
        }
    }

    public void setCallback(@Nullable ConstraintListener callback) {
        if (this.callback != callback) {
            this.callback = callback;
            notifyCallback(callback, value);
        }
    }

    public final void notifyCallback(@Nullable ConstraintListener callback, @Nullable T t) {
        // Nothing is sent for an empty id list or a null callback.
        if (matchingWorkSpecIds.isEmpty() || callback == null) {
            return;
        }
        if (t != null && !isConstrainedValue(t)) {
            callback.onConstraintsMet(matchingWorkSpecIds);
        } else {
            callback.onConstraintsUnmet(matchingWorkSpecIds);
        }
    }

    public interface ConstraintListener {

        void onConstraintsMet(@NonNull List<String> workSpecIds);

        void onConstraintsUnmet(@NonNull List<String> workSpecIds);
    }
}
