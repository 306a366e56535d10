/*
 * Holds back work specs requiring a NOT_ROAMING network until the network tracker reports a
 * connection that is not roaming.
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

public class NetworkNotRoamingController extends ConstraintController<NetworkState> {

    public static final String TAG = l_2.f("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, TaskExecutor taskExecutor) {
        super(ByteOrders.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isConstrainedValue(@NonNull NetworkState state) {
        // Being disconnected, or connected while roaming, blocks the specs; only a connected,
        // non-roaming network lets them run.
        return !state.isConnected() || !state.isNotRoaming();
    }
}
