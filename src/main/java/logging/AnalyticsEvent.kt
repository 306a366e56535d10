package logging

import androidx.annotation.Keep

/**
 * One analytics entry of the liveness SDK: what happened ([type], an [AnalyticsAction] value),
 * when, in which session, and its details ([context]). Entries are queued by Logger2, stored and
 * uploaded as JSON.
 */
@Keep
data class AnalyticsEvent(
    val id: String,
    val timestamp: Long,
    val type: String,
    val context: AnalyticsPayload,
    val sessionId: String?,
    val userId: String?,
    val appVersion: String?,
) {

    @Keep
    enum class AnalyticsAction {
        LOG,
        ERROR,
        REQUEST,
        RESPONSE,
        ACTION_START,
        ACTION_FINISH,
        ACTION_FAILED,
        ACTION_RESTART,
        ACTION_RECORD_START,
        ACTION_RECORD_FINISH,
        ACTION_RECORD_SAVED,
        ACTION_FACE_POSITION_RECOMMENDATION,
        CHECK_START,
        CHECK_FINISH,
        BRIGHTNESS_CHANGED,
        CAMERA_RESOLUTIONS,
        EMULATOR_CHECKER,
        ON_DEVICE_VIDEO_INFO,
        ON_DEVICE_IMAGE_INFO,
        ON_DEVICE_ALIGN_FACE,
        ON_DEVICE_ANALYSIS_START,
        ON_DEVICE_ANALYSIS_RESULT,
        HYBRID_ANALYSIS_START,
        ANALYSIS_REQUEST_RUN,
        ANALYSIS_REQUEST_RESULT;

        /** The event type as it is sent, e.g. "action_start". */
        val value: String
            get() = name.lowercase()
    }

    /**
     * The details of an event. Each kind of event sets the fields it has; the others stay null and
     * are left out of the JSON.
     */
    @Keep
    data class AnalyticsPayload(
        val message: String? = null,
        val error: ErrorInfo? = null,
        val panel: String? = null,
        val info: String? = null,
        val metrics: Any? = null,
        val actions: List<String>? = null,
        val currentAction: String? = null,
        val attempts: AttemptsSettings? = null,
        val timeouts: AttemptsSettings? = null,
        val reason: String? = null,
        val context: Context? = null,
        val rulesVersion: Any? = null,
        val resolutions: List<String>? = null,
        val configVersion: String? = null,
        val rules: List<String>? = null,
        val releaseVersion: Any? = null,
        val camera2: Any? = null,
        val video: Any? = null,
        val md5: String? = null,
        val deviceDetails: Any? = null,
        val response: Any? = null,
        val videoInfo: VideoInfo? = null,
        val imageInfo: ImageInfo? = null,
        val faceAlignmentData: FaceAlignmentData? = null,
        val mediaNames: Any? = null,
        val analysisTypes: Any? = null,
        val modelNames: Any? = null,
        val scores: Any? = null,
        val worstScores: Any? = null,
        val detectedRisks: Any? = null,
        val riskThresholds: Any? = null,
        val folderId: String? = null,
        val requestBody: String? = null,
        val httpRequest: String? = null,
        val httpMethod: String? = null,
        val transactionId: String? = null,
        val brightness: Any? = null,
        val brightnessUpdated: Boolean? = null,
        val processName: Any? = null,
        val name: Any? = null,
        val analysisRequest: Any? = null,
        val requestResult: Any? = null,
    ) {

        @Keep
        data class ErrorInfo(val traceId: String?, val code: Int? = null)

        @Keep
        data class AttemptsSettings(
            val timeoutAttempts: Int?,
            val attempts: Int?,
            val failureAttempts: Int?,
            val failures: Int?,
        )

        @Keep
        data class Context(
            val abTestFlags: Any? = null,
            val isDebug: Boolean? = null,
            val launchMode: Any? = null,
            val licenseType: Any? = null,
            val camera2: Any? = null,
            val isUiCustom: Boolean? = null,
            val localization: String? = null,
            val sdkVersion: Any? = null,
        )

        @Keep
        data class Metrics(
            val displaySize: Size? = null,
            val videoSize: Size? = null,
            val previewSize: Size? = null,
            val sensorSize: Point? = null,
            val focalLengths: Any? = null,
            val viewAngles: List<Point>? = null,
            val supportedEncoders: Any? = null,
        ) {
            @Keep
            data class Size(val width: Int, val height: Int)

            @Keep
            data class Point(val x: Any?, val y: Any?)
        }

        @Keep
        data class VideoInfo(
            val name: String?,
            val fileId: Any?,
            val durationUs: Any?,
            val frameSize: Any?,
            val fileSize: Long?,
            val frameTimes: Any?,
        )

        @Keep
        data class ImageInfo(
            val fileName: Any?,
            val frameId: Any?,
            val fileType: Any?,
            val fileSize: Any?,
            val frameSize: Any?,
        )

        @Keep
        data class FaceAlignmentData(val fileInfo: ImageInfo?, val points: Any?)

        @Keep
        data class VideoMetadata(
            val bitrate: Any? = null,
            val durationMs: String? = null,
            val encoderName: Any? = null,
            val frameCount: Any? = null,
            val videoProfileId: Any? = null,
            val videoLevelId: Any? = null,
            val videoSizeBytes: Any? = null,
        )

        @Keep
        class Upload {
            @Keep
            data class Request(
                val analyses: List<AnalysisItem>? = null,
                val media: List<MediaItem>? = null,
                val folderMeta: Any? = null,
                val folderId: Any? = null,
            ) {
                @Keep
                data class AnalysisItem(val type: String, val mode: String, val media: List<String>)

                @Keep
                data class MediaItem(val tag: String, val path: String, val name: String)
            }
        }
    }
}
