/*
 * Completion step that tears down a location listener: it clears the registration's flag, stops
 * updates for the callback, and then runs the chained callback if there is one.
 */
package app.location.calls;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

public final class LocationRemovalCallback implements OnCompleteCallback {
    public final FusedLocationProviderClient client;
    public final ListenerRegistration registration;
    public final LocationCallback callback;
    public final OnCompleteCallback onComplete;

    public LocationRemovalCallback(FusedLocationProviderClient fusedLocationProviderClient, ListenerRegistration listenerRegistration, LocationCallback locationCallback, OnCompleteCallback onCompleteCallback) {
        this.client = fusedLocationProviderClient;
        this.registration = listenerRegistration;
        this.callback = locationCallback;
        this.onComplete = onCompleteCallback;
    }

    @Override
    public final void onComplete() {
        FusedLocationProviderClient fusedLocationProviderClient = this.client;
        ListenerRegistration listenerRegistration = this.registration;
        LocationCallback locationCallback = this.callback;
        OnCompleteCallback onCompleteCallback = this.onComplete;

        // The flag is cleared before updates are removed; ListenerRegistrationTask.accept acts
        // only while its registered flag is set.
        listenerRegistration.setRegistered(false);
        fusedLocationProviderClient.removeLocationUpdates((LocationCallback) locationCallback);
        // The chained callback may be null, and in that case the chain ends here.
        if (onCompleteCallback != null) {
            onCompleteCallback.onComplete();
        }
    }
}
