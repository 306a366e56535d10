/*
 * Collects an MD5 hash and video details for a saved recording file, then logs an
 * ACTION_RECORD_SAVED analytics event that also carries the session's actions, current action and
 * timeouts. Any exception while collecting makes the payload null, but the event is still logged,
 * with null video and md5 fields.
 */
package app.liveness2

import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Build
import app.util4.AppUtils
import image2.ImageCapture
import logging.AnalyticsEvent.AnalyticsPayload
import logging.AnalyticsEvent.AnalyticsPayload.VideoMetadata
import logging.AnalyticsEvent.AnalyticsAction.ACTION_RECORD_SAVED
import logging.Logger2
import java.io.File

private suspend fun BaseLivenessSession.saveRecordingMetadata(file: File) {
    val payload = runCatching {
        val md5 = AppUtils.fileMd5(file)
        val metadata = MediaMetadataRetriever()
        val extractor = MediaExtractor()
        // The finally block releases the retriever and the extractor even when a read throws
        // partway through.
        try {
        metadata.setDataSource(file.absolutePath)

        // A missing duration becomes 0, which is logged as "0 ms".
        val durationMs = metadata
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                ?.toLong() ?: 0L

        val bitrate = metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)

        // The frame-count key is read only on API 28 and later; older devices, or values that do
        // not parse, report 0.
        val frameCount = if (Build.VERSION.SDK_INT >= 28) {
            metadata
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)
                ?.toIntOrNull() ?: 0
        } else {
            0
        }

        val sizeBytes = file.length()

        extractor.setDataSource(file.absolutePath)

        // Profile and level come from track index 0. If that format lacks either key, getInteger
        // throws and the whole payload is dropped.
        val videoFormat = extractor.getTrackFormat(0)

        val profileId = videoFormat.getInteger(MediaFormat.KEY_PROFILE)
        val levelId = videoFormat.getInteger(MediaFormat.KEY_LEVEL)

        // The pair holds the MD5 first and the metadata second; the log call below reads them back
        // as first and second.
        md5 to VideoMetadata(
            bitrate = bitrate,
            durationMs = "$durationMs ms",
            encoderName = ImageCapture.selectedEncoder,
            frameCount = frameCount,
            videoProfileId = profileId,
            videoLevelId = levelId,
            videoSizeBytes = sizeBytes
        )
        } finally {
            metadata.release()
            extractor.release()
        }
    }.getOrNull()

    Logger2.log(
        logger = logger,
        action = ACTION_RECORD_SAVED,
        payload = AnalyticsPayload(
            actions = actions.map { it.name },
            currentAction = currentAction?.name,
            timeouts = buildTimeouts(),
            video = payload?.second?.let { AppUtils.gson().toJsonTree(it).asJsonObject },
            md5 = payload?.first
        )
    )
}
