/*
 * Records a liveness session's camera frames to an MP4 file while showing a CameraX preview.
 * attach shows the previewX view and starts camera setup. Once the camera provider is ready,
 * bindCamera picks a YUV output size, binds the preview and frame analysis to the view's
 * lifecycle, and feeds analyzed frames into one lazily built ImageCapture. startRecording then
 * creates a recorder from that ImageCapture into a fresh file, and finishAction or stop release
 * it. The recording flag guards start and stop, and the single-thread executor carries both the
 * provider callback and the frame analysis.
 */
package app.liveness2

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Size
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.s0_2
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleCoroutineScope
import app.liveness.capture.ImageCaptureListener
import app.liveness.capture.LiveView
import app.support.DeviceInfo
import app.support.MediaFiles
import app.util4.AppUtils
import brasalor.LivenessSettings
import com.google.common.util.concurrent.ListenableFuture
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.screens.CameraSizeSelector
import com.calnevia.live.screens.LaunchMode
import databinding.HintBinding
import detection.FrameAnalyzer
import emulator.EmulatorChecker
import image2.ImageCapture
import image2.Orientation.Rotation
import interop.Camera2Info
import logging.AnalyticsEvent.AnalyticsAction
import logging.AnalyticsEvent.AnalyticsPayload
import logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Session built on BaseLivenessSession. The analyzer runs once after binding, against the bound
 * camera's info, and only a positive result is logged.
 */
class LivenessCameraRecorder(livenessView: LiveView,
                             scope: LifecycleCoroutineScope,
                             launchMode: LaunchMode,
                             private val analyzer: FrameAnalyzer,
                             private val config: LivenessSettings)
    : BaseLivenessSession(livenessView, scope, config, launchMode) {

    /**
     * Current recorder handle. It is set by startRecording and nulled by stopRecord, so the next
     * start builds a new one.
     */
    private var recorder: ImageCapture.Releasable? = null
    private val scope: CoroutineScope = scope

    companion object Factory {
        private const val TAG = "PureLiveLivenessSDK"

        fun create(livenessView: LiveView,
                   coroutineScope: LifecycleCoroutineScope,
                   launchMode: LaunchMode): LivenessCameraRecorder {
            // Goes through the secondary constructor, which supplies an EmulatorChecker as the
            // analyzer and the SDK's global settings.
            return LivenessCameraRecorder(livenessView, coroutineScope, launchMode)
        }
    }

    constructor(livenessView: LiveView, scope: LifecycleCoroutineScope, launchMode: LaunchMode) : this(
        livenessView, scope, launchMode, EmulatorChecker(), PureLiveLivenessSDK.getConfig()
    )

    /**
     * Set only by pause and returned by isReady. It is volatile so that a write on one thread is
     * seen by reads on other threads.
     */
    @Volatile private var finished: Boolean = false

    /**
     * Single thread that runs the camera-provider listener and the image-analysis callback, so
     * frames reach ImageCapture one at a time. It is shut down in release.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    override fun getSize(): Size? = null
    /**
     * Defaults to 640x480 and is replaced in bindCamera by the size chosen for the matching
     * camera.
     */
    private var previewSize = Size(640, 480)
    /**
     * Built on first access, using previewSize as it stands at that moment, and reused for every
     * recorder after that.
     */
    private val recorderLazy = lazy { ImageCapture(previewSize.width, previewSize.height, config, false, frameHandler) }

    /**
     * True from a successful startRecording until stopRecord. It makes a second start a no-op and
     * lets finishAction return early when nothing is recording.
     */
    private val recording: AtomicBoolean = AtomicBoolean()

    override fun attach(binding: HintBinding, context: Context) {
        binding.preview.visibility = View.GONE
        binding.previewX.visibility = View.VISIBLE
        startCamera(binding.previewX, context)
    }

    override fun isReady(): Boolean {
        return finished
    }

    @Throws(IOException::class)
    override fun startRecording() {
        // Only a call made while idle creates a recorder. A call made while already recording just
        // logs.
        if (!recording.get()) {
            Logger2.log(TAG, "start record media recorder before")
            val startTime = System.currentTimeMillis()
            val dir = MediaFiles.getVideoFile(appContext, "${UUID.randomUUID()}.mp4")
            videoFile = dir
            // The recorder writes to the new file, is limited to the configured maximum duration
            // and is tagged with the current orientation in degrees. This object is passed as its
            // listener.
            recorder = recorderLazy.value.createRecorder(dir, config.getMaxDurationMs(), orientation.degrees, this)
            recording.set(true)
            sendRecordStart(startTime)
        }
        Logger2.log(TAG, "start record media recorder after")
    }

    override fun finishAction(reason: String, aborting: Boolean) {
        if (!recording.get()) {
            return
        }
        // When aborting, the detector is released too and a failing stop is only logged. Otherwise
        // a failing stop is passed to onError.
        if (aborting) {
            try {
                detector?.release()
                stopRecord(reason)
            } catch (ex: Exception) {
                Logger2.log(TAG, "error in stopRecord (cancelling): ${ex.message}")
            }

        } else {
            try {
                stopRecord(reason)
            } catch (ex: Exception) {
                onError(ex)
            }
        }
    }

    override fun stop() {
        // Release failures are swallowed here. Unlike stopRecord, this leaves the recording flag
        // and the recorder reference unchanged.
        runCatching { recorder?.release() }
    }

    override fun pause() {
        // Marks the session finished, so isReady returns true from here on.
        finished = true
    }

    override fun release() {
        // Unlike stop, an exception here propagates and skips both super.release and the executor
        // shutdown.
        recorder?.release()
        super.release()
        executor.shutdown()
    }

    private fun stopRecord(reason: String) {
        Logger2.log(TAG, "stop record media recorder before")
        // Release errors are ignored so that the state reset and the finish event below still
        // happen.
        runCatching { recorder?.release() }
        recorder = null
        recording.set(false)
        Logger2.log(TAG, "stop record media recorder after")
        sendRecordFinish(reason)
    }

    fun startCamera(previewView: PreviewView, context: Context) {
        val timestamp = System.currentTimeMillis()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The listener fires on the single-thread executor after the provider future completes.
        cameraProviderFuture.addListener({ bindCamera(context, timestamp, cameraProviderFuture, previewView) }, executor)
    }

    private fun bindCamera(context: Context, timestamp: Long, cameraProviderFuture: ListenableFuture<ProcessCameraProvider>, previewView: PreviewView) {
        scope.launch(Dispatchers.Main) {
            // get runs on the IO dispatcher so the main thread never waits on the future.
            val cameraProvider = withContext(Dispatchers.IO) { cameraProviderFuture.get() }

            val cameras = cameraProvider.availableCameraInfos
            val cameraInfos = cameras.map { Camera2Info.from(it) }

            // With no cameras the user is shown a message and nothing is bound.
            if (!hasCameras(cameraInfos)) {
                return@launch
            }
            val preview: Preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            val cameraSelector: CameraSelector =
                if (config.useMainCamera) CameraSelector.DEFAULT_BACK_CAMERA else CameraSelector.DEFAULT_FRONT_CAMERA
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            var cameraId: String? = null
            // Takes the first Camera2 id whose lens facing equals the selector's. If none matches,
            // previewSize keeps its previous value.
            for (id in cameraManager.cameraIdList) {
                val chars = cameraManager.getCameraCharacteristics(id)
                val facing = chars.get(CameraCharacteristics.LENS_FACING)
                if (facing == cameraSelector.lensFacing) { cameraId = id; break }
            }
            if (cameraId != null) {
                val chars = cameraManager.getCameraCharacteristics(cameraId)
                val map = chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                val sizes = map?.getOutputSizes(ImageFormat.YUV_420_888)
                previewSize = CameraSizeSelector.chooseVideoSize(sizes, config.previewSize)
            }
            setVideoSize(previewSize)
            val imageAnalysis = s0_2.c_2().o(AppUtils.swapSize(previewSize)).P(1).C(0).build()

            // This is the first access to recorderLazy in this flow and it comes after previewSize
            // is set, so ImageCapture gets the chosen dimensions rather than the default.
            imageAnalysis.q0(executor, ImageCaptureListener(recorderLazy.value))

            try {
                // Unbinding first clears any use cases bound earlier, so a repeated startCamera
                // does not stack bindings.
                cameraProvider.unbindAll()
                val camera = cameraProvider.bindToLifecycle(livenessView, cameraSelector, preview, imageAnalysis)
                val rotation = camera.cameraInfo.sensorRotationDegrees
                // For example, a sensor rotation of 270 selects the Rotation whose degrees are
                // 270. A value with no matching entry leaves the orientation unchanged.
                val rot = Rotation.values().find { it.degrees == rotation }
                if (rot != null) setOrientation(rot)
                val cameraInfo = Camera2Info.from(camera.cameraInfo)
                val configMap: StreamConfigurationMap =
                    cameraInfo.getCameraCharacteristic(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
                val sizesOut = configMap.getOutputSizes(ImageFormat.YUV_420_888)
                // The size is chosen again from the bound camera's sizes, but only for the start
                // event. previewSize is not updated here.
                val previewSizeSelected = CameraSizeSelector.chooseVideoSize(sizesOut, config.previewSize)
                val sensorSize = cameraInfo.getCameraCharacteristic(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE)
                val focalLengths = cameraInfo.getCameraCharacteristic(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS)
                sendStartEvent(context, rotation, sensorSize, focalLengths, previewSizeSelected, sizesOut, true, timestamp)
                // Runs off the main thread. An event is logged only when the check's first value
                // is true, with the second value serialized to JSON.
                scope.launch(Dispatchers.IO) {
                    val checkResult = analyzer.check(null, cameraInfo, Logger2)
                    if (checkResult.first) {
                        val d = AppUtils.gson().toJson(checkResult.second)
                        Logger2.logEvent(
                            AnalyticsAction.EMULATOR_CHECKER,
                            AnalyticsPayload(
                                deviceDetails = DeviceInfo.buildDeviceDetails(),
                                response = d
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Any failure while binding or reading characteristics lands here. A failure
                // before the launch above means the emulator check never runs.
                livenessView.showMedia(5, null, "Camera session configuration failed")
            }
        }
    }

    /**
     * Returns false for an empty list. It then shows message 9 when the back camera is configured,
     * otherwise message 8.
     */
    private fun hasCameras(infos: List<Camera2Info>): Boolean {
        var res = true
        if (infos.isEmpty()) {
            res = false
            if (config.useMainCamera)
                livenessView.showMedia(9)
            else livenessView.showMedia(8)
        }
        return res
    }

}
