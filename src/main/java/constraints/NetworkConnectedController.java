/*
 * Blocks work specs that need a CONNECTED network until the shared network state tracker reports a
 * network that is connected and validated.
 */
package constraints;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.NetworkType;

import executor.TaskExecutor;
import model.WorkSpec;
import monitor.NetworkState;
import trackers.ByteOrders;

public class NetworkConnectedController extends ConstraintController<NetworkState> {

    public NetworkConnectedController(Context context, TaskExecutor taskExecutor) {
        super(ByteOrders.getInstance(context, taskExecutor).getNetworkStateTracker());
    }

    @Override
    public boolean matchesWorkSpec(@NonNull WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;
    }

    @Override
    public boolean isConstrainedValue(@NonNull NetworkState state) {
        // Both checks must pass, so a connected but unvalidated network still blocks the matching
        // specs.
        return !state.isConnected() || !state.isValidated();
    }
}
