/*
 * Takes camera frames and passes them on to the session's detector, but only once
 * session.failureCode milliseconds have passed since session.startTime.
 */
package app.liveness2

import android.os.SystemClock
import com.calnevia.live.core.model.PureLiveAction
import app.util4.AppUtils
import image2.AnalysisImage

internal class FrameHandler(
    private val session: BaseLivenessSession
) : (AnalysisImage) -> Unit {
    override fun invoke(input: AnalysisImage) {
        val now = SystemClock.elapsedRealtime()
        val gap = now - session.startTime
        // For example, with startTime 1000 and failureCode 200, a frame at 1150 is skipped and a
        // frame at 1250 is handled.
        if (gap > session.failureCode) {
            val size = when (session.currentAction) {
                // OneShot frames use AppUtils.swapSize applied to videoSize, while all other
                // actions use previewSize.
                PureLiveAction.OneShot -> AppUtils.swapSize(session.videoSize)
                else -> session.previewSize
            }
            val image = runCatching {
                session.cameraInfo.convert(
                    input,
                    size,
                    session.orientation
                )
            }.getOrNull()
            // startTime moves forward even when conversion fails, so a failed frame still starts a
            // new waiting period.
            session.startTime = now
            if (image != null) {
                session.detector?.submitFrame(image)
            }
        }
    }
}
