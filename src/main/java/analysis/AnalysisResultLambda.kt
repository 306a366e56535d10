/*
 * Logs the finished request result as an analytics event, clears the logged user id, then hands
 * the result to the upload listener.
 */
package analysis

import analysis.result.RequestResult
import app.liveness3.AnalysisUploader
import app.upload.UploadRequest
import logging.AnalyticsEvent
import logging.Logger2

internal class AnalysisResultLambda(private val analyzer: AnalysisUploader, val callback: UploadRequest.UploadListener): Function1<RequestResult, Unit> {

    override fun invoke(result: RequestResult) {
        Logger2.logEvent(analyzer.logger, AnalyticsEvent.AnalyticsAction.ANALYSIS_REQUEST_RESULT,
            AnalyticsEvent.AnalyticsPayload(requestResult = result))
        // Reset happens before onResult, matching the error path.
        Logger2.userId = null
        callback.onResult(result)
    }
}
