/*
 * Re-encodes a media file with the Media3 Transformer, dropping video frames toward 15 fps. It
 * returns either a new video media pointing at the output or the original media. compress suspends
 * until a Transformer listener callback fires, and each of the two callbacks resumes the
 * coroutine. Export errors therefore never surface as exceptions, and the caller always receives a
 * media object.
 */
package app.media

import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.effect.FrameDropEffect
import androidx.media3.transformer.Composition
import androidx.media3.transformer.DefaultMuxer
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.core.model.PureLiveAbstractMedia
import com.calnevia.live.core.model.PureLiveMediaTag
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import logging.Logger2

class MediaCompressor(private val media: PureLiveAbstractMedia) {
    suspend fun compress() = suspendCoroutine<PureLiveAbstractMedia> {
        // The output sits beside the input with a prefix, so clip.mp4 becomes compressed_clip.mp4.
        // deleteOnExit only schedules removal at JVM exit, so the file stays available to the
        // caller.
        val compressedFile = File(media.file.parent, "compressed_".plus(media.file.name))
        compressedFile.deleteOnExit()
        val uri = Uri.fromFile(media.file)
        val editedMediaItem = MediaItem.fromUri(uri)
        // The audio processor list is empty, so audio passes through unchanged; the only video
        // effect is the frame drop to a 15 fps target.
        val item = EditedMediaItem.Builder(
            editedMediaItem
        ).setEffects(
            Effects(
                mutableListOf<AudioProcessor>(),
                listOf(FrameDropEffect.createDefaultFrameDropEffect(15.0f))
            )
        ).build()
        val transformerBuilder = Transformer.Builder(PureLiveLivenessSDK.requireContext())
        // The argument is the muxer's maximum delay between samples in milliseconds, here 3000.
        val muxerFactory = DefaultMuxer.Factory(1000 * 3L)
        transformerBuilder.setMuxerFactory(muxerFactory)
        val listener = object : Transformer.Listener {
            override fun onCompleted(
                composition: Composition,
                exportResult: ExportResult
            ) {
                super.onCompleted(composition, exportResult)
                Logger2.log(
                    "PureLiveLivenessSDK",
                    "Compressing completed. Output Size: ${media.file.length()} --> ${compressedFile.length()}"
                )
                it.resume(
                    if (compressedFile.exists() && compressedFile.length() != 0L) {
                        PureLiveAbstractMedia.VideoMedia(
                            tag = media.tag ?: PureLiveMediaTag.Blank,
                            videoPath = compressedFile.absolutePath,
                            additionalTags = media.additionalTags
                        )
                    } else {
                        media
                    }
                )
            }

            override fun onError(
                composition: Composition,
                exportResult: ExportResult,
                exportException: ExportException,
            ) {
                super.onError(composition, exportResult, exportException)
                Logger2.reportErrorMessage(exportException.stackTraceToString())
                // The failure is reported and then swallowed: the caller gets the uncompressed
                // media back.
                it.resume(media)
            }
        }
        transformerBuilder.addListener(listener)
        val transformer = transformerBuilder.build()
        // Starts the export asynchronously. suspendCoroutine is not cancellable, so cancelling the
        // caller leaves the export running until a callback resumes.
        transformer.start(item, compressedFile.absolutePath)
    }
}
