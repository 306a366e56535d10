/*
 * Reports content actions under the "experienceContentAnalytics" scope and adds the content's
 * experience id to each event key. Every Content-based override builds the suffix
 * "id.experienceId" and passes it to the overridden track, which the inherited String-based
 * overloads also reach through virtual dispatch.
 */
package com.cyrizo.android.kernel

import android.content.Context
import com.cyrizo.android.kernel.models.Content
import com.cyrizo.commons.library.analytics.Analytics

/**
 * A helper class that handles the tracking of [Analytics.AnalyticsEvent]s.
 */
class ExperienceContentAnalytics(context: Context) : ContentAnalytics(context) {

    override fun trackFulfilled(content: Content, timestamp: Long) {
        track(Action.FULFILLED, "${content.id}.${content.experienceId}", timestamp)
    }

    override fun trackViewed(content: Content, timestamp: Long) {
        track(Action.VIEWED, "${content.id}.${content.experienceId}", timestamp)
    }

    override fun trackEngaged(content: Content, timestamp: Long) {
        track(Action.ENGAGED, "${content.id}.${content.experienceId}", timestamp)
    }

    override fun trackComponentEngaged(content: Content, timestamp: Long) {
        track(Action.COMPONENT_ENGAGED, "${content.id}.${content.experienceId}", timestamp)
    }

    override fun trackComponentFulfilled(content: Content, timestamp: Long) {
        track(Action.COMPONENT_FULFILLED, "${content.id}.${content.experienceId}", timestamp)
    }

    /**
     * analyticsScope here resolves to this class's companion, so String-based calls also log under
     * this scope; for example, VIEWED with id a1 and experience e9 gives query.viewed.a1.e9.
     */
    override fun track(action: Action, suffix: String, timestamp: Long) {
        super.track(
                AnalyticsEvent(analyticsScope, "query.${action.actionName}.$suffix", true, timestamp)
        )
    }

    companion object {
        const val analyticsScope = "experienceContentAnalytics"
    }
}
