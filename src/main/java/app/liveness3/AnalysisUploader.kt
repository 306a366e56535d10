/*
 * Runs on-device analyses, uploads the chosen media into a server folder, starts server analyses
 * on that media and waits for their results. analyze drives the steps in a fixed order: validate
 * the request, run the local analyses, apply each analysis's size reduction strategy, upload,
 * submit, await. Each step feeds the next: local results decide what is uploaded, and the upload
 * yields the folder id and media ids that submission needs. Video media can yield extra media (a
 * best-shot photo and a zip of sampled frames); the extra media built from the analyses' media
 * lists is deleted once the flow ends.
 */
package app.liveness3

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import api.analysis.AnalysesRequest
import api.MediaResponse
import com.calnevia.live.analysis.entity.Analysis
import com.calnevia.live.analysis.entity.Resolution
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.core.callbackOf
import com.calnevia.live.core.model.PureLiveAbstractMedia
import com.calnevia.live.core.model.PureLiveMediaTag
import com.calnevia.live.exceptions.PureLiveException
import com.calnevia.live.network.NetworkResult
import com.calnevia.live.network.PureLiveService
import app.support.MediaFiles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.c
import app.liveness.LivenessAnalyzer
import logging.AnalyticsEvent.AnalyticsPayload
import logging.EventLogger
import app.upload.UploadRequest
import analysis.result.AnalysisResult
import results.UploadedMedia
import brasalor.LivenessSettings
import tasks.analyze
import java.io.FileInputStream

/**
 * Keeps no mutable state of its own, so each analyze call depends only on its request and the
 * injected collaborators.
 */
internal class AnalysisUploader(
    private val service: PureLiveService,
    private val ozLogger: EventLogger,
    private val onDeviceAnalyzer: LivenessAnalyzer,
    private val config: LivenessSettings,
    private val coroutineScope: CoroutineScope,
    private val fileHelper: MediaFiles
) {

    /**
     * The steps must stay in this order: local results pick the upload set, and the upload's
     * folder id and media ids are needed to submit analyses. Outcomes go to the listener through
     * the callback, not the returned value.
     */
    fun analyze(
        analysisRequest: UploadRequest,
        listener: UploadRequest.UploadListener
    ): NetworkResult {
        return coroutineScope.analyze(
            {
                validateFolderId(analysisRequest)
                ozLogger.log(buildResponse(analysisRequest))
                // The listener receives UploadIdle once for each analysis before it runs.
                val results = analyzeAll({ listener.onStatusChange(it) }, analysisRequest.analyses)
                val extraMedia = flattenMedia(analysisRequest.analyses)
                try {
                    // The set is a copy, so removing entries during strategy handling leaves the
                    // request's media untouched.
                    val mediaToUpload = applySizeReductionStrategies(results, analysisRequest.media.toMutableSet())
                    val (folderId, uploadedMedia) = processMediaUpload(
                        mediaToUpload,
                        analysisRequest.folderMeta,
                        analysisRequest.folderId
                    ) { listener.onUploadProgress(it) }
                    val analyses = submitAnalyses(analysisRequest.analyses, folderId, uploadedMedia)
                    awaitAnalysesResults(folderId, analyses, results)
                } finally {
                    // Runs on success or failure, so the extra files built before the try never
                    // outlive the call.
                    deleteFiles(extraMedia.toSet())
                }
            },
            callbackOf({ listener.onSuccess(it) }, { listener.onError(it) })
        )
    }

    /**
     * A media without a tag is logged with an empty tag name.
     */
    private fun buildResponse(request: UploadRequest): AnalyticsPayload.Upload.Request {
        return AnalyticsPayload.Upload.Request(
            analyses = request.analyses.map {
                AnalyticsPayload.Upload.Request.AnalysisItem(
                    it.type.name,
                    it.mode.name,
                    it.mediaList.map { it.mediaName })
            },
            media = request.media.map {
                AnalyticsPayload.Upload.Request.MediaItem(it.tag?.name ?: "", it.mediaFile.path, it.mediaName)
            },
            folderMeta = request.folderMeta,
            folderId = request.folderId
        )
    }

    private suspend fun awaitAnalysesResults(
        folderId: String,
        analyses: Map<String?, Analysis>,
        results: List<AnalysisResult>
    ) = c(ANALYSIS_TIMEOUT_MS) {
        service.awaitAnalyses(folderId, analyses, results)
    }

    /**
     * Each media covered by a result is removed from remainingMedia, so it is handled only by its
     * strategy. A strategy applies only to a video whose own result is SUCCESS and whose analysis
     * is not FAILED; otherwise the original is uploaded. For example, a successful video under
     * UPLOAD_NOTHING becomes null and is not uploaded at all. Results without a strategy or
     * without source media are skipped, and their media stays in remainingMedia.
     */
    private suspend fun applySizeReductionStrategies(
        results: List<AnalysisResult>,
        remainingMedia: MutableSet<PureLiveAbstractMedia>
    ): List<PureLiveAbstractMedia> {
        val mediaToUpload = ArrayList<PureLiveAbstractMedia>()
        for (result in results) {
            mediaToUpload += result.mediaResults.mapNotNull { mediaResult ->
                val strategy = result.analysis?.sizeReductionStrategy ?: return@mapNotNull null
                val original = mediaResult.source.media ?: return@mapNotNull null
                remainingMedia.remove(original)
                val media = if (original.isVideo && mediaResult.resolution == Resolution.SUCCESS &&
                    result.resolution != Resolution.FAILED
                ) {
                    when (strategy) {
                        Analysis.SizeReductionStrategy.UPLOAD_ORIGINAL -> original
                        Analysis.SizeReductionStrategy.UPLOAD_COMPRESSED ->
                            runCatching { fileHelper.compressMedia(original) }.getOrDefault(original)
                        Analysis.SizeReductionStrategy.UPLOAD_BEST_SHOT ->
                            (original as? PureLiveAbstractMedia.VideoMedia)?.bestShotMedia() ?: original
                        Analysis.SizeReductionStrategy.UPLOAD_NOTHING -> null
                    }
                } else {
                    original
                }
                media?.also {
                    // Replaces the media's own map, so the confidence tag stays on the object; a
                    // missing confidence is stored as an empty string.
                    it.metaData = it.metaData +
                        mapOf("on-device-liveness-confidence" to (mediaResult.confidence?.toString() ?: ""))
                }
            }
        }
        // media not covered by an on-device result is uploaded as is
        return mediaToUpload + remainingMedia
    }

    /**
     * Each request carries its list position as the index meta, and responses are matched back by
     * that index. A response is otherwise matched by position. An analysis with no matching
     * response gets a null key, and toMap keeps only the last of several null keys.
     */
    private suspend fun submitAnalyses(
        analyses: List<Analysis>,
        folderId: String,
        uploadedMedia: List<UploadedMedia>
    ): Map<String?, Analysis> {
        // determine analyzes meta mapping
        val requestMap = analyses.mapIndexed { index, analysis ->
            AnalysesRequest.AnalyseRequest(
                analysis.type.name,
                mapOf("index" to index),
                uploadedMedia.filter { it.media in analysis.mediaList }.mapNotNull { it.mediaId },
                analysis.params
            )
        }
        // start folder analyzes
        val responses = service.addFolderAnalyzesInternal(folderId, AnalysesRequest(requestMap))
        return analyses.mapIndexed { index, analysis ->
            val response = responses.firstOrNull { it.resultsIndexMap()?.get("index") == index }
                ?: responses.getOrNull(index)
            response?.analyseIdText() to analysis
        }.toMap()
    }

    /**
     * Uses the given folder or creates one from folderMeta. It adds the extra media of each item
     * and drops repeats by file name. Files whose names are already in the folder are skipped, and
     * videos of at least COMPRESSION_THRESHOLD_BYTES are compressed first, falling back to the
     * original on failure.
     */
    private suspend fun processMediaUpload(
        media: List<PureLiveAbstractMedia>,
        folderMeta: HashMap<String, String>,
        folderId: String?,
        onProgress: (Float) -> Unit
    ): Pair<String, List<UploadedMedia>> {
        // create a new folder unless one was given
        val folderId1 = folderId ?: service.createFolderInternal(folderMeta).idText
        // Fetched once so that repeated uploads into the same folder do not send files with names
        // it already holds.
        val existingFolderMedia = service.getFolder(folderId1).media
        // prepare all files to send
        val allMedia = media.flatMap { listOf(it) + buildExtraMedia(it) }.distinctBy { it.mediaFile.name }
        // skip already uploaded items
        val notUploadedMedia = allMedia.filter { item ->
            item.mediaFile.name !in existingFolderMedia.map { it.fileName }
        }
        // compress files if necessary
        val mediaToUpload = notUploadedMedia.map { item ->
            if (item.isVideo && item.mediaFile.length() >= COMPRESSION_THRESHOLD_BYTES) {
                runCatching { fileHelper.compressMedia(item) }.getOrDefault(item)
            } else {
                item
            }
        }
        // start the upload
        val uploadedFiles = mutableListOf<MediaResponse>()
        // Uploads run one after another, and a null response is not recorded. Progress is scaled
        // by file count: with 4 files, the second file at 0.5 reports (1 + 0.5) / 4 = 0.375.
        mediaToUpload.forEachIndexed { index, mediaObj ->
            service.uploadMediaInternal(folderId1, mediaObj) { progress ->
                onProgress((index + progress) / mediaToUpload.size)
            }?.let { uploadedFiles.add(it) }
        }
        // Existing and new folder media are both returned. Each is linked to an input media with
        // the same file name, or to null when there is none.
        return folderId1 to (existingFolderMedia + uploadedFiles).map { response ->
            UploadedMedia(
                media.firstOrNull { it.mediaFile.name == response.fileName },
                response.mediaId,
                response.mediaType,
                response.tags,
                response.fileName
            )
        }
    }

    private fun validateFolderId(request: UploadRequest) {
        // A null folderId is allowed and means a new folder; only a blank one is rejected.
        if (request.folderId?.isBlank() == true) {
            throw PureLiveException(
                "Please provide a non-empty folderId. Note that the setFolderId method is only required when you intend to add media to a specific folder."
            )
        }
    }

    /**
     * A failure is wrapped into an AnalysisResult carrying the exception, so one failing analysis
     * does not stop the others. DOCUMENTS always ends as such an error result.
     */
    private fun analyzeAll(
        block: (UploadRequest.UploadStatus) -> Unit,
        analyses: List<Analysis>
    ): List<AnalysisResult> {
        return analyses.map {
            // issue idle
            block.invoke(UploadRequest.UploadStatus.UploadIdle)
            // start analysis
            runCatching {
                when (it.type) {
                    Analysis.Type.BIOMETRY -> onDeviceAnalyzer.analyzeBiometry(it)
                    Analysis.Type.QUALITY -> onDeviceAnalyzer.analyzeQuality(it)
                    Analysis.Type.DOCUMENTS -> throw PureLiveException("Not supported")
                }
            }.getOrElse { e -> AnalysisResult(e, it) }
        }
    }

    private fun flattenMedia(analyses: List<Analysis>) =
        analyses.flatMap { analysis -> analysis.mediaList.flatMap { buildExtraMedia(it) } }

    /**
     * Errors are swallowed so that one failed delete does not stop the rest or replace an
     * exception already leaving analyze.
     */
    private fun deleteFiles(media: Set<PureLiveAbstractMedia>) {
        media.forEach {
            try {
                it.mediaFile.delete()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Non-video media yields an empty list. A video yields a selfie photo of its best shot when
     * face check is on and a path exists. It yields a zipped set of three frames when liveness
     * check is on and the zip is non-empty.
     */
    fun buildExtraMedia(media: PureLiveAbstractMedia): List<PureLiveAbstractMedia> {
        // Check if media is a VideoMedia to extract additional info
        val videoMedia = media as? PureLiveAbstractMedia.VideoMedia
        val bestShot = videoMedia?.bestShotPath

        val bestShotPhoto = if (!config.isFaceCheckEnabled || media !is PureLiveAbstractMedia.VideoMedia || bestShot == null) {
            null
        } else {
            PureLiveAbstractMedia.PhotoMedia(
                PureLiveMediaTag.PhotoSelfie,
                bestShot,
                mapOf("supp_frame_type" to "supp_bestshot")
            )
        }

        val shotSet = if (!config.isLivenessCheckEnabled || media !is PureLiveAbstractMedia.VideoMedia) {
            null
        } else {
            val retriever = MediaMetadataRetriever()
            val zipFile = try {
                FileInputStream(media.videoPath).use { retriever.setDataSource(it.fd) }

                val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                // The duration metadata is in milliseconds, while getFrameAtTime takes
                // microseconds, so despite its name this value holds microseconds. A 4000 ms video
                // gives 4,000,000. Its middle frame is then taken at 1,600,000 for the scan tag
                // (÷2.5) or 2,000,000 otherwise (÷2.0). Missing metadata gives 0, and all three
                // frames come from the start.
                val durationMs = duration * 1000 // ms -> us for MediaMetadataRetriever

                // Create list of timestamps: start, mid, end
                val multiplier = if (media.videoTag == PureLiveMediaTag.VideoSelfieScan) 2.5 else 2.0
                val timestamps = listOf(
                    0L,
                    (durationMs / multiplier).toLong(),
                    durationMs
                )

                // Frames the retriever cannot return are dropped, so the zip may hold fewer than
                // three.
                val frames = timestamps.mapNotNull { time ->
                    retriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST)
                }

                // Every frame is resized to 240x320 without filtering, whatever its aspect ratio.
                val scaledFrames = frames.map { frame ->
                    Bitmap.createScaledBitmap(frame, 240, 320, false)
                }

                val context = PureLiveLivenessSDK.context
                MediaFiles.zipBitmaps(context, scaledFrames)
            } catch (e: Throwable) {
                // Any failure in reading, sampling or zipping means no frame set, never an
                // exception.
                null
            } finally {
                // Released on every path, including failures.
                retriever.release()
            }

            // A missing or empty zip is treated the same as a failure.
            if (zipFile == null || !zipFile.exists() || zipFile.length() <= 0L) {
                null
            } else {
                PureLiveAbstractMedia.ShotSetMedia(
                    media.videoTag,
                    zipFile.absolutePath,
                    emptyList(),
                    mapOf("supp_frame_type" to "supp_ondeviceframe")
                )
            }
        }
        return listOfNotNull(bestShotPhoto, shotSet)
    }

    private companion object {
        /**
         * Passed with the awaiting of analysis results.
         */
        const val ANALYSIS_TIMEOUT_MS = 120_000L
        /**
         * A video of at least 10,000,000 bytes is compressed before upload.
         */
        const val COMPRESSION_THRESHOLD_BYTES = 10_000_000L
    }
}
