/*
 * Provides the factory function that builds a LivenessSession from the Android context, the
 * liveness settings and the requested PureLiveAction.
 */
package app.liveness2

import brasalor.LivenessSettings
import android.content.Context
import com.calnevia.live.core.model.PureLiveAction
import liveness2.LivenessSession

internal object AnalyzerCreator : (Context, LivenessSettings, PureLiveAction) -> LivenessSession {
    override fun invoke(
        context: Context,
        config: LivenessSettings,
        action: PureLiveAction
    ): LivenessSession {
        return LivenessSession(context, config, action)
    }
}
