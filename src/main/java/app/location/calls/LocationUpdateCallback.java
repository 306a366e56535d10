/*
 * One-shot location callback: the first location result completes the task with its last location,
 * and then the callback unregisters itself from the client.
 */
package app.location.calls;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationUpdateCallback extends LocationCallback {
    public final FusedLocationProviderClient client;
    public final TaskCompletionSource taskSource;

    public LocationUpdateCallback(FusedLocationProviderClient fusedLocationProviderClient, TaskCompletionSource taskCompletionSource) {
        this.client = fusedLocationProviderClient;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onLocationAvailability(LocationAvailability locationAvailability) {
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        // trySetResult keeps the first value if the task is already complete, so a late extra
        // result cannot overwrite it.
        this.taskSource.trySetResult(locationResult.getLastLocation());
        this.client.removeLocationUpdates(this);
    }
}
