/*
 * Records location-permission analytics under one scope name. Each public track method picks a
 * fixed enum value and passes a timestamp, which defaults to the current time, to one of two
 * private helpers. Action events use the action name as the event name. Permission-state events
 * share the fixed name permissionState and carry the state name as an extra field. Every event is
 * sent with value true through the base Analytics.track.
 */
package com.cyrizo.context.analytics

import android.content.Context
import com.cyrizo.commons.library.analytics.Analytics

class LocationAnalytics(context: Context) : Analytics(context) {
    companion object {
        const val analyticsScope = "locationDeviceAnalytics"
        const val permissionStateString = "permissionState"
    }

    private fun track(action: Action, value: Boolean = true, timestamp: Long) {
        super.track(
            AnalyticsEvent(
                analyticsScope,
                action.actionName,
                value,
                timestamp
            )
        )
    }

    /**
     * For example, trackPermissionInApp sends event name "permissionState" with "inapp" as the
     * last argument, whereas trackInUse sends "inUse" as the event name itself.
     */
    private fun trackPermissionState(permissionState: PermissionState, value: Boolean = true, timestamp: Long) {
        super.track(
            AnalyticsEvent(
                analyticsScope,
                permissionStateString,
                value,
                timestamp,
                permissionState.permissionStateName
            )
        )
    }

    // Location Analytics
    fun trackAlways(timestamp: Long = System.currentTimeMillis()) = track(Action.ALWAYS, timestamp = timestamp)
    fun trackInUse(timestamp: Long = System.currentTimeMillis()) = track(Action.INUSE, timestamp = timestamp)
    fun trackNever(timestamp: Long = System.currentTimeMillis()) = track(Action.NEVER, timestamp = timestamp)

    // Permission state Analytics
    fun trackPermissionAlways(timestamp: Long = System.currentTimeMillis())
            = trackPermissionState(PermissionState.ALWAYS, timestamp = timestamp)
    fun trackPermissionInApp(timestamp: Long = System.currentTimeMillis())
            = trackPermissionState(PermissionState.INAPP, timestamp = timestamp)
    fun trackPermissionNever(timestamp: Long = System.currentTimeMillis())
            = trackPermissionState(PermissionState.NEVER, timestamp = timestamp)

    enum class PermissionState(val permissionStateName: String) {
        ALWAYS("always"),
        INAPP("inapp"),
        NEVER("never")
    }

    enum class Action(val actionName: String) {
        ALWAYS("always"),
        INUSE("inUse"),
        NEVER("never")
    }
}
