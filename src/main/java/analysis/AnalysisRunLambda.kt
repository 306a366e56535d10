/*
 * Runs one analysis request end to end. It verifies every media hash, runs on-device and hybrid
 * analyses locally, and uploads the collected media only when there is something to upload. It
 * then resubmits hybrid analyses with failed media together with the server-based ones and merges
 * all results into one RequestResult. Progress reaches the listener through StatusListener, which
 * wraps each status in a StatusCallbackLambda and launches it on a new coroutine scope.
 */
package analysis

import analysis.result.AnalysisResult
import analysis.result.RequestResult
import app.liveness3.AnalysisUploader
import app.upload.UploadRequest
import com.calnevia.live.analysis.entity.Analysis
import com.calnevia.live.analysis.entity.Resolution
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.core.model.PureLiveAbstractMedia
import com.calnevia.live.exceptions.TokenException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.d1_2
import kotlinx.coroutines.launch
import logging.AnalyticsEvent
import logging.Logger2

internal class AnalysisRunLambda(val analyzer: AnalysisUploader, val request: UploadRequest, val callback: UploadRequest.UploadListener) {

    /**
     * Each status gets its own launched coroutine, so invoke returns without waiting for
     * onStatusChanged.
     */
    private class StatusListener(val callback: UploadRequest.UploadListener) : Function1<UploadRequest.UploadStatus, Unit> {

        override fun invoke(status: UploadRequest.UploadStatus) {
            CoroutineScope(d1_2.e()).launch {
                StatusCallbackLambda(callback, status).run()
            }
        }
    }

    suspend operator fun invoke(): RequestResult {
        analyzer.prepareRequest(request)
        val statusListener: StatusListener = StatusListener(callback)
        val analyzeOnServer: List<Analysis> = request.analyses.filter { it.mode == Analysis.Mode.SERVER_BASED }
        val analyzeInHybrid: List<Analysis> = request.analyses.filter { it.mode == Analysis.Mode.HYBRID }
        val analyzeOnDevice: List<Analysis> = request.analyses.filter { it.mode == Analysis.Mode.ON_DEVICE }
        val media: ArrayList<PureLiveAbstractMedia> = ArrayList()
        for (analysis: Analysis in request.analyses) {
            media.addAll(analysis.mediaList)
        }

        // A single media failing verifyHash aborts the whole request before anything is logged,
        // analysed or uploaded.
        for (pureLiveAbstractMedia: PureLiveAbstractMedia in media) {
            if (!pureLiveAbstractMedia.verifyHash()) {
                throw IllegalStateException("Media files validation failed")
            }
        }

        Logger2.logEvent(analyzer.config, AnalyticsEvent.AnalyticsAction.ANALYSIS_REQUEST_RUN,
            AnalyticsEvent.AnalyticsPayload(analysisRequest = analyzer.buildResponse(request)))

        // Local analyses run first because the hybrid results decide below which media still go to
        // the server.
        val onDeviceResults: List<AnalysisResult> = analyzer.analyzeAll(statusListener, analyzeOnDevice)
        val hybridResults: List<AnalysisResult> = analyzer.analyzeAll(statusListener, analyzeInHybrid)
        val list: ArrayList<PureLiveAbstractMedia> = ArrayList()
        for (analysis: Analysis in analyzeOnServer) {
            list.addAll(analysis.mediaList)
        }
        val unitSet: MutableSet<PureLiveAbstractMedia> = request.media.toMutableSet()
        val intermediaList = analyzer.uploadMediaBatch(hybridResults, unitSet)
        // The upload list is server-analysis media plus whatever uploadMediaBatch returns, plus
        // flattened on-device media only when the SDK reports ready. plus does not remove
        // duplicates.
        val resultList: List<PureLiveAbstractMedia> = list.plus(intermediaList).plus(if (PureLiveLivenessSDK.isReady()) analyzer.flattenMedia(analyzeOnDevice) else emptyList())
        // With nothing to upload there is no folder id, no authorization check and no server call,
        // and only local results are returned.
        val pair: Pair<String?, List<AnalysisResult>> = if (resultList.isEmpty()) {
            null to onDeviceResults.plus(hybridResults)
        } else {
            if (!analyzer.service.isAuthorized()) {
                throw TokenException()
            }
            val (uploadFolderId, uploadedMedia) = analyzer.processMediaUpload(resultList, request.metadata, request.folderId, statusListener)
            val finishedResults: ArrayList<AnalysisResult> = ArrayList()
            val retryAnalyses: ArrayList<Analysis> = ArrayList()
            // Hybrid analyses with failed media are sent again for the failed media only
            for (result: AnalysisResult in hybridResults) {
                // Example: a hybrid result with three media where one is not SUCCESS yields a new
                // Analysis for that one media, with the two successes attached as results. If all
                // three succeeded, the result is kept as finished.
                val (failedMedia, succeededMedia) = result.resultMedia.partition { it.resolution != Resolution.SUCCESS }
                val analysis: Analysis?
                if (failedMedia.isNotEmpty()) {
                    // Failed media whose source has no media are dropped by mapNotNull.
                    analysis = Analysis(result.type, result.mode, failedMedia.mapNotNull { it.source.media }, result.params ?: emptyMap())
                    analysis.addResults(succeededMedia)
                } else {
                    finishedResults.add(result)
                    analysis = null
                }
                if (analysis != null) {
                    retryAnalyses.add(analysis)
                }
            }
            // If nothing needs server analysis, the RunningAnalysis status is never sent.
            if (analyzeOnServer.isEmpty() && retryAnalyses.isEmpty()) {
                uploadFolderId to onDeviceResults.plus(finishedResults)
            } else {
                statusListener.invoke(UploadRequest.UploadStatus.RunningAnalysis)
                val analysisIds = analyzer.submitAnalyses(analyzeOnServer.plus(retryAnalyses), uploadFolderId, uploadedMedia)
                val serverResults = analyzer.awaitResults(uploadFolderId, analysisIds, uploadedMedia)
                // Results are ordered as server, finished hybrid, then on-device.
                uploadFolderId to serverResults.plus(finishedResults).plus(onDeviceResults)
            }
        }
        val (folderId, results) = pair
        // Reached only when no earlier step threw.
        analyzer.cleanUpMedia(request.media)
        // The request resolution is the greatest one by Resolution's ordering, and an empty result
        // list gives FAILED.
        val resolution = results.maxOfOrNull { it.resolution }
        return RequestResult(folderId, resolution ?: Resolution.FAILED, results)
    }
}
