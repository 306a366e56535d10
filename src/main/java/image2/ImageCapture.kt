/*
 * Receives YUV_420_888 camera frames through an ImageReader surface. It passes each frame as an
 * AnalysisImage to a frame callback, then feeds the same frame to every active H.264 recorder.
 * Frames arrive on a dedicated handler thread when listening is enabled, or through processImage
 * when the caller pushes them. Each VideoRecorder owns a MediaCodec encoder plus a thread that
 * drains encoded output into an MP4 muxer. Recorders register in a shared list guarded by one
 * lock, so frame delivery and recorder add or release never overlap. The companion picks the
 * encoder from the device's AVC encoders minus an exclusion set built per model.
 */
package image2

import brasalor.LivenessSettings
import android.graphics.ImageFormat
import android.media.Image
import android.media.ImageReader
import android.media.MediaCodec
import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecList
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import com.calnevia.live.core.ErrorListener
import image.writeSwappedPairs
import app.liveness2.FrameHandler
import app.media.AppPrefs
import util.matchesRegex
import java.io.File
import kotlin.concurrent.thread

class ImageCapture(
    val width: Int,
    val height: Int,
    val config: LivenessSettings,
    listenForImages: Boolean,
    onImageAvailable: FrameHandler
) {

    /**
     * Invoked for every frame before any recorder encodes that frame.
     */
    private val onImageAvailable: (AnalysisImage) -> Unit = onImageAvailable

    private val handlerThread = HandlerThread("ImageCapture")

    /**
     * The same width and height also size every recorder's encoder format, and at most 2 images
     * can be held from this reader at once.
     */
    private val imageReader =
        ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 2)

    /**
     * Guards recorders; it is held while a frame is encoded by all recorders and while a recorder
     * registers or unregisters, so a recorder is never torn down in the middle of a frame.
     */
    private val lock = Any()
    private val recorders = ArrayList<VideoRecorder>()




    init {
        // Without listenForImages the handler thread is never started, and frames only enter
        // through processImage.
        if (listenForImages) {
            handlerThread.start()
            // One Reusable instance is passed to every AnalysisImage built on the handler thread.
            val reusable = AnalysisImage.Reusable()
            imageReader.setOnImageAvailableListener(
                { reader -> dispatchImage(this, reusable, reader) }, Handler(handlerThread.looper)
            )
        }
    }

    val surface: Surface get() = imageReader.surface


    /**
     * encodeImage queues raw frames into the codec, and a background thread writes encoded buffers
     * to an MP4 file until release interrupts it.
     */
    inner class VideoRecorder(
        outputFile: File,
        bitrate: Int,
        orientationHint: Int?,
        private val errorHandler: ErrorListener
    ) : Releasable, ErrorListener {
        private val codec: MediaCodec
        /**
         * True when the codec takes semi-planar bytes written straight into the input ByteBuffer;
         * false when frames are copied through the codec's input Image.
         */
        private val useYuvInput: Boolean
        private val outputThread: Thread

        override fun release() {
            // remove returns false once the recorder is already gone, so teardown runs only once.
            // The output thread is interrupted and joined first so it finalizes the muxer before
            // the codec stops. Failures in stop or release are ignored.
            synchronized(lock) { recorders.remove(this) }.also {
                if (it) {
                    outputThread.interrupt()
                    outputThread.join()
                    runCatching { codec.stop() }
                    runCatching { codec.release() }
                }
            }
        }

        fun encodeImage(image: AnalysisImage) {
            try {
                // Waits at most 10 microseconds for a free input buffer; if none is free, the
                // frame is dropped for this recorder.
                var index = codec.dequeueInputBuffer(10)
                if (index >= 0) {
                    var offset: Int
                    val size: Int
                    val timeUs: Long

                    if (useYuvInput) {
                        val buffer = codec.getInputBuffer(index)!!
                        offset = buffer.position()
                        val bytes = image.bytes()

                        if (image.isSemiPlanar()) {
                            // For a frame of w*h*3/2 bytes, the first two thirds are w*h bytes
                            // copied unchanged; for example, 640x480 gives 460800 bytes, of which
                            // 307200 are copied here.
                            buffer.put(bytes, 0, bytes.size * 2 / 3)
                            // The remaining w*h/2 bytes go through writeSwappedPairs from offset
                            // w*h with a count of w*h/4, the number of two-byte pairs; in the
                            // 640x480 case that is offset 307200 and count 76800.
                            buffer.writeSwappedPairs(bytes, bytes.size * 2 / 3, bytes.size / 6)
                        } else {
                            buffer.put(bytes)
                        }

                        size = bytes.size
                        timeUs = image.timestamp()
                    } else {
                        val buffer = codec.getInputBuffer(index)!!
                        offset = buffer.position()
                        val imageHand = codec.getInputImage(index)

                        // getInputImage can return null; the buffer is then queued with offset and
                        // size 0 but still carries the frame timestamp.
                        if (imageHand != null) {
                            image.copyTo(imageHand)
                            // The 4:2:0 byte count, for example 1280*720*3/2 = 1382400.
                            size = image.width() * image.height() * 3 / 2
                            timeUs = image.timestamp()
                        } else {
                            offset = 0
                            size = 0
                            timeUs = image.timestamp()
                        }
                    }

                    codec.queueInputBuffer(index, offset, size, timeUs, 0)
                }
            } catch (e: Exception) {
                // A failure skips only this frame and goes through onError; the recorder stays
                // registered and keeps receiving frames.
                onError(e)
            }
        }

        override fun onError(throwable: Throwable) {
            errorHandler.onError(throwable)
            // Every recorder error, from input or output, also sets this persistent boolean
            // preference under a fixed key.
            AppPrefs.setBooleanTrue("com.calnevia.live.KEY_DISABLE_EXYNOS_ENCODER")
        }

        init {
            val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height)

            // Set bitrate (0 -> default)
            if (bitrate > 0) format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate)
            // MediaFormat treats the negative I-frame interval as asking for a key frame only at
            // the start of the stream.
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 30)
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, -1)

            // Pick the first encoder that is not excluded, else the first one available
            val encoder = availableEncoders.minus(
                CodecSelector.computeExcludedEncoders(config)).firstOrNull() ?: availableEncoders.first()

            // If the device lists no AVC encoder, first() above throws NoSuchElementException and
            // no recorder is created.
            selectedEncoder = encoder
            codec = MediaCodec.createByCodecName(encoder)

            useYuvInput = try {
                // Attempt to use CPU-accessible YUV buffers for H.264 encoding
                if (config.legacyCamera) {
                    // Legacy cameras try semi-planar input so frames can be written as raw bytes;
                    // success sets useYuvInput to true.
                    format.setInteger(
                        MediaFormat.KEY_COLOR_FORMAT,
                        CodecCapabilities.COLOR_FormatYUV420SemiPlanar
                    )
                    codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                    true
                } else {
                    // Other cameras use flexible YUV, and frames are copied through getInputImage.
                    format.setInteger(
                        MediaFormat.KEY_COLOR_FORMAT,
                        CodecCapabilities.COLOR_FormatYUV420Flexible
                    )
                    codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                    false
                }
            } catch (e: MediaCodec.CodecException) {
                // Flexible YUV was already the configuration that failed, so the codec is
                // released and the failure is passed on.
                if (!config.legacyCamera) {
                    runCatching { codec.release() }
                    throw e
                }
                // Legacy fallback: when semi-planar input is rejected, the codec is retried with
                // flexible YUV and image-based input; a second failure propagates out of the
                // constructor.
                format.setInteger(
                    MediaFormat.KEY_COLOR_FORMAT,
                    CodecCapabilities.COLOR_FormatYUV420Flexible
                )
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
                false
            }

            codec.start()
            // The recorder joins the list only after codec.start, so encodeImage is never called
            // on a codec that is not running.
            synchronized(lock) { recorders.add(this) }

            // Loops until release interrupts it or a codec or muxer call throws.
            outputThread = thread(name = "ImageCapture.Recorder") {
                val bufferInfo = MediaCodec.BufferInfo()
                var muxerAndTrack: Pair<MediaMuxer, Int>? = null

                try {
                    // Consume all available output buffers
                    while (!Thread.interrupted()) {
                        val index = codec.dequeueOutputBuffer(bufferInfo, /* timeoutUs = */ 10)
                        // Negative indexes, such as a timeout or an output-format change notice,
                        // are skipped and polling continues.
                        if (index < 0) continue

                        try {
                            val flags = bufferInfo.flags
                            // Codec-config and end-of-stream buffers are not written as samples,
                            // but the finally block still returns them to the codec.
                            if (flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0 ||
                                flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                            ) continue

                            // Initialize the muxer if this is the first buffer
                            if (muxerAndTrack == null) {
                                // The muxer is created at the first data buffer, when
                                // codec.outputFormat is available; if no frame is ever encoded, no
                                // muxer is created.
                                val muxer = MediaMuxer(
                                    outputFile.path,
                                    MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4
                                )

                                if (orientationHint != null) {
                                    muxer.setOrientationHint(orientationHint)
                                }

                                val newTrack = muxer.addTrack(codec.outputFormat)
                                muxer.start()
                                muxerAndTrack = Pair(muxer, newTrack)
                            }

                            // Write encoded data
                            val (muxer, track) = muxerAndTrack
                            muxer.writeSampleData(track, codec.getOutputBuffer(index)!!, bufferInfo)
                        } finally {
                            // Every dequeued buffer is released here, including skipped ones and
                            // ones whose write threw.
                            codec.releaseOutputBuffer(index, /* render = */ false)
                        }
                    }
                } catch (e: Exception) {
                    // An exception ends the loop, but the muxer is still stopped below so the
                    // samples written so far are finalized.
                    onError(e)
                }

                // Stop and release the output muxer
                if (muxerAndTrack != null) {
                    val (muxer, _) = muxerAndTrack
                    runCatching { muxer.stop() }
                    runCatching { muxer.release() }
                }
            }
        }
    }

    /**
     * The recorder starts encoding with the next delivered frame and continues until release or
     * close.
     */
    fun createRecorder(
        outputFile: File,
        bitrate: Int,
        orientationHint: Int?,
        errorHandler: ErrorListener
    ): VideoRecorder = VideoRecorder(outputFile, bitrate, orientationHint, errorHandler)

    /**
     * Delivers a caller-pushed frame the same way dispatchImage does: callback first, then each
     * recorder under the lock. Here the AnalysisImage is built without a Reusable and the Image is
     * not closed.
     */
    fun processImage(image: Image) {
        val analysisImage = AnalysisImage(image, config)
        onImageAvailable.invoke(analysisImage)
        synchronized(lock) {
            for (i in recorders) {
                i.encodeImage(analysisImage)
            }
        }
    }

    fun close() {
        // Iterates a copy because release removes each recorder from the list. The lock is
        // reentrant, so the nested synchronized inside release does not block.
        synchronized(lock) { recorders.toList().forEach { it.release() } }
        runCatching { imageReader.close() }
        handlerThread.quit()
    }

    interface Releasable {
        fun release()
    }
    companion object CodecSelector {
        /**
         * Returns the encoder names to skip: a set chosen by Build.MODEL, plus every name in
         * config.experimentKeys.
         */
        private fun computeExcludedEncoders(config: LivenessSettings): Set<String> {
            // Listed models and models matching the prefix regex exclude nothing, one model
            // excludes a single named encoder, and all other models exclude one other named
            // encoder.
            val excludedEncoders = when {
                // No encoder is excluded on these models
                Build.MODEL == "SM-G920F" ||
                        Build.MODEL == "SM-J700H" ||
                        Build.MODEL == "SM-A600FN" ||
                        Build.MODEL == "SM-J120F" ||
                        Build.MODEL == "SM-J120H" ->
                    emptySet<String>()

                Build.MODEL == "YAL-L21" ->
                    setOf("OMX.hisi.video.encoder.avc")

                matchesRegex("^SM-J510.*".toRegex(), Build.MODEL) -> emptySet<String>()

                else -> setOf(
                    "OMX.Exynos.AVC.Encoder"
                )
            } + config.experimentKeys

            return excludedEncoders
        }

        // Names of the device's H.264 encoders
        val availableEncoders: List<String> = MediaCodecList(
            MediaCodecList.REGULAR_CODECS
        ).codecInfos.asSequence()
            .filter { it.isEncoder && MediaFormat.MIMETYPE_VIDEO_AVC in it.supportedTypes }
            .map { it.name }
            .toList()

        /**
         * Empty until the first recorder is built; each recorder then overwrites it with its
         * encoder name.
         */
        var selectedEncoder: String = ""



        private fun dispatchImage(
            capture: ImageCapture,
            reusable: AnalysisImage.Reusable,
            reader: ImageReader
        ) {
            // acquireLatestImage returns the newest image and drops older queued ones; it returns
            // null when none is ready, and then nothing happens.
            val image = reader.acquireLatestImage()
            if (image != null) {
                val analysisImage = AnalysisImage(image, capture.config, reusable)
                capture.onImageAvailable.invoke(analysisImage)
                synchronized(capture.lock) {
                    for (i in capture.recorders) {
                        i.encodeImage(analysisImage)
                    }
                }
                // Closed only after the callback and all encoders have run, which frees one of the
                // reader's two image slots.
                image.close()
            }
        }
    }
}
