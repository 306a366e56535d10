package com.cyrizo.android.push.analytics

import android.content.Context

import com.cyrizo.commons.library.analytics.Analytics

/**
 * Sub class to track the event when the user authorizes and provides
 * permission to display notifications from our SDK.
 */
internal class NotificationAuthorizationAnalytics(context: Context) : Analytics(context) {

    /**
     * The same "optIn" action is sent for both opt-in and opt-out; only the flag tells them apart.
     */
    companion object {
        const val PushAuthorizationAnalytics_ACTION = "optIn"
        const val analyticsScope = "pushDeviceAnalytics"
    }

    private fun track(isEnabled: Boolean, timestamp: Long) {
        // The flag carries the user's opt state rather than a fixed value.
        super.track(AnalyticsEvent(
                analyticsScope = analyticsScope,
                action = PushAuthorizationAnalytics_ACTION,
                value = isEnabled,
                timestamp = timestamp
        ))
    }

    /**
     * Track if the user has opted in or out of notifications for the
     * application using the SDK.
     */
    fun trackPushIsEnabled(isPushEnabled: Boolean,
                           timestamp: Long = System.currentTimeMillis()) {
        track(isPushEnabled, timestamp)
    }
}
