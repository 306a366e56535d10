package com.cyrizo.android.kernel

import android.content.Context
import com.cyrizo.android.kernel.models.Content
import com.cyrizo.commons.library.analytics.Analytics

/**
 * A helper class that handles the tracking of [Analytics.AnalyticsEvent]s.
 */
open class ContentAnalytics(context: Context) : Analytics(context) {

    /**
     * Describes content-related user actions
     */
    @Suppress("UNUSED")
    enum class Action(val actionName: String) {
        /**
         * The actionName strings become part of the event name sent by track, so renaming one
         * changes the events that are recorded.
         */
        VIEWED("viewed"),
        ENGAGED("engaged"),
        FULFILLED("fulfilled"),
        COMPONENT_ENGAGED("componentEngaged"),
        COMPONENT_FULFILLED("componentFulfilled")
    }

    /**
     * Calls to track content click
     *
     * @param content Content that was interacted with
     * @param timestamp represents user's timestamp of the click in UTC
     */
    open fun trackFulfilled(content: Content, timestamp: Long = System.currentTimeMillis()) {
        // The Content overloads are open and the String overloads are not, so a subclass can
        // change only how a Content is turned into a suffix.
        track(Action.FULFILLED, content.id, timestamp)
    }

    /**
     * Calls to track content view
     *
     * @param content Content that was interacted with
     * @param timestamp represents user's timestamp of the click in UTC
     */
    open fun trackViewed(content: Content, timestamp: Long = System.currentTimeMillis()) {
        track(Action.VIEWED, content.id, timestamp)
    }

    /**
     * Calls to track content engaged
     *
     * @param content Content that was interacted with
     * @param timestamp represents user's timestamp of the click in UTC
     */
    open fun trackEngaged(content: Content, timestamp: Long = System.currentTimeMillis()) {
        track(Action.ENGAGED, content.id, timestamp)
    }

    /**
     * Calls to track component engaged.
     *
     * @param content that was interacted with
     */
    open fun trackComponentEngaged(content: Content, timestamp: Long = System.currentTimeMillis()) {
        track(Action.COMPONENT_ENGAGED, content.id, timestamp)
    }

    /**
     * Calls to track component fulfilled.
     *
     * @param content that was interacted with
     */
    open fun trackComponentFulfilled(
        content: Content,
        timestamp: Long = System.currentTimeMillis()
    ) {
        track(Action.COMPONENT_FULFILLED, content.id, timestamp)
    }

    /**
     * Calls to track fulfilled
     *
     * @param suffix id of the content that was interacted with
     * @param timestamp represents user's timestamp of the click in UTC
     */
    fun trackFulfilled(suffix: String, timestamp: Long = System.currentTimeMillis()) {
        // The suffix is passed through unchanged. A subclass that overrides track still applies to
        // this call, because track is open.
        track(Action.FULFILLED, suffix, timestamp)
    }

    /**
     * Calls to track view
     *
     * @param suffix id of the content that was interacted with
     * @param timestamp represents user's timestamp of the click in UTC
     */
    fun trackViewed(suffix: String, timestamp: Long = System.currentTimeMillis()) {
        track(Action.VIEWED, suffix, timestamp)
    }

    /**
     * Calls to track engaged
     *
     * @param suffix id of the content that was interacted with
     * @param timestamp represents user's timestamp of the click in UTC
     */
    fun trackEngaged(suffix: String, timestamp: Long = System.currentTimeMillis()) {
        track(Action.ENGAGED, suffix, timestamp)
    }

    /**
     * Calls to track component engaged
     *
     * @param suffix id of the content that was interacted with
     * @param timestamp represents user's timestamp of the click in UTC
     */
    fun trackComponentEngaged(suffix: String, timestamp: Long = System.currentTimeMillis()) {
        track(Action.COMPONENT_ENGAGED, suffix, timestamp)
    }

    /**
     * Calls to track component fulfilled action
     *
     * @param suffix id of the content that was interacted with
     * @param timestamp represents user's timestamp of the click in UTC
     */
    fun trackComponentFulfilled(
        suffix: String,
        timestamp: Long = System.currentTimeMillis()
    ) {
        track(Action.COMPONENT_FULFILLED, suffix, timestamp)
    }

    /**
     * Calls to track actions for Cyrizo Content i.e. [Action.VIEWED], [Action.FULFILLED]
     * @param action Cyrizo's supported actions
     * @param suffix id of the content that was interacted with
     * @param timestamp represents user's timestamp of the click in UTC
     * @see trackFulfilled
     */
    internal open fun track(action: Action, suffix: String, timestamp: Long) {
        // The event name is "query.<actionName>.<suffix>". For example, VIEWED with suffix "42"
        // gives "query.viewed.42". Here analyticsScope resolves to this class's companion
        // constant, so a subclass that wants its own scope must override track.
        super.track(
                AnalyticsEvent(analyticsScope, "query.${action.actionName}.$suffix", true, timestamp)
        )
    }

    companion object {
        /**
         * This scope name is used by every event built in this class's track.
         */
        const val analyticsScope = "contentAnalytics"
    }
}
