package com.cyrizo.android.push.analytics

import android.content.Context

import com.cyrizo.android.push.models.Push
import com.cyrizo.android.push.models.newPush.DisplayablePush
import com.cyrizo.commons.library.analytics.Analytics

/**
 * Sub class to track the event when a Push has been engaged with.
 */
internal class PushAnalytics(context: Context) : Analytics(context) {

    companion object {
        const val analyticsScope = "pushAnalytics"
    }

    /**
     * actionName becomes part of the sent action string, so renaming a value changes the event.
     */
    enum class Action(val actionName: String) {
        VIEWED("viewed"),
        ENGAGED("engaged"),
        COMPONENT_ENGAGED("componentEngaged")
    }

    private fun track(action: Action, pushRequestId: String, timestamp: Long) {
        // For example, VIEWED with id "abc123" sends "query.viewed.abc123". An empty id leaves a
        // trailing dot.
        super.track(AnalyticsEvent(
                analyticsScope = analyticsScope,
                action = "query.${action.actionName}.$pushRequestId",
                value = true,
                timestamp = timestamp
        ))
    }

    /**
     * @property push Track that the push received by the device is marked as a "Component Engaged" state.
     */
    @Deprecated("Deprecated in version 1.19.0, will be removed in version 3.0.0", ReplaceWith("trackComponentEngaged(push, timestamp)", "com.cyrizo.android.push.analytics"), level = DeprecationLevel.WARNING)
    fun trackComponentEngaged(push: Push, timestamp: Long = System.currentTimeMillis()) {
        // Legacy Push overloads use requestId as the id segment.
        track(Action.COMPONENT_ENGAGED, push.requestId, timestamp)
    }

    /**
     * @property push Track that the push received by the device is marked as an "Engaged" state.
     */
    @Deprecated("Deprecated in version 1.19.0, will be removed in version 3.0.0", ReplaceWith("trackEngaged(push, timestamp)", "com.cyrizo.android.push.analytics"), level = DeprecationLevel.WARNING)
    fun trackEngaged(push: Push, timestamp: Long = System.currentTimeMillis()) {
        track(Action.ENGAGED, push.requestId, timestamp)
    }

    /**
     * @property push Track that the push received by the device is marked as a "Viewed" state.
     */
    @Deprecated("Deprecated in version 1.19.0, will be removed in version 3.0.0", ReplaceWith("trackViewed(push, timestamp)", "com.cyrizo.android.push.analytics"), level = DeprecationLevel.WARNING)
    fun trackViewed(push: Push, timestamp: Long = System.currentTimeMillis()) {
        track(Action.VIEWED, push.requestId, timestamp)
    }

    /**
     * @property push Track that the push received by the device is marked as a "Component Engaged" state.
     */
    fun trackComponentEngaged(push: DisplayablePush, timestamp: Long = System.currentTimeMillis()) {
        // DisplayablePush overloads use parentId as the id segment, in the same place requestId
        // takes for Push.
        track(Action.COMPONENT_ENGAGED, push.parentId, timestamp)
    }

    /**
     * @property push Track that the push received by the device is marked as an "Engaged" state.
     */
    fun trackEngaged(push: DisplayablePush, timestamp: Long = System.currentTimeMillis()) {
        track(Action.ENGAGED, push.parentId, timestamp)
    }

    /**
     * @property push Track that the push received by the device is marked as a "Viewed" state.
     */
    fun trackViewed(push: DisplayablePush, timestamp: Long = System.currentTimeMillis()) {
        track(Action.VIEWED, push.parentId, timestamp)
    }

    /**
     * @property pushRequestId Track that the push received by the device is marked as a "Component Engaged" state.
     */
    fun trackComponentEngaged(pushRequestId: String, timestamp: Long = System.currentTimeMillis()) {
        // The id is used exactly as passed, with no checks on it.
        track(Action.COMPONENT_ENGAGED, pushRequestId, timestamp)
    }

    /**
     * @property pushRequestId Track that the push received by the device is marked as an "Engaged" state.
     */
    fun trackEngaged(pushRequestId: String, timestamp: Long = System.currentTimeMillis()) {
        track(Action.ENGAGED, pushRequestId, timestamp)
    }

    /**
     * @property pushRequestId Track that the push received by the device is marked as a "Viewed" state.
     */
    fun trackViewed(pushRequestId: String, timestamp: Long = System.currentTimeMillis()) {
        track(Action.VIEWED, pushRequestId, timestamp)
    }
}
