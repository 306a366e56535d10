/*
 * Location permission and provider helpers for the location plugin. The two permission checks
 * split the grant states: precise needs both coarse and fine, while approximate needs coarse
 * without fine, so at most one of them is true. hasRequiredPermissions accepts either of them on
 * Android 12 and later, and before that checks fine location only. recordLocationAnalytics maps
 * the grant state to NEVER, ALWAYS or INUSE and tracks it only when setLocationPermission returns
 * true. setLocationType stamps a LocationData with the type that matches the grant.
 */
package com.cyrizo.context.plugins.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import com.cyrizo.commons.library.SharedElementsFactory
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.analytics.LocationAnalytics
import androidx.core.content.ContextCompat

const val GF_TAG = "LocationUtil"

/**
 * True only when both coarse and fine are granted; fine granted without coarse gives false.
 */
internal fun checkForPreciseLocationPermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

/**
 * True when coarse is granted and fine is not; this can never be true at the same time as the
 * precise check.
 */
internal fun checkForApproximateLocationPermission(context: Context): Boolean =
    ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_COARSE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.ACCESS_FINE_LOCATION
    ) != PackageManager.PERMISSION_GRANTED

/**
 * Fine comes first because the pre-Android 12 branch of hasRequiredPermissions checks only element
 * 0.
 */
internal fun getRequiredPermissions(): Array<String> =
    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/**
 * Example on Android 12 and later: coarse granted and fine denied makes the approximate check
 * true, so the result is true. With neither granted the result is false, and this branch logs
 * nothing.
 */
internal fun hasRequiredPermissions(context: Context): Boolean = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> checkForApproximateLocationPermission(context) || checkForPreciseLocationPermission(context)
    else -> {
        val permissionsNeeded = getRequiredPermissions()
        var hasPermissions = true
        // The array always has two entries, so this branch always runs and tests only
        // ACCESS_FINE_LOCATION; a missing grant logs an error and yields false.
        if (permissionsNeeded.isNotEmpty()) {
            val neededPermission = permissionsNeeded[0]
            if (ContextCompat.checkSelfPermission(context, neededPermission) != PackageManager.PERMISSION_GRANTED) {
                Logger.appendTag("CyrizoContext")
                    .e("You are attempting to register to this context plugin without enabling the $neededPermission permission. This is not possible. Please include this permission in your manifest. ")
                hasPermissions = false
            }
        }
        hasPermissions
    }
}

/**
 * True when the network provider is enabled or location is on. From Android 9 the system-wide
 * location switch is used; before that, the GPS provider. No LocationManager counts as
 * disabled.
 */
internal fun isNetworkAndGpsProvidersEnabled(context: Context): Boolean {
    var isEnabled = true
    var isLocationEnabledFlag = false
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE)
    if (locationManager is LocationManager) {
        isLocationEnabledFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            locationManager.isLocationEnabled
        else
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || isLocationEnabledFlag))
            isEnabled = false
    } else {
        Logger.appendTag("PluginLocation").e("Failed to get LocationManager to check Network and GPS providers enabled.")
        isEnabled = false
    }
    return isEnabled
}

internal fun recordLocationAnalytics(context: Context) {
    val locationAnalytics = LocationAnalytics(context)
    val sharedElements = SharedElementsFactory.get(context)
    // Set when either entry of getRequiredPermissions is not granted; that case is recorded as
    // NEVER.
    var anyCoarseMissing = false
    for (permission in getRequiredPermissions()) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            anyCoarseMissing = true
        }
    }
    if (anyCoarseMissing) {
        // In each branch, both tracking calls run only when setLocationPermission returns true.
        if (sharedElements.setLocationPermission(LocationAnalytics.Action.NEVER.actionName)) {
            locationAnalytics.trackNever()
            locationAnalytics.trackPermissionNever()
        }
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val fineAllow = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (fineAllow) {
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
        if (sharedElements.setLocationPermission(LocationAnalytics.Action.ALWAYS.actionName)) {
            locationAnalytics.trackAlways()
            locationAnalytics.trackPermissionAlways()
        }
    }
}

/**
 * A null location is left untouched. On Android 12 and later, approximate access sets
 * APPROXIMATE_LOCATION with radius 1600 and precise access sets PRECISE_LOCATION; with neither
 * granted the type is not set. Before Android 12 a non-null location always gets PRECISE_LOCATION.
 */
internal fun setLocationType(context: Context, location: LocationData?) {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        when {
            checkForApproximateLocationPermission(context) -> {
                location?.type = LocationData.LocationType.APPROXIMATE_LOCATION.type
                location?.radius = 1600L

            }
            checkForPreciseLocationPermission(context) -> {
                location?.type = LocationData.LocationType.PRECISE_LOCATION.type
            }
        }
    } else location?.type = LocationData.LocationType.PRECISE_LOCATION.type
}
