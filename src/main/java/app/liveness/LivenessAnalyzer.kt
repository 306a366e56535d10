/*
 * Runs on-device liveness checks on the media of an Analysis and turns model scores into an
 * AnalysisResult with a risk flag. Quality analysis scores each media in turn: three video frames,
 * one photo, or every frame read from a shot-set archive. It takes the median score per media and
 * compares it with a threshold that depends on hybrid mode. Biometry analysis loads preview
 * images, crops them to 3:4, aligns faces where landmarks are found, saves a PNG copy, and scores
 * each neighbouring pair. Both entry points check the SDK flavor and license first, then log start
 * and result events through Logger2.
 */
package app.liveness

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.util.Size
import app.stage.Output
import app.util4.AppUtils
import analysis.result.AnalysisResult
import com.calnevia.live.analysis.entity.Analysis
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.core.model.PureLiveAbstractMedia
import com.calnevia.live.exceptions.PureLiveException
import face.align.FaceAligner
import flavor.SdkFlavor
import liveness3.AlitaScorer
import liveness3.BitmapPairScorer
import logging.AnalyticsEvent.AnalyticsAction
import logging.AnalyticsEvent.AnalyticsPayload
import logging.Logger2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.UUID
import java.util.zip.ZipInputStream
import kotlin.concurrent.thread

object LivenessAnalyzer {

    /**
     * Used in hybrid mode; a median quality score below this flags risk.
     */
    private const val RISK_THRESHOLD_QUALITY_HYBRID = 0.3

    /**
     * Used outside hybrid mode; a median quality score below this flags risk.
     */
    private const val RISK_THRESHOLD_QUALITY = 0.5

    /**
     * Biometry compares the other way: a lowest pair score at or above this flags risk.
     */
    private const val RISK_THRESHOLD_BIOMETRY = 0.84

    /**
     * Built on first access; warmUpEngines can trigger that early on a background thread.
     */
    private val qualityEngine by lazy { AlitaScorer() }

    private val faceDetector by lazy { PureLiveLivenessSDK.provideFaceDetector() }

    private val biometryEngine by lazy { BitmapPairScorer() }

    /**
     * Throws PureLiveException before any logging when the SDK is not the full flavor or the
     * license disables on-device liveness.
     */
    fun analyzeQuality(analysis: Analysis): AnalysisResult {
        if (!SdkFlavor.isFullVersion) {
            throw PureLiveException("To run the on-device analysis, please ensure you use the full SDK version")
        }
        if (!PureLiveLivenessSDK.sessionManager.isOnDeviceLivenessEnabled()) {
            throw PureLiveException("On-device-liveness is disabled by license")
        }

        // Hybrid mode lowers the threshold from 0.5 to 0.3 and makes the start event
        // HYBRID_ANALYSIS_START.
        val supplySdkEnabled = analysis.mode == Analysis.Mode.HYBRID

        reportAnalysisStart(
            analysisType = Analysis.Type.QUALITY,
            mediaNames = analysis.media.map { it.mediaName },
            modelName = qualityEngine.modelName,
            supplySdkEnabled = supplySdkEnabled,
        )

        val threshold = if (supplySdkEnabled) {
            RISK_THRESHOLD_QUALITY_HYBRID
        } else {
            RISK_THRESHOLD_QUALITY
        }

        val qualityMap = analysis.media
            .associateWith { media ->
                val scores = runCatching {
                    val frames: List<Bitmap?> = when (media) {
                        is PureLiveAbstractMedia.VideoMedia -> {
                            val retriever = MediaMetadataRetriever()
                            try {
                            FileInputStream(media.videoPath).use { retriever.setDataSource(it.fd) }

                            // Duration is reported in milliseconds, frame times are in microseconds
                            val videoDurationUs =
                                (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L) * 1000

                            // Samples start, middle and end; a 4000 ms video gives 0, 2,000,000
                            // and 4,000,000 us. With no duration metadata all three times are 0.
                            val times = listOf(0L, videoDurationUs / 2, videoDurationUs)
                            val samples = times.map {
                                retriever.getFrameAtTime(it, MediaMetadataRetriever.OPTION_CLOSEST)
                            }

                            // Written as height x width, and empty when the first sample is
                            // missing.
                            val frameSize = samples.firstOrNull()?.run { "${height}x$width" } ?: ""
                            Logger2.logEvent(
                                path = AnalyticsAction.ON_DEVICE_VIDEO_INFO,
                                eventDetails = AnalyticsPayload(
                                    videoInfo = AnalyticsPayload.VideoInfo(
                                        media.mediaName,
                                        AppUtils.fileId(media.file),
                                        videoDurationUs,
                                        frameSize,
                                        media.file.length(),
                                        times
                                    )
                                )
                            )
                            samples
                            } finally {
                                // Releasing in finally frees the retriever even when reading or
                                // extracting frames throws.
                                retriever.release()
                            }
                        }

                        is PureLiveAbstractMedia.PhotoMedia -> {
                            Logger2.logEvent(
                                path = AnalyticsAction.ON_DEVICE_IMAGE_INFO,
                                eventDetails = AnalyticsPayload(
                                    imageInfo = buildFileInfo(media.photoPath)
                                )
                            )
                            listOf(BitmapFactory.decodeFile(media.photoPath))
                        }

                        is PureLiveAbstractMedia.ShotSetMedia -> {
                            // The sequence ends at the first null from the iterator, and toList
                            // runs inside use so every entry is read before the stream closes; any
                            // failure yields no frames.
                            runCatching {
                                ZipInputStream(media.archivePath.let(::FileInputStream))
                                    .use { inZip ->
                                        generateSequence(ZipEntryIterator(inZip))
                                            .map(ZipEntryReader(inZip))
                                            .toList()
                                    }
                            }.getOrDefault(emptyList())
                        }
                    }
                    // No frames means no scores; otherwise every frame is scored and converted to
                    // Float.
                    frames
                        .takeIf { it.isNotEmpty() }
                        ?.map { qualityEngine.infer(it!!).toFloat() }
                        .orEmpty()
                }.getOrDefault(emptyList())

                // Median of the frame scores, 0.0 when there are none
                val worstScore = scores.sorted().takeIf { it.isNotEmpty() }?.let { sorted ->
                    val size = sorted.size
                    // Even count averages the two middle values: [0.2, 0.4, 0.6, 0.8] gives 0.5;
                    // odd [0.1, 0.7, 0.9] gives 0.7.
                    if (size % 2 == 0) {
                        (sorted[size / 2] + sorted[size / 2 - 1]) / 2
                    } else {
                        sorted[size / 2]
                    }
                } ?: 0.0F
                // A median of 0.4 passes the hybrid threshold 0.3 but is a risk against 0.5.
                val risk = worstScore < threshold
                reportAnalysisResult(
                    analysisType = Analysis.Type.QUALITY,
                    scores = scores,
                    worstScore = worstScore,
                    risk = risk,
                    threshold = threshold
                )
                risk to worstScore
            }

        // The best median across media decides, so one good media clears risk: medians 0.2 and 0.6
        // with threshold 0.5 give 0.6, no risk. With no media the metric is 1.0, which is never a
        // risk.
        val commonScore = qualityMap.values.maxOfOrNull { it.second } ?: 1.0F

        return AnalysisResult(
            commonRisk = commonScore < threshold,
            analysis = analysis,
            commonMetric = commonScore,
            mediaResultMap = qualityMap,
        )
    }

    /**
     * Same license checks as analyzeQuality; media without a previewPath are skipped, and the
     * result has no per-media map.
     */
    fun analyzeBiometry(analysis: Analysis): AnalysisResult {
        if (!SdkFlavor.isFullVersion) {
            throw PureLiveException("To run the on-device analysis, please ensure you use the full SDK version")
        }
        if (!PureLiveLivenessSDK.sessionManager.isOnDeviceLivenessEnabled()) {
            throw PureLiveException("On-device-liveness is disabled by license")
        }

        reportAnalysisStart(
            analysisType = Analysis.Type.BIOMETRY,
            mediaNames = analysis.media.map { it.mediaName },
            modelName = biometryEngine.modelName,
            supplySdkEnabled = false,
        )
        // Throws "No media found" when no media has a preview and the size error when only one
        // does.
        val bitmaps = analysis.media
            .mapNotNull { it.previewPath }
            .takeIf { it.isNotEmpty() }
            ?.let { paths ->
                if (paths.size < 2) {
                    throw PureLiveException("Media list must consist of at least 2 elements")
                }
                paths.map { path ->
                    val bitmap = BitmapFactory.decodeFile(path)
                    val bitmapSize = Size(bitmap.width, bitmap.height)
                    // Crop from the top-left corner to a 3:4 aspect ratio
                    val croppedBitmap = when (compareValues(bitmapSize.width * 4, bitmapSize.height * 3)) {
                        1 -> Bitmap.createBitmap(
                            bitmap,
                            0, 0,
                            (bitmapSize.height * 0.75F).toInt(), bitmapSize.height
                        )

                        -1 -> Bitmap.createBitmap(
                            bitmap,
                            0, 0,
                            bitmapSize.width, (bitmapSize.width / 0.75F).toInt()
                        )

                        else -> bitmap
                    }
                    // Takes the first FacialLandmarks output from the detector, or null when none
                    // is found.
                    val landmarks = faceDetector.detectBitmap(croppedBitmap).values
                        .filterIsInstance<Output.FacialLandmarks>()
                        .firstOrNull()
                    // A point (120, 160) becomes (0.5, 0.5). Without landmarks the cropped,
                    // unaligned bitmap is used and no alignment event is logged.
                    val bp = landmarks.let { facialLandmarks ->
                        // Normalize x by 240 and y by 320
                        facialLandmarks?.data?.map { pt ->
                            pt.mapIndexed { i, px -> px.toDouble() / if (i == 0) 240 else 320 }.toDoubleArray()
                        }?.toTypedArray()
                    }?.let { point ->
                        val path1 = AnalyticsAction.ON_DEVICE_ALIGN_FACE
                        val fileInfo = buildFileInfo(path)
                        val faceAlignmentData = AnalyticsPayload.FaceAlignmentData(fileInfo, point.map { it.toList() })
                        Logger2.logEvent(path1, AnalyticsPayload(faceAlignmentData = faceAlignmentData))
                        FaceAligner.alignFace(croppedBitmap, point)
                    } ?: croppedBitmap
                    // Each processed bitmap is written as a PNG under a random UUID name in the
                    // app files directory; a write failure is not caught and leaves this method.
                    FileOutputStream(
                        File(PureLiveLivenessSDK.context().filesDir, "${UUID.randomUUID()}.png")
                    ).use { out -> bp.compress(Bitmap.CompressFormat.PNG, 100, out) }
                    bp
                }
            } ?: throw PureLiveException("No media found")

        // Scores neighbouring pairs only: three bitmaps give the pairs (1,2) and (2,3). A failed
        // inference scores 0.0.
        val scores = bitmaps.zipWithNext().map { (bmp1, bmp2) ->
            runCatching { biometryEngine.infer(bmp1 to bmp2).toFloat() }
                .getOrDefault(0.0F)
        }
        // The lowest pair score decides: scores 0.90 and 0.86 give 0.86, which is at or above 0.84
        // and so flags risk.
        val worstScore = scores.minOrNull() ?: 0.0F
        val risk = worstScore >= RISK_THRESHOLD_BIOMETRY

        reportAnalysisResult(
            analysisType = Analysis.Type.BIOMETRY,
            scores = scores,
            worstScore = worstScore,
            risk = risk,
            threshold = RISK_THRESHOLD_BIOMETRY
        )

        return AnalysisResult(
            commonRisk = risk,
            analysis = analysis,
            commonMetric = worstScore,
            mediaResultMap = null,
        )
    }

    /**
     * Only analyzeQuality can pass true, selecting the hybrid start action.
     */
    private fun reportAnalysisStart(
        analysisType: Analysis.Type,
        mediaNames: List<String>,
        modelName: String,
        supplySdkEnabled: Boolean
    ) {
        val path = if (supplySdkEnabled) {
            AnalyticsAction.HYBRID_ANALYSIS_START
        } else {
            AnalyticsAction.ON_DEVICE_ANALYSIS_START
        }

        val detail = AnalyticsPayload(
            mediaNames = mediaNames,
            analysisTypes = analysisType.name,
            modelNames = modelName
        )
        Logger2.logEvent(path = path, eventDetails = detail)
    }

    /**
     * Sends the raw scores together with the chosen score, flag and threshold under one result
     * action for both analysis types.
     */
    private fun reportAnalysisResult(
        analysisType: Analysis.Type,
        scores: List<Float>,
        worstScore: Float,
        risk: Boolean,
        threshold: Double
    ) {
        val path = AnalyticsAction.ON_DEVICE_ANALYSIS_RESULT

        val detail = AnalyticsPayload(
            analysisTypes = analysisType.name,
            scores = scores,
            worstScores = worstScore,
            detectedRisks = risk,
            riskThresholds = threshold
        )
        Logger2.logEvent(path = path, eventDetails = detail)
    }

    /**
     * Reading the lazy properties on a new thread builds both models ahead of use; the face
     * detector is not touched. Kotlin's default lazy is synchronized, so a concurrent first access
     * waits for the same instance.
     */
    fun warmUpEngines() {
        thread {
            qualityEngine
            biometryEngine
        }
    }

    /**
     * Returns null when any step throws, for example when the file cannot be decoded and height is
     * read from a null bitmap. The type is the text after the last dot, or the whole path when it
     * has no dot.
     */
    fun buildFileInfo(imagePath: String): AnalyticsPayload.ImageInfo? {
        val fileInfo = runCatching {
            val fileName = imagePath
            val frameId = AppUtils.fileId(File(imagePath)) ?: ""
            val byUrl = BitmapFactory.decodeFile(imagePath)
            val frameSize = byUrl.run { "${height}x$width" }
            val fileSize = File(imagePath).length()
            val fileType = fileName.substringAfterLast(".")
            AnalyticsPayload.ImageInfo(fileName, frameId, fileType, fileSize, frameSize)
        }.getOrNull()
        return fileInfo
    }
}
