package com.cyrizo.context.plugins.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cyrizo.commons.library.logging.Logger

class GeofenceBroadcastReceiver : BroadcastReceiver() {

    /**
     * Returns true whenever intent is non-null, even when context is null and enqueueWork does
     * nothing.
     */
    internal fun engageJobIntentService(context: Context?, intent: Intent?) : Boolean{
        val enqueued = intent?.let {
            GeofenceTransitionsJobIntentService.enqueueWork(context, it)
            true
        }

        return enqueued ?: false
    }

    /**
     * When we receive an intent this method is invoked, in this receiver we call the GeofenceTransitionsJobIntentService
     * which must run outside the main thread if it's doing anything.
     * */
    override fun onReceive(context: Context?, intent: Intent?) {
        // Intents with any other action are ignored.
        if ("com.cyrizo.context.plugins.location.action.ACTION_GEOFENCE_EVENT" == intent?.action) {
            engageJobIntentService(context, intent)
            Logger.appendTag("Geofence").d("JobIntentService engaged...")
        }
    }
}
