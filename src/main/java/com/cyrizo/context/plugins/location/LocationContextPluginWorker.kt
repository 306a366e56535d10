/*
 * Collects the device's last known location as a context plugin worker and records which location
 * permission level applies. initialize must run before getData, because it sets the fused location
 * client, the analytics tracker and the shared elements store, which getData reads through
 * lateinit fields. getData checks network and GPS state, blocks on the fused provider's cached
 * location, and records an ALWAYS or INUSE action. It then wraps the fix in LocationData and sets
 * its type. getRequiredPermissions also drives the NEVER check that initialize performs.
 */
package com.cyrizo.context.plugins.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.work.WorkerParameters
import com.cyrizo.commons.library.SharedElements
import com.cyrizo.commons.library.SharedElementsFactory
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.analytics.LocationAnalytics
import com.cyrizo.context.models.ContextData
import com.cyrizo.context.services.CyrizoContextPluginsWorker
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutionException

/**
 * Package-level constant, so it is visible throughout com.cyrizo.context.plugins.location; here it
 * tags this worker's log lines.
 */
const val TAG = "PluginLocation"

class LocationContextPluginWorker(context: Context, workerParameters: WorkerParameters) : CyrizoContextPluginsWorker(context, workerParameters) {

    /**
     * Read by getData, initialize and getRequiredPermissions; the fused client is built from
     * applicationContext instead.
     */
    var context: Context = context

    /**
     * Both flags are overwritten on each getData call before they are read.
     */
    private var isGpsEnabled = false
    private var isNetworkEnabled = false
    /**
     * Set in initialize from input data, with 60 used when the key is absent.
     */
    private var refreshTime: Long = 0

    /**
     * These are lateinit, so touching any of them before initialize runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var locationAnalytics: LocationAnalytics
    private lateinit var sharedElements: SharedElements

    /**
     * Fails with CyrizoException when either provider check fails or no cached location exists;
     * nothing is returned in those cases.
     */
    override fun getData(): ContextData {
        Logger.appendTag(TAG).d("Fetching Location Data ...")
        try {
            // Getting LocationManager object from System Service LOCATION_SERVICE
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                ?: throw NullPointerException("getSystemService() returns null")

            // Getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            // Getting GPS status based on the device's API level
            isGpsEnabled =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    // On API 28 and later the overall location switch stands in for GPS state;
                    // older devices accept either the GPS or the passive provider.
                    locationManager.isLocationEnabled
                else
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)

            // Both must be true; for example, GPS on with network off still throws.
            if (!isGpsEnabled || !isNetworkEnabled) {
                throw CyrizoException("Location Data was not retrieved. Please ensure both GPS and Network provider are enabled on the device.")
            }

            // Gets the last known location from the Fused Location Provider
            val location = Tasks.await(fusedLocationClient.lastLocation)

            // The fused provider completes with null when it has no cached fix; Tasks.await above
            // blocks this worker thread until then.
            if (location == null) {
                throw CyrizoException("Location Data was not retrieved. Please ensure you have access to Google Play Services on the device.")
            }
            // setLocationPermission's Boolean result gates the tracking calls, so analytics fire
            // only when it returns true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Background location is a separate permission only from API 29: granted records
                // ALWAYS, otherwise INUSE.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    if (sharedElements.setLocationPermission(LocationAnalytics.Action.ALWAYS.actionName)) {
                        locationAnalytics.trackAlways()
                        locationAnalytics.trackPermissionAlways()
                    }
                } else {
                    if (sharedElements.setLocationPermission(LocationAnalytics.Action.INUSE.actionName)) {
                        locationAnalytics.trackInUse()
                        locationAnalytics.trackPermissionInApp()
                    }
                }
            } else {
                // Below API 29 a foreground grant also covers background access, so ALWAYS is
                // recorded.
                if (sharedElements.setLocationPermission(LocationAnalytics.Action.ALWAYS.actionName)) {
                    locationAnalytics.trackAlways()
                    locationAnalytics.trackPermissionAlways()
                }
            }

            // Creating the Location Data to be returned
            val locationData = LocationData(location)

            // Sets the location type on the location data
            setLocationType(context, locationData)

            // Returns the location data
            return locationData
        } catch (e: ExecutionException) {
            // Rethrows as a plain Exception carrying only the message, so the original type and
            // cause are not kept.
            throw Exception(e.message)
        } catch (e: InterruptedException) {
            throw Exception(e.message)
        }
    }

    override fun getRequiredPermissions(): Array<String> {
        // Returns coarse alone only when checkForApproximateLocationPermission is true on API 31
        // and later; every other branch returns fine plus coarse.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (checkForApproximateLocationPermission(context)) {
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION)
            } else if (checkForPreciseLocationPermission(context)) {
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            } else {
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            }
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    override fun initialize(bundle: Bundle?) {
        // The key holds the minimum refresh time; 60 is used if the worker's input data lacks it.
        refreshTime = inputData.getLong("cyrizo_minimum_refresh_time", 60L)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(applicationContext)
        locationAnalytics = LocationAnalytics(context)
        sharedElements = SharedElementsFactory.get(context)
        // Despite its name, this is true when at least one required permission is not granted.
        val hasPermission = getRequiredPermissions().any {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }

        if (hasPermission) {
            // NEVER is recorded and tracked only when setLocationPermission returns true.
            if (sharedElements.setLocationPermission(LocationAnalytics.Action.NEVER.actionName)) {
                locationAnalytics.trackNever()
                locationAnalytics.trackPermissionNever()
            }
        }
    }

    /**
     * Reports support unconditionally, whatever the API level or permissions.
     */
    override fun isSupported(): Boolean {
        return true
    }
}
