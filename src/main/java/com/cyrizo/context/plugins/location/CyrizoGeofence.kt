/*
 * Contract for placing, replacing and cancelling geofences, optionally around a given current
 * location.
 */
package com.cyrizo.context.plugins.location

import android.content.Context

internal interface CyrizoGeofence {

    fun setGeofences(context: Context, currentLocation: LocationData? = null)

    fun resetGeofences(context: Context, currentLocation: LocationData? = null)

    fun cancelGeofencing(context: Context)
}
