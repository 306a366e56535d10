/*
 * Blocks work specs that need an unmetered network whenever the tracked network is down or
 * metered.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.NetworkType;

import executor.TaskExecutor;
import model.WorkSpec;
import monitor.NetworkState;
import trackers.ByteOrders;

public class NetworkUnmeteredController extends ConstraintController<NetworkState> {

    public NetworkUnmeteredController(@NonNull Context context, @NonNull TaskExecutor taskExecutor) {
        super(ByteOrders.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        // TEMPORARILY_UNMETERED is honoured only from API level R (30); on older devices this
        // controller does not match a spec that asks for it.
        boolean isTemporarilyUnmetered = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? workSpec.constraints.requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED
                : false;
        return workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED || isTemporarilyUnmetered;
    }

    @Override
    public boolean isConstrainedValue(@NonNull NetworkState state) {
        // Only a connected, unmetered network lets the specs run, for both UNMETERED and
        // TEMPORARILY_UNMETERED.
        return !state.isConnected() || state.isMetered();
    }
}
