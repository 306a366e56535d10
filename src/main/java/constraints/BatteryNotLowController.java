/*
 * Holds back work specs that require the battery not to be low for as long as the battery-not-low
 * tracker reports false.
 */
package constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import executor.TaskExecutor;
import model.WorkSpec;
import trackers.ByteOrders;

public class BatteryNotLowController extends ConstraintController<Boolean> {

    public BatteryNotLowController(Context context, TaskExecutor taskExecutor) {
        super(ByteOrders.getInstance(context, taskExecutor).getBatteryNotLowTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiresBatteryNotLow;
    }

    @Override
    public boolean isConstrainedValue(@NonNull Boolean value) {
        // Negates the tracked flag: false blocks the matching specs and true lets them run.
        return !value;
    }
}
