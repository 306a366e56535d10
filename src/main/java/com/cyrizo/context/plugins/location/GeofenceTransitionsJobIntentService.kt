/*
 * Background handler for geofence intents. enqueueWork queues an intent under a fixed job ID when
 * both context and intent are non-null, and onHandleWork parses the intent as a GeofencingEvent.
 * Exit and dwell transitions rebuild the geofences around the triggering location through the
 * GoogleGeofence instance, then log which of the two occurred. Events with errors are logged and
 * dropped, and other transitions are ignored.
 */
package com.cyrizo.context.plugins.location

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.cyrizo.commons.library.logging.Logger
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

/**
 * An [JobIntentService] subclass for handling geofencing asynchronous work in a job background service.
 */
class GeofenceTransitionsJobIntentService : JobIntentService() {

    companion object {
        /**
         * Every enqueue for this service class uses this single ID.
         */
        private const val JOB_ID = 573
        private const val GEOFENCE_TAG = "GeofenceSer"

        /**
         * If the context or the intent is null, the work is dropped without logging or error.
         */
        fun enqueueWork(context: Context?, intent: Intent?) {
            if (context != null && intent != null) {
                enqueueWork(
                    context,
                    GeofenceTransitionsJobIntentService::class.java,
                    JOB_ID,
                    intent
                )
            }
        }
    }

    override fun onHandleWork(intent: Intent) {
        val geofencingEvent = GeofencingEvent.fromIntent(intent)
        if (geofencingEvent.hasError()) {
            Logger.appendTag(GEOFENCE_TAG).d("GeofenceEvent encountered an error.")
            return
        } else {
            // Test that the reported transition was of interest.
            when(geofencingEvent.geofenceTransition){
                Geofence.GEOFENCE_TRANSITION_EXIT, Geofence.GEOFENCE_TRANSITION_DWELL -> {
                    val location = LocationData(geofencingEvent.triggeringLocation)
                    // Passes the triggering location so that resetGeofences can place the new
                    // geofences around it.
                    GoogleGeofence.getInstance(applicationContext).resetGeofences(applicationContext, location)
                    when(geofencingEvent.geofenceTransition){
                        Geofence.GEOFENCE_TRANSITION_DWELL -> Logger.appendTag(GEOFENCE_TAG).d("GeofenceEvent detected as Dwell")
                        Geofence.GEOFENCE_TRANSITION_EXIT -> Logger.appendTag(GEOFENCE_TAG).d("GeofenceEvent detected as Exit")
                    }
                }
            }
        }
    }
}
