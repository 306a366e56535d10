/*
 * Keeps one geofence around the device's latest position, using Google Play services geofencing
 * and the fused location provider. When setGeofences gets no location data, it checks permissions
 * and providers, fetches the last location asynchronously and starts periodic location updates. A
 * usable result then flows through setLocationType, registration of the geofence with the
 * broadcast PendingIntent, and updateContextPlugin. resetGeofences removes the geofence by its
 * fixed ID before rebuilding it, and a shared counter limits how often a failed fetch restarts the
 * chain. Instances come from a double-checked singleton that builds both PendingIntents.
 */
package com.cyrizo.context.plugins.location

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * setGeofenceTries lives on the instance, so it counts failed last-location fetches across every
 * setGeofences call made on the singleton.
 */
class GoogleGeofence(private val geofencingClient: GeofencingClient,
                     private val fusedLocationProviderClient: FusedLocationProviderClient,
                     private val pendingIntent: PendingIntent? = null,
                     private val locationPendingIntent: PendingIntent? = null,
                     internal val setGeofenceTries: AtomicInteger = AtomicInteger(0)): CyrizoGeofence {

    /**
     * Every geofence gets the same request ID, so registering again replaces the earlier one
     * rather than adding a second. It fires when the device leaves the 100 m circle, or after it
     * has stayed inside for 120000 ms (two minutes).
     */
    fun getGeofence(locationData: LocationData): Geofence =
        Geofence.Builder()
            .setRequestId(GEOFENCE_REQUEST_ID)
            .setCircularRegion(locationData.latitude, locationData.longitude, GEOFENCE_RADIUS_IN_METERS)
            .setExpirationDuration(Geofence.NEVER_EXPIRE)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_EXIT or Geofence.GEOFENCE_TRANSITION_DWELL)
            .setLoiteringDelay(120000)
            .build()

    /**
     * Asks for high-accuracy fixes about every 5 minutes, never faster than every 3 minutes;
     * results may be batched for up to 5 minutes.
     */
    private val locationRequest = LocationRequest.create().apply {
        interval = TimeUnit.MINUTES.toMillis(5L)
        fastestInterval = TimeUnit.MINUTES.toMillis(3L)
        maxWaitTime = TimeUnit.MINUTES.toMillis(5L)
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /**
     * Wraps exactly one geofence; no initial trigger is set here, so the builder's default
     * applies.
     */
    fun getGeofencingRequest(geofence: Geofence): GeofencingRequest =
        GeofencingRequest.Builder().apply {
            addGeofence(geofence)
        }.build()

    /* Get location data from android location object */
    fun getLocationData(androidLocation: Location): LocationData = LocationData(androidLocation)

    /* Update geofencingClient */
    @SuppressLint("MissingPermission")
    fun updateGeofencingClient(geofencingRequest: GeofencingRequest) =
        geofencingClient.addGeofences(geofencingRequest, pendingIntent!!)

    /**
     * The returned Task can succeed with a null result when no location is cached;
     * setFusedLocationProviderListener treats that like a failure.
     */
    @SuppressLint("MissingPermission")
    fun requestFusedLocationLastLocation() = fusedLocationProviderClient.lastLocation

    /**
     * Updates are delivered to the broadcast PendingIntent, not to a callback here. If there is no
     * PendingIntent, nothing is requested. A SecurityException thrown for missing permission is
     * caught and logged, and the completion listener only logs the outcome.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        try {
            if(locationPendingIntent != null) {
                fusedLocationProviderClient?.requestLocationUpdates(locationRequest, locationPendingIntent)?.addOnCompleteListener {
                    if (it.isSuccessful) {
                        Logger.appendTag(TAG)
                            .d("Location Updates requested successfully.")
                    } else
                        Logger.appendTag(TAG)
                            .d("Location Updates requested failed.")

                }
            }
        } catch (se: SecurityException) {
            Logger.appendTag(TAG).d("Location permission revoked; details: $se")

        }
    }

    /**
     * Removal matches the same PendingIntent that requestLocationUpdates registered.
     */
    fun stopLocationUpdates() {
        Logger.appendTag(TAG).d("Stop Location stopLocationUpdates")
        if (locationPendingIntent != null)
            fusedLocationProviderClient?.removeLocationUpdates(locationPendingIntent)
    }

    /**
     * On success this runs the same three steps as the non-null branch of setGeofences. Otherwise
     * it retries the whole null-data path, which also calls requestLocationUpdates again.
     */
    fun setFusedLocationProviderListener(context: Context, task: Task<Location>) {
        task.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) {
                val lahLocation: Location = task.result!!
                val locationData: LocationData = getLocationData(lahLocation)
                setLocationType(context, locationData)
                setGeofencingClientTaskListeners(updateGeofencingClient(getGeofencingRequest(getGeofence(locationData))))
                updateContextPlugin(context, locationData)
            } else {
                Logger.appendTag(TAG).e("Failed to get location, ${task.exception}")
                // The counter rises before the check: failures one to five give counts 1 to 5 and
                // each retries. The sixth failure gives 6 and only logs.
                if(setGeofenceTries.incrementAndGet() <= 5)
                    setGeofences(context, null)
            }
        }
    }

    /**
     * Sends the data through LocationData.updateNow. Either outcome is only logged, so callers get
     * no signal back.
     */
    fun updateContextPlugin(context: Context, locationData: LocationData) =
        locationData.updateNow(context, object : BasicResultCallback {
            override fun onSuccess() {
                Logger.appendTag(TAG).d("Geofence location data request was successfully made.")
            }

            override fun onException(exception: CyrizoException) {
                Logger.appendTag(TAG).e("Geofence location data request failed.", exception)
            }
        })

    /**
     * Only a successful add is logged; a failed task produces no log here.
     */
    fun setGeofencingClientTaskListeners(task: Task<Void>) {
        task.addOnCompleteListener {
            if (it.isSuccessful) Logger.appendTag(
                TAG
            ).d("Geofence Successfully added")
        }
    }

    /**
     * A null locationData means "find the position yourself". If hasRequiredPermissions is false,
     * the call returns without any log.
     */
    override fun setGeofences(context: Context, locationData: LocationData?) {
        if (locationData == null) {
            if(hasRequiredPermissions(context)) {
                try {
                    // If the provider check fails, no fetch is made and the retry counter is not
                    // touched.
                    if (isNetworkAndGpsProvidersEnabled(context)) {
                        setFusedLocationProviderListener(context, requestFusedLocationLastLocation())
                        requestLocationUpdates()
                    } else
                        Logger.appendTag(TAG)
                            .d("Failed to get location from fusedLocationProviderClient#lastLocation due network or gps.")

                } catch (e: Exception) {
                    Logger.appendTag(TAG).d("Failed to get location, ${e.message}")
                }
            }
        } else {
            setLocationType(context, locationData)
            setGeofencingClientTaskListeners(updateGeofencingClient(getGeofencingRequest(getGeofence(locationData))))
            updateContextPlugin(context, locationData)
        }
    }

    /**
     * setGeofences runs inside both removal listeners, so the new geofence is registered only
     * after removal has finished, whether it succeeded or failed.
     */
    override fun resetGeofences(context: Context, locationData: LocationData?) =
        try {
            geofencingClient.removeGeofences(arrayListOf(GEOFENCE_REQUEST_ID))?.apply {
                addOnSuccessListener {
                    Logger.appendTag(TAG).d("Successfully removed Geofence.")
                    setGeofences(context, locationData)
                }
                addOnFailureListener {
                    Logger.appendTag(TAG).d("Failed to remove Geofence.")
                    setGeofences(context, locationData) }
            }
            // Both branches end in Unit, so the expression body returns Unit.
            Unit
        } catch (e : Exception) { Logger.appendTag(TAG).d("Failed to remove geo fences, ${e.message}"); Unit }

    /**
     * stopLocationUpdates runs as soon as removal is requested, without waiting for its result.
     */
    override fun cancelGeofencing(context: Context) {
        geofencingClient.removeGeofences(arrayListOf(GEOFENCE_REQUEST_ID))?.apply {
            addOnSuccessListener { Logger.appendTag(TAG).d("Successfully removed Geofence.") }
            addOnFailureListener { Logger.appendTag(TAG).d("Failed to remove Geofence.") }
        }.also { stopLocationUpdates() }
    }

    companion object {

        const val TAG = "Geofence"

        const val GEOFENCE_REQUEST_ID = "ctx.sdk.location"

        const val GEOFENCE_RADIUS_IN_METERS = 100f

        /**
         * Action set on the geofence broadcast Intent so the receiver can recognise these events.
         */
        const val ACTION_GEOFENCE_EVENT = "com.cyrizo.context.plugins.location.action.ACTION_GEOFENCE_EVENT"

        /**
         * Volatile plus the synchronized re-check means at most one instance is built, even when
         * threads race in getInstance.
         */
        @Volatile
        private var INSTANCE: GoogleGeofence? = null

        fun getInstance(context: Context): GoogleGeofence =
            INSTANCE ?: synchronized(this) {
                INSTANCE
                    ?: init(context).also { INSTANCE = it }
            }

        /**
         * Both PendingIntents use request code 0, but their Intents differ in component and
         * action, so the system keeps them separate.
         */
        @SuppressLint("UnspecifiedImmutableFlag")
        private fun init(context: Context): GoogleGeofence =
            GoogleGeofence(LocationServices.getGeofencingClient(context), LocationServices.getFusedLocationProviderClient(context),
                PendingIntent.getBroadcast(
                    context, 0,
                    Intent(context, GeofenceBroadcastReceiver::class.java).setAction(ACTION_GEOFENCE_EVENT),
                    getPendingIntent()
                ),
                PendingIntent.getBroadcast(
                    context, 0,
                    Intent(context, LocationUpdatesBroadcastReceiver::class.java).setAction(
                        "com.cyrizo.context.plugins.location.LOCATION_UPDATES"
                    ),
                    getPendingIntent()
                )
            )

        /* PendingIntent flags; from Android 12 on the intent has to be marked mutable */
        private fun getPendingIntent(): Int =
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                /**
                 * With FLAG_UPDATE_CURRENT, building the PendingIntent again reuses the existing
                 * one and only replaces its extras.
                 */
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT
    }
}
