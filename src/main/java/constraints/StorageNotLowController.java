/*
 * Holds back work specs that require storage not to be low for as long as the storage tracker's
 * flag is false.
 */
package constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import executor.TaskExecutor;
import model.WorkSpec;
import trackers.ByteOrders;

public class StorageNotLowController extends ConstraintController<Boolean> {

    public StorageNotLowController(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
        super(ByteOrders.getInstance(context, taskExecutor).getStorageNotLowTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiresStorageNotLow;
    }

    @Override
    public boolean isConstrainedValue(@NonNull Boolean value) {
        // Negates the tracked flag: false blocks the matching specs and true releases them.
        return !value;
    }
}
