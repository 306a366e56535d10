/*
 * Reports the outcome of uploading a session's video file. A failure only writes a log line. A
 * success logs the file name and target folder and sends an analytics event carrying the folder
 * id.
 */
package app.liveness.capture

import analysis.result.RequestResult
import app.liveness2.BaseLivenessSession
import app.upload.UploadRequest
import com.calnevia.live.exceptions.PureLiveException
import logging.AnalyticsEvent
import logging.Logger2
import java.io.File

class VideoUploadListener(private val session: BaseLivenessSession, private val videoFile: File) : UploadRequest.UploadListener {
    override fun onError(error: PureLiveException) {
        val logger = session.logger
        logger.log(session.logTag, "Action failed: upload error ${videoFile.name}: $error")
    }

    override fun onResult(result: RequestResult) {
        val folderId = result.folderId
        val logger = session.logger
        logger.log(session.logTag, "Action failed: video uploaded success ${videoFile.name}" + " to folder $folderId")
        // The analytics event is sent only on success and is tagged with the session's analytics
        // tag.
        Logger2.logEvent(session.analyticsTag, AnalyticsEvent.AnalyticsAction.ACTION_FAILED, AnalyticsEvent.AnalyticsPayload(folderId = folderId))
    }
}
