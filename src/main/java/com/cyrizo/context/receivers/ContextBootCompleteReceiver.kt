/*
 * Reacts to the boot-completed broadcast. When an active user exists and a saved token is
 * non-empty, it looks up the stored geofence plugin record and restarts it if it was marked
 * running. The work runs in an IO coroutine because it reads two databases. A null intent, a null
 * context or any other action ends it early.
 */
package com.cyrizo.context.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cyrizo.commons.library.SharedElementsFactory
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.db.ContextDatabase
import com.cyrizo.internal.db.CommonsDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * To access Context Addons or Custom Plugins upon Device Reboot
 *
 */
const val TAG = "BootReceiver"
const val GEOFENCE_PLUGIN_CLASS = "com.cyrizo.context.plugins.location.GoogleGeofence"

/**
 * Use cases can vary upon needs. Currently receiver supports Geofence.
 */
class ContextBootCompleteReceiver : BroadcastReceiver() {

    /** Restarts the Geofence Plugin if it was running. */
    private fun startGeofencePlugin(context: Context) {
        // Blocking lookup keyed by the class name string; it is reached only from the IO coroutine
        // in onReceive.
        val plugin = ContextDatabase
            .getDatabase(context)
            .cyrizoContextPluginDAO()
            .getSingle(GEOFENCE_PLUGIN_CLASS)

        // A null record, meaning nothing is stored under that class name, skips the restart.
        if (plugin?.isRunning == true) {
            Logger.appendTag(TAG).d("Geofence Plugin started on Device Reboot.")
            plugin.onStart(context)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        CoroutineScope(Dispatchers.IO).launch {
            intent ?: return@launch
            if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
                context ?: return@launch

                val sharedElementsFactory = SharedElementsFactory.get(context)
                val token = sharedElementsFactory.savedJWTToken
                val activeUser = CommonsDatabase.getDatabase(context).userDao().activeUser

                // Both checks must pass; a missing user or an empty token leaves the geofence
                // plugin stopped.
                if (activeUser == null || token.isEmpty()) {
                    // Ignore
                    return@launch
                }

                startGeofencePlugin(context)
            }
        }
    }
}
