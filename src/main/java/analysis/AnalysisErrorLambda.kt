/*
 * Logs a failed analysis request with its message and stack trace through the uploader's logger,
 * clears the logged user id, then passes the same exception to the upload listener.
 */
package analysis

import app.liveness3.AnalysisUploader
import app.upload.StringBuilderFactory
import app.upload.UploadRequest
import com.calnevia.live.exceptions.PureLiveException
import logging.Logger2

internal class AnalysisErrorLambda(private val analyzer: AnalysisUploader, val callback: UploadRequest.UploadListener): Function1<PureLiveException, Unit> {

    override fun invoke(error: PureLiveException) {
        Logger2.reportErrorMessage(analyzer.logger, StringBuilderFactory
            .create("Analysis request failure - ").append(error.message).append(", trace - ")
            .append(error.stackTraceToString()).toString())
        // Cleared before the listener runs, so any logging the listener triggers is no longer tied
        // to this user.
        Logger2.userId = null
        callback.onError(error)
    }
}
