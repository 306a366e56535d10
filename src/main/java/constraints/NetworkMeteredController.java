/*
 * Matches work specs that require a METERED network and lets them run only while the tracked
 * network is connected and metered.
 */
package constraints;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.NetworkType;
import androidx.work.l_2;

import executor.TaskExecutor;
import model.WorkSpec;
import monitor.NetworkState;
import trackers.ByteOrders;

public class NetworkMeteredController extends ConstraintController<NetworkState> {

    public static final String TAG = l_2.f("NetworkMeteredCtrlr");

    public NetworkMeteredController(Context context, TaskExecutor taskExecutor) {
        super(ByteOrders.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public boolean isConstrainedValue(@NonNull NetworkState state) {
        // An unmetered connection counts as constrained here, just as no connection does; the
        // specs run only when both checks hold.
        return !state.isConnected() || !state.isMetered();
    }
}
