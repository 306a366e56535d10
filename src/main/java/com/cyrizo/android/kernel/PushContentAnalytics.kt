/*
 * Records interactions with push-delivered content as analytics events under the
 * pushContentAnalytics scope. Each trackX override builds a suffix from the content id and the
 * push request id. It then passes that suffix and an Action to track, which wraps them in an
 * AnalyticsEvent and hands it to the ContentAnalytics parent.
 */
package com.cyrizo.android.kernel

import android.content.Context
import com.cyrizo.android.kernel.models.Content
import com.cyrizo.commons.library.analytics.Analytics

class PushContentAnalytics(context: Context) : ContentAnalytics(context) {

    companion object{
        const val analyticsScope = "pushContentAnalytics"
    }

    /**
     * The event name is query.<actionName>.<suffix>. For example, content id 7 with push request
     * id 3 gives a name ending in .7.3. The flag passed as true is forwarded unchanged, along with
     * the caller's timestamp.
     */
    internal override fun track(action: Action, suffix: String, timestamp: Long) {
        super.track(
            Analytics.AnalyticsEvent(analyticsScope, "query.${action.actionName}.$suffix", true, timestamp)
        )
    }

    override fun trackViewed(content: Content, timestamp: Long) {
        track(Action.VIEWED, "${content.id}.${content.pushRequestId}", timestamp)
    }

    override fun trackEngaged(content: Content, timestamp: Long) {
        track(Action.ENGAGED, "${content.id}.${content.pushRequestId}", timestamp)
    }

    override fun trackFulfilled(content: Content, timestamp: Long) {
        track(Action.FULFILLED, "${content.id}.${content.pushRequestId}", timestamp)
    }

    override fun trackComponentEngaged(content: Content, timestamp: Long) {
        track(Action.COMPONENT_ENGAGED, "${content.id}.${content.pushRequestId}", timestamp)
    }

    override fun trackComponentFulfilled(content: Content, timestamp: Long) {
        track(Action.COMPONENT_FULFILLED, "${content.id}.${content.pushRequestId}", timestamp)
    }
}
