/*
 * Runs a Camera2 capture session for a liveness check. It picks the front or back camera, chooses
 * preview and video sizes and a frame-rate range, opens the camera onto a TextureView, and records
 * video either through a MediaRecorder or through an ImageCapture recorder. onPrepare must run
 * first, since it sets the camera manager, background handler thread, camera id, sizes and
 * orientation; bindView then wires the TextureView so openCamera runs once its surface exists. The
 * recording flag and the lazily built recorder surface, ImageCapture and ImageConverter are shared
 * state, and release frees them one by one. useFallbackPipeline is consulted in several places to
 * choose the recording path and the session surfaces, so its answer has to stay the same for the
 * whole session.
 */
package app.liveness2

import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.media.MediaRecorder
import android.os.Handler
import android.os.HandlerThread
import android.util.Range
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.LifecycleCoroutineScope
import brasalor.LivenessSettings
import app.liveness.capture.CameraStateCallback
import app.liveness.capture.EntryKeyComparator
import app.liveness.capture.LiveView
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.screens.CameraSizeSelector
import com.calnevia.live.screens.LaunchMode
import databinding.HintBinding
import device.DeviceChecker
import emulator.EmulatorChecker
import image2.ImageCapture
import image2.ImageConverter
import logging.Logger2
import app.media.AppPrefs
import app.support.MediaFiles
import app.util4.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.b3_2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.d1_2
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

internal class CameraController(
    livenessView: LiveView,
    coroutineScope: LifecycleCoroutineScope,
    launchMode: LaunchMode,
    private val store: DeviceChecker,
    private val settings: LivenessSettings
) : BaseLivenessSession(livenessView, coroutineScope, settings, launchMode) {

    /**
     * Fills the checker and settings from EmulatorChecker and the SDK-wide config; the Factory
     * invoke below calls this constructor.
     */
    constructor(livenessView: LiveView, coroutineScope: LifecycleCoroutineScope, launchMode: LaunchMode) :
        this(livenessView, coroutineScope, launchMode, EmulatorChecker(), PureLiveLivenessSDK.config)

    private var captureSession: CameraCaptureSession? = null
    /**
     * Created in initAndCollectSurfaces; startPreview reads it, so calling startPreview before
     * that throws, and the error goes to onError.
     */
    private lateinit var previewSurface: Surface
    /**
     * Set in onPrepare and swapped when the rotation is R0; it sizes the texture buffer and the
     * view's aspect ratio.
     */
    private var previewSize: Size? = null
    /**
     * Volatile because markReleased may run on a different thread from openCamera, which reads
     * this flag.
     */
    @Volatile
    private var released = false

    private var cameraId: String? = null
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    private var cameraDevice: CameraDevice? = null
    /**
     * Stays null when the camera lists no target ranges or none pass FpsRangeFilter; startPreview
     * then leaves the AE frame rate unset.
     */
    private var fpsRange: Range<Int>? = null

    private var mediaRecorder: MediaRecorder? = null
    private var videoRecording: ImageCapture.Releasable? = null
    private lateinit var cameraManager: CameraManager
    /**
     * Makes startRecording skip a second start, and makes finishAction do nothing when no
     * recording is running.
     */
    private val recording = AtomicBoolean(false)
    private var job: a0_2 = b3_2.c(null, 1, null)
    private var scope: CoroutineScope = CoroutineScope(d1_2.c() + job)

    /**
     * These three are built on first use; release frees the first two only if they were ever
     * created.
     */
    private val recorderSurfaceLazy = lazy { createRecorderSurface(this) }
    private val videoRecorderLazy = lazy { createImageCapture(this) }
    private val processorLazy = lazy { createImageConverter(this, livenessView) }

    private fun createMediaRecorder(surface: Surface): MediaRecorder = MediaRecorder().apply {
        setOrientationHint(orientation.degrees)
        setVideoSource(MediaRecorder.VideoSource.SURFACE)
        setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        setOutputFile("/dev/null")
        if (settings.videoBitRate > 0) {
            setVideoEncodingBitRate(settings.videoBitRate)
        }
        setVideoSize(videoSize.width, videoSize.height)
        setVideoFrameRate(30)

        setInputSurface(surface)
    }

    /**
     * Returns null instead of forcing initialization, so cleanup never builds an object just to
     * free it.
     */
    private fun <T: Any>Lazy<T>.getIfInitialized(): T? = if (isInitialized()) value else null

    /**
     * Returns the preview surface and the ImageCapture surface, plus the recorder surface on the
     * MediaRecorder path; after an exception, onError is called and the surfaces added so far are
     * returned.
     */
    private fun initAndCollectSurfaces(texture: SurfaceTexture) = arrayListOf<Surface>().also { surfaces ->
        Logger2.log("PureLiveLivenessSDK", "initAndCollectSurfaces")
        try {
            // With no previewSize, the texture keeps its current buffer size, which may not match
            // the camera output.
            previewSize?.let { size ->
                texture.setDefaultBufferSize(size.width, size.height)
            }
            previewSurface = Surface(texture)
            surfaces.add(previewSurface)
            surfaces.add(videoRecorderLazy.value.surface)

            // The recorder surface must be among the session outputs here, because startRecording
            // later targets it through startPreview(withRecorder = true).
            if (!useFallbackPipeline()) {
                surfaces.add(recorderSurfaceLazy.value)
            }
        } catch (e: Exception) {
            onError(e)
        }
    }

    /**
     * Does nothing once released; cameraId must already have been set by onPrepare, since the !!
     * throws if no camera was chosen.
     */
    private fun openCamera(texture: SurfaceTexture) {
        if (released) return
        val callback = CameraStateCallback(this, texture)
        cameraManager.openCamera(cameraId!!, callback, backgroundHandler)
    }

    @Throws(IOException::class)
    override fun startRecording() {
        // A repeated call while recording only writes the two log lines.
        if (!recording.get()) {
            Logger2.log("PureLiveLivenessSDK", "start record media recorder before")
            val recordStartTime = System.currentTimeMillis()
            // A random UUID file name gives every recording its own file; videoFile keeps it for
            // later use.
            val file = MediaFiles.getVideoFile(appContext, "${UUID.randomUUID()}.mp4")
            videoFile = file

            if (useFallbackPipeline()) {
                videoRecording = videoRecorderLazy.value.createRecorder(file, settings.videoBitRate, orientation.degrees, this)
            } else {
                // Restarts the repeating request with the recorder surface added, so frames reach
                // the MediaRecorder; this is skipped when there is no session.
                captureSession?.also {  startPreview(it, true) }
                val surface = recorderSurfaceLazy.value
                val absolutePath = file.absolutePath
                // MediaRecorder's state machine needs the source set before the output format and
                // the format before the encoder; prepare must come before start.
                mediaRecorder = MediaRecorder().apply {
                    this@CameraController.mediaRecorder = this
                    setOrientationHint(orientation.degrees)
                    setVideoSource(MediaRecorder.VideoSource.SURFACE)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setVideoEncoder(MediaRecorder.VideoEncoder.H264)
                    setOutputFile(absolutePath)
                    if (settings.videoBitRate > 0) {
                        setVideoEncodingBitRate(settings.videoBitRate)
                    }
                    setVideoSize(videoSize.width, videoSize.height)
                    setVideoFrameRate(30)
                    setInputSurface(surface)
                    prepare()
                    start()
                }
            }
            // Set only after the recorder started, so if prepare or start throws, the IOException
            // propagates and the flag stays false.
            recording.set(true)

            // Passes the time taken before recorder setup, so the reported start includes setup
            // time.
            sendRecordStart(recordStartTime)
        }
        Logger2.log("PureLiveLivenessSDK", "start record media recorder after")
    }

    override fun bindView(binding: HintBinding, context: Context) {
        binding.previewX.visibility = View.GONE
        binding.preview.visibility = View.VISIBLE

        // Passes height as width, for example a 1280x720 preview gives the view a 720:1280 ratio.
        previewSize?.also { size ->
            binding.preview.setAspectRatio(size.height, size.width)
        }

        binding.preview.rotation = PureLiveLivenessSDK.config.previewRotation?.toFloat() ?: 0F

        val listener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                openCamera(surface)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            // Returning true lets the TextureView release the SurfaceTexture itself once it is
            // destroyed.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }

        binding.preview.surfaceTextureListener = listener
        // If the texture is already available, the listener will not fire for it, so the callback
        // is called directly.
        binding.preview.takeIf { it.isAvailable }?.surfaceTexture?.also {
            listener.onSurfaceTextureAvailable(it, binding.preview.width, binding.preview.height)
        }
    }

    /**
     * Each step can throw; the first failure skips the remaining steps and is only logged.
     */
    override fun onStop() {
        try {
            captureSession?.abortCaptures()
            cameraDevice?.close()
            cameraDevice = null
            stopBackgroundThread()
        } catch (e: Exception) {
            Logger2.log("PureLiveLivenessSDK", "exception in onStop: ${e.message}")
        }
    }

    override fun release() {
        super.release()
        captureSession = null
        // The global cancel reference is cleared only when it still points at this session's
        // cancelable, so a newer session's reference survives.
        if (PureLiveLivenessSDK.cancelRef?.get() == cancelable) {
            PureLiveLivenessSDK.cancelRef = null
        }
        // each step runs on its own, so a failing one does not skip the rest
        val tasks = listOf(
            { mediaRecorder?.release(); },
            { recorderSurfaceLazy.getIfInitialized()?.release(); },
            { videoRecorderLazy.getIfInitialized()?.close(); },
            { processorLazy.value.release(); },
            { stopBackgroundThread(); },
            { },
            { scope.cancel(); }
        )

        // Each task is wrapped on its own, so a failing release still lets the later tasks run.
        tasks.forEach {
            try {
                it()
            } catch (e: Exception) {
                Logger2.log("PureLiveLivenessSDK", "exception in onDestroy: ${e.message}")
            }
        }
    }

    /**
     * Stops the running recording. When cancelling, errors are only logged;
     * otherwise they are reported through onError.
     */
    override fun finishAction(actionName: String, cancelling: Boolean) {
        // Returns without effect when no recording is running.
        if (!recording.get()) {
            return
        }

        val action = { stopRecord(actionName) }
        if (cancelling) {
            try {
                // When cancelling, the detector is released before the recording stops.
                detector?.release()
                action()
            } catch (e: Exception) {
                Logger2.log("PureLiveLivenessSDK", "error in stopRecord (cancelling): ${e.message}")
            }
        } else {
            try {
                action()
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    override fun onPrepare(context: Context) {
        cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            // If starting the thread fails, onError is called but setup goes on, and
            // backgroundHandler may stay null.
            backgroundThread = HandlerThread("CameraBackground").also { it.start() }
            backgroundHandler = Handler(backgroundThread!!.looper)
        } catch (e: Exception) {
            onError(e)
        }
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        try {
            Logger2.log("PureLiveLivenessSDK", "check camera")

            // Secure mode uses the back camera; otherwise it uses the front camera.
            val lensFacing = if (settings.secure) CameraCharacteristics.LENS_FACING_BACK else CameraCharacteristics.LENS_FACING_FRONT
            // The sequence fetches characteristics one camera at a time and stops at the first
            // whose lens faces the wanted way.
            val chosenCamera = cameraManager.cameraIdList.asSequence().map { it to cameraManager.getCameraCharacteristics(it) }.firstOrNull {
                it.second[CameraCharacteristics.LENS_FACING] == lensFacing
            }

            if (chosenCamera == null) {
                // Returns early with cameraId still null, so openCamera must not run after this
                // path.
                val errorCode = if (settings.secure) 9 else 8
                livenessView.showError(errorCode)
                return
            }

            cameraId = chosenCamera.first
            val characteristics = chosenCamera.second
            // Falls back to 90 degrees when the sensor does not report its orientation.
            val sensorOrientation = characteristics[CameraCharacteristics.SENSOR_ORIENTATION] ?: 90

            // An override, when set, replaces the sensor value; if no Rotation has those degrees,
            // orientation keeps its old value and error 10 is shown below, while setup still goes
            // on.
            val rotation = ImageConverter.Rotation.values().firstOrNull { it.degrees == (settings.orientationOverride?:sensorOrientation) }
            rotation?.also { orientation = it }

            // When the sensor and the display are turned relative to each other, display width and
            // height are swapped so sizes are compared in sensor terms.
            val swappedDimensions = CameraSizeSelector.isDimensionSwapped(sensorOrientation, windowManager.defaultDisplay.rotation)
            val displayWidth = if (!swappedDimensions) context.resources.displayMetrics.widthPixels else context.resources.displayMetrics.heightPixels
            val displayHeight = if (!swappedDimensions) context.resources.displayMetrics.heightPixels else context.resources.displayMetrics.widthPixels
            val map = characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]!!

            // Sizes come from the class the path records with, and from YUV_420_888 when that list
            // is null or empty.
            val videoSizes = (map.getOutputSizes(if (useFallbackPipeline()) ImageReader::class.java else MediaRecorder::class.java)
                ?.takeIf(Array<Size>::isNotEmpty) ?: map.getOutputSizes(ImageFormat.YUV_420_888))
            videoSize = CameraSizeSelector.chooseVideoSize(videoSizes, settings.previewSize)

            val availablePreviewsSizes = map.getOutputSizes(SurfaceTexture::class.java)!!

            val pictureSize = CameraSizeSelector.choosePictureSize(availablePreviewsSizes, displayWidth, displayHeight)
            previewSize = pictureSize

            // At R0 the chosen size is swapped, for example 1280x720 becomes 720x1280.
            if (rotation == ImageConverter.Rotation.R0) {
                previewSize = AppUtils.swapSize(pictureSize)
            }

            // ranges grouped by their upper bound, first range of the group that sorts first
            fpsRange = characteristics[CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES]?.asSequence()
                ?.filter(FpsRangeFilter)
                ?.groupBy(Range<Int>::getUpper)?.asSequence()?.sortedWith(EntryKeyComparator())?.map(Map.Entry<Int, List<Range<Int>>>::value)
                ?.flatten()?.firstOrNull()

            val physicalSize = characteristics[CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE]
            val availFocalLengths = characteristics[CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS]

            startWithDefaults(context, sensorOrientation, physicalSize, availFocalLengths, videoSize, videoSizes)

            if (rotation == null) {
                livenessView.showError(10)
            }
            // Runs on scope, which release cancels, so a release stops this wait.
            scope.launch(d1_2.c()) {
                awaitCameraSetup(characteristics)
            }
        } catch (e: Exception) {
            onError(e)
        }
    }

    override fun getPreviewSize2(): Size? {
        return previewSize
    }

    override fun isReleased(): Boolean {
        return released
    }

    override fun markReleased() {
        released = true
    }

    // true: record through ImageCapture instead of a MediaRecorder
    private fun useFallbackPipeline() = settings.isOfflineAllowed || AppPrefs.getBooleanPref("com.calnevia.live.KEY_FATAL_DEVICE")

    /**
     * quitSafely lets queued messages finish and join waits for the thread to end; the result is
     * Unit on success and null after an error is reported.
     */
    private fun stopBackgroundThread(): Unit? = try {
        backgroundThread?.quitSafely()
        backgroundThread?.join()
        backgroundThread = null
        backgroundHandler = null
    } catch (e: Exception) {
        onError(e)
        null
    }

    /**
     * Uses the record template and returns the sequence id from setRepeatingRequest, or null after
     * reporting an error through onError.
     */
    private fun startPreview(session: CameraCaptureSession, withRecorder: Boolean): Int? = try {
        val captureRequestBuilder = session.device.createCaptureRequest(CameraDevice.TEMPLATE_RECORD)
        captureRequestBuilder.also {
            it.addTarget(previewSurface)
            it.addTarget(videoRecorderLazy.value.surface)
            if (withRecorder) {
                it.addTarget(recorderSurfaceLazy.value)
            }

            fpsRange?.also { range ->
                it.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, range)
            }
        }

        session.setRepeatingRequest(captureRequestBuilder.build(), null, backgroundHandler)
    } catch (e: Exception) {
        onError(e)
        null
    }

    /**
     * invoke forwards to the three-argument constructor, so the defaults for the checker and
     * settings apply.
     */
    companion object Factory {
        operator fun invoke(livenessView: LiveView, coroutineScope: LifecycleCoroutineScope, launchMode: LaunchMode): CameraController {
            return CameraController(livenessView, coroutineScope, launchMode)
        }
    }
}
