/*
 * Holds back work specs that require charging for as long as the battery charging tracker reports
 * false.
 */
package constraints;

import android.content.Context;

import androidx.annotation.NonNull;

import executor.TaskExecutor;
import model.WorkSpec;
import trackers.ByteOrders;

public class BatteryChargingController extends ConstraintController<Boolean> {

    public BatteryChargingController(Context context, TaskExecutor taskExecutor) {
        super(ByteOrders.getInstance(context, taskExecutor).getBatteryChargingTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiresCharging;
    }

    @Override
    public boolean isConstrainedValue(@NonNull Boolean value) {
        // Negates the tracked flag: false blocks the matching specs and true lets them run.
        return !value;
    }
}
