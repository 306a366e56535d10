/*
 * Receives fused location update broadcasts and hands each delivered location to GoogleGeofence to
 * set geofences, after resetting its retry counter. Broadcasts with any other action are ignored.
 * Missing availability is only logged, and processing still goes on to result extraction.
 */
package com.cyrizo.context.plugins.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cyrizo.commons.library.logging.Logger
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationResult

/**
 * Separate from the worker's TAG because both are top-level constants in the same package.
 */
const val TAG_LOCATION = "Location"

class LocationUpdatesBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_LOCATION_UPDATES) {
            val availability = LocationAvailability.extractLocationAvailability(intent)
            if (availability == null || !availability.isLocationAvailable) {
                Logger.appendTag(TAG_LOCATION).d("Location Updates Unavailable.")
            }

            val result = LocationResult.extractResult(intent)
            if (result != null) {
                if (result.locations != null) {
                    for (location in result.locations!!) {
                        Logger.appendTag(TAG_LOCATION).d("Location result extraction Successful..")
                        // The counter is reset to 0 before each setGeofences call.
                        GoogleGeofence.getInstance(context).setGeofenceTries.set(0)
                        GoogleGeofence.getInstance(context).setGeofences(context, LocationData(location))
                    }
                    // Returning here skips the unavailable log; a null result or a null locations
                    // list falls through to it.
                    return
                }
            }
            Logger.appendTag(TAG_LOCATION).d("Location result extraction Unavailable.")
        }
    }

    companion object {
        /**
         * Must match the action on the intent registered for location updates, otherwise onReceive
         * ignores the broadcast.
         */
        const val ACTION_LOCATION_UPDATES = "com.cyrizo.context.plugins.location.LOCATION_UPDATES"
    }
}
