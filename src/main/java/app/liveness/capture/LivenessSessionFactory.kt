/*
 * Chooses which liveness session to build. A verbose configuration gets a recording session, and
 * any other gets a plain camera session. The config defaults to the SDK's current one.
 */
package app.liveness.capture

import androidx.lifecycle.LifecycleCoroutineScope
import app.config.LivenessConfig
import app.liveness2.BaseLivenessSession
import app.liveness2.CameraController
import app.liveness2.LivenessCameraRecorder
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.screens.LaunchMode

object LivenessSessionFactory {
    fun createSession(
        livenessView: LiveView,
        coroutineScope: LifecycleCoroutineScope,
        launchMode: LaunchMode,
        config: LivenessConfig = PureLiveLivenessSDK.currentConfig()
    ): BaseLivenessSession =
        if (config.isVerbose)
            /**
             * Both factories get the same view, scope and launch mode; only the config flag
             * decides between them.
             */
            LivenessCameraRecorder.Factory.create(livenessView, coroutineScope, launchMode)
        else CameraController.Factory.create(livenessView, coroutineScope, launchMode)
}
