/*
 * Runs a sequence of liveness actions for one capture screen and reports the collected media back
 * to the view. start rejects virtual environments, flags emulators, may begin online license
 * verification, and then steps through the actions by index. For each action a detector is built
 * by the factory, and its stage event flow is collected into handleEvent. handleEvent drives the
 * view's hints, readiness and frame scale; on success it stores media and advances to the next
 * action. Timeouts and restarts update attempt counters, may upload the failed action's video, and
 * either offer a retry or finish with a code. After the last action the media list is handed to
 * the view once any pending license check completes.
 */
package app.liveness2

import logging.AnalyticsEvent
import logging.Logger2
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Size
import android.util.SizeF
import android.view.WindowManager
import androidx.lifecycle.LifecycleCoroutineScope
import image2.ImageConverter
import camera.VideoEncoder
import com.calnevia.live.core.ErrorListener
import com.calnevia.live.core.NativeLibWrapper
import com.calnevia.live.core.PureLiveAbstractOperation
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.core.model.PureLiveAbstractMedia
import com.calnevia.live.core.model.PureLiveAction
import com.calnevia.live.core.model.PureLiveMediaTag
import com.calnevia.live.screens.CameraSizeSelector
import com.calnevia.live.screens.LaunchMode
import app.stage.Outcome
import app.support.MediaFiles
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.UUID
import kotlin.math.atan
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.liveness.capture.CancelAction
import liveview.ErrorListenerImpl
import app.liveness.capture.LiveControls
import app.liveness.capture.LiveView
import liveness2.LivenessSession
import resources.R
import rules.RulesLoader
import brasalor.LivenessSettings
import brasalor.UiCustomization
import app.upload.UploadRequest
import util.digest
import util.isNetworkAvailable

/**
 * Session is a class responsible for handling rounds, working with media storage, etc, is tightly
 * coupled with [detector].
 */
abstract class BaseLivenessSession(
    val livenessView: LiveView,
    private val coroutineScope: LifecycleCoroutineScope,
    private val config: LivenessSettings,
    private val launchMode: LaunchMode,
    private val logTag: String,
    private val podiumRulesFactory: (Context, LivenessSettings, PureLiveAction) -> LivenessSession,
    private val ozLogger: Logger2,
    private val fileHelper: MediaFiles,
    private val nativeLibWrapper: NativeLibWrapper,
) : LiveControls, ErrorListener {

    /**
     * Wires the defaults: the fixed log tag, the LivenessSession constructor reference as the
     * detector factory, and the Logger2, MediaFiles and NativeLibWrapper objects.
     */
    constructor(
        livenessView: LiveView,
        coroutineScope: LifecycleCoroutineScope,
        config: LivenessSettings,
        launchMode: LaunchMode,
    ) : this(
        livenessView,
        coroutineScope,
        config,
        launchMode,
        "PureLiveLivenessSDK",
        ::LivenessSession,
        Logger2,
        MediaFiles,
        NativeLibWrapper,
    )

    companion object {
        // Shared by every session in the process. The first start skips creating a logger session
        // id, and each later start creates a fresh one.
        @Deprecated("")
        var firstLaunch = true
    }

    /**
     * Assigned only by start; names from this list go into every analytics payload.
     */
    var actions: List<PureLiveAction> = emptyList()
        private set
    /**
     * Starts at -1 so that the first advanceAction moves it to 0.
     */
    private var actionIndex: Int = -1
    /**
     * Registered in the SDK as a weak reference in start. It is cleared in onDestroy only if it is
     * still the registered instance.
     */
    val cancelable = CancelAction(this)

    /**
     * getOrNull yields null both before start (index -1) and once the index passes the last
     * action; advanceAction treats that null as the end of the sequence.
     */
    val currentAction: PureLiveAction?
        get() = actions.getOrNull(actionIndex)

    /**
     * Used only when start detects a virtual environment.
     */
    private val failureCode = 33
    /**
     * Filled in action order by onMediaRecorded and handed to the view after the last action.
     */
    private val mediaList = arrayListOf<PureLiveAbstractMedia>()

    /**
     * Created on first access rather than during construction.
     */
    internal val cameraInfo by lazy {
        ImageConverter(this)
    }

    /**
     * Property initializers run in declaration order, so appContext and the fields below are not
     * yet set while FrameHandler is being constructed.
     */
    protected val frameHandler = FrameHandler(this)

    /**
     * Captured once and reused for detector creation, media file paths and asset reads.
     */
    val appContext = livenessView.requireContext()

    /**
     * Set in start. When true, successful captures are replaced by a copy of the bundled
     * placeholder video before their digest is taken.
     */
    private var emulatorDetected = false

    /**
     * Start time of the current action
     */
    internal var startTime: Long = 0

    /**
     * Holds the online license verification. It is awaited only after all actions finish and is
     * cancelled in onDestroy.
     */
    private var pendingResult: Deferred<Result<Unit>>? = null

    /**
     * Collects the current detector's events. It is cancelled on every advance so that a previous
     * detector cannot keep feeding handleEvent.
     */
    private var eventsJob: Job? = null

    /**
     * Reset to 0 whenever a new action starts and incremented on each Timeout; it is compared with
     * singleCount.
     */
    var attemptCount = 0

    /**
     * startAction does not reset this counter, so it accumulates timeouts across all actions and
     * is compared with commonCount.
     */
    var timeoutCount = 0

    /**
     * Replaced in startAction; the old instance is released only after the new one is built.
     */
    var detector: LivenessSession? = null
        private set

    /**
     * Upload of the video recorded for the last failed action
     */
    private var recordingTask: PureLiveAbstractOperation? = null

    /**
     * Read when a video is reported recorded and by handleActionFailure, which renames it for
     * upload.
     */
    var videoFile: File? = null
    lateinit var orientation: ImageConverter.Rotation
    lateinit var videoSize: Size

    /**
     * Falls back to 240x320 when there is no detector yet or it has no settings.
     */
    val frameSize: Size
        get() = detector?.settings?.frameSize ?: Size(240, 320)

    /**
     * Remaining counts are limit minus used. For example, singleCount 3 with attemptCount 1 gives
     * 2 and 3, and commonCount 5 with timeoutCount 2 gives 3 and 5. All four values are null when
     * attemptsSettings is null.
     */
    fun buildTimeouts(): AnalyticsEvent.AnalyticsPayload.AttemptsSettings {
        val timeoutAttempts = config.attemptsSettings?.singleCount?.minus(attemptCount)
        val attempts = config.attemptsSettings?.singleCount
        val timeailureAttempts = config.attemptsSettings?.commonCount?.minus(timeoutCount)
        val timeailures = config.attemptsSettings?.commonCount

        return AnalyticsEvent.AnalyticsPayload.AttemptsSettings(
            timeoutAttempts, attempts, timeailureAttempts, timeailures
        )
    }

    /**
     * The steps run in this order: session id, environment checks, cancel registration, license
     * check, the onPrepare hook, then the first action.
     */
    final override fun start(context: Context, actions: List<PureLiveAction>) {
        if (firstLaunch) {
            firstLaunch = false
        } else {
            // Each start after the first gets a new random session id in the logger.
            val sessionId = UUID.randomUUID().toString()
            ozLogger.startSession(sessionId)
            ozLogger.sessionId = sessionId
        }
        this.actions = actions

        // The last check counts dot-separated parts. For package a.b.c with filesDir
        // /data/user/0/a.b.c/files, both split into 3 parts, so the check does not trigger; an
        // extra dot in the path would trigger it.
        fun isVirtualEnvironment(): Boolean {
            return nativeLibWrapper.isRunningInVirtualEnvironment(context.filesDir) ||
                    context.filesDir.path.contains("999") ||
                    context.filesDir.path.split(".").size > context.packageName.split(".").size
        }

        // Returns before any action, license check or cancel registration takes place.
        if (isVirtualEnvironment()) {
            livenessView.finishWithCode(failureCode, message = "Virtual environment detected")
            return
        }

        // Combines build properties, the installer package name, a shared-folder path and the
        // Wi-Fi SSID. The SSID lookup is wrapped so that any Throwable counts as not an emulator.
        fun isEmulator(): Boolean {
            return (Build.MANUFACTURER.contains("Genymotion")
                    || Build.MANUFACTURER.contains("Genymobile")
                    || Build.MODEL.contains("google_sdk")
                    || Build.MODEL.contains("sdk_gphone64_x86_64")
                    || Build.MODEL.lowercase(Locale.getDefault()).contains("droid4x")
                    || Build.MODEL.contains("Emulator")
                    || Build.MODEL.contains("Android SDK built for x86")
                    || Build.HARDWARE == "goldfish"
                    || Build.HARDWARE == "vbox86"
                    || Build.HARDWARE.lowercase(Locale.getDefault()).contains("nox")
                    || Build.FINGERPRINT.startsWith("generic")
                    || Build.PRODUCT == "sdk"
                    || Build.PRODUCT == "google_sdk"
                    || Build.PRODUCT == "sdk_x86"
                    || Build.PRODUCT == "vbox86p"
                    || Build.PRODUCT.lowercase(Locale.getDefault()).contains("nox")
                    || Build.BOARD.lowercase(Locale.getDefault()).contains("nox")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                    ) || context.packageManager.getInstallerPackageName(context.packageName)
                ?.let { it == "com.bluestacks.BstCommandProcessor" } == true
                    || File("/mnt/windows/BstSharedFolder").exists()
                    || try {
                (context.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.connectionInfo?.ssid == "BlueStacks"
            } catch (e: Throwable) {
                false
            }

        }

        // Detection does not stop the session; it only logs an event and switches later captures
        // to the placeholder video.
        emulatorDetected = isEmulator()
        if (emulatorDetected)
            Logger2.logEvent(AnalyticsEvent.AnalyticsAction.EMULATOR_CHECKER, AnalyticsEvent.AnalyticsPayload())

        // The SDK holds only a weak reference, so it does not keep this session alive.
        PureLiveLivenessSDK.cancelableRef = WeakReference(cancelable)

        val sessionManager = PureLiveLivenessSDK.sessionManager
        // With an online license and no network the view is finished with code 23. Otherwise
        // verification starts here and its Deferred is kept.
        if (sessionManager.isOnlineLicense) {
            if (!isNetworkAvailable(context)) {
                livenessView.finishWithCode(23)
            } else {
                pendingResult = sessionManager.verifyOnline()
            }
        }

        onPrepare(context)

        // Moves the index to 0 and starts the first action; with an empty list it finishes
        // straight away.
        advanceAction()
    }

    open fun onPrepare(context: Context) {
    }

    /**
     * A method recording video sample
     */
    @Throws(IOException::class)
    abstract fun startRecording()

    /**
     * Receives "success", "timeout" or a rule's reason. isLast is true only when advanceAction
     * runs past the last action.
     */
    abstract fun finishAction(reason: String?, isLast: Boolean)

    /**
     * Logs a timeout restart and then resets the current detector. The action, attemptCount and
     * event collection stay as they are.
     */
    final override fun restartAction() {
        val eventPayload = AnalyticsEvent.AnalyticsPayload(
            actions = actions.map { it.name }, currentAction = currentAction?.name,
            attempts = buildTimeouts(),
            reason = "timeout"
        )
        ozLogger.logEvent(
            action = AnalyticsEvent.AnalyticsAction.ACTION_RESTART, payload = eventPayload
        )
        startAction(true)
    }

    /**
     * The SDK reference is cleared only if it still points to this session's cancelable, so a
     * newer session's registration is kept.
     */
    override fun onDestroy() {
        if (PureLiveLivenessSDK.cancelableRef?.get() == cancelable) {
            PureLiveLivenessSDK.cancelableRef = null
        }

        // Each cancel has its own try block, so a failure cancelling the upload does not prevent
        // the license check from being cancelled.
        fun safeDestroy() {
            try {
                recordingTask?.cancel()
            } catch (e: Exception) {
                ozLogger.log(logTag, "exception in onDestroy: " + e.message)
            }

            try {
                pendingResult?.cancel()
            } catch (e: Exception) {
                ozLogger.log(logTag, "exception in onDestroy: " + e.message)
            }
        }

        safeDestroy()

    }

    /**
     * Uploads the failed action's recording only when a recording exists, failure upload is
     * enabled and the SDK is ready. Any exception is swallowed by runCatching.
     */
    fun handleActionFailure() {
        runCatching {
            val recordedActionVideoFile = videoFile
            if (recordedActionVideoFile != null && config.isFailureUploadEnabled() && PureLiveLivenessSDK.isReady()) {
                val action = currentAction
                if (action != null) {
                    // The file is named after the current time in milliseconds, so each failure
                    // gets its own file.
                    val videoFile = MediaFiles.getVideoFile(
                        appContext,
                        System.currentTimeMillis().toString()
                    )
                    recordedActionVideoFile.renameTo(videoFile)
                    videoFile.deleteOnExit()

                    // If the rename did not happen the target does not exist, its length reads as
                    // 0, and nothing is uploaded.
                    if (videoFile.length() > 0) {
                        ozLogger.log(
                            logTag,
                            "Action failed: video recorded " +
                                    "${videoFile.name}, " +
                                    "exists ${videoFile.exists()}, " +
                                    "size ${videoFile.length() / 1024} KB"
                        )

                        // A previous upload still in progress is cancelled, so at most one failure
                        // upload is tracked for onDestroy to cancel.
                        recordingTask?.cancel()

                        val r = UploadRequest.Builder().addMedia(
                            PureLiveAbstractMedia.VideoMedia(
                                action.mediaTag,
                                videoFile.absolutePath,
                                null,
                                null
                            )
                        ).addMetaPairs(
                            mapOf(
                                "debug_type" to AnalyticsEvent.AnalyticsAction.ACTION_FAILED.value
                            )
                        ).build()

                        recordingTask = r.start(
                            ErrorListenerImpl(this, videoFile)
                        )
                    }
                }
            }
        }
    }

    /**
     * With two actions the index goes 0, 1 and then 2. At 2 currentAction is null, so the session
     * finishes instead of starting another action.
     */
    fun advanceAction() {
        actionIndex++
        eventsJob?.cancel()
        if (currentAction == null) {
            finishAction("success", true)
            coroutineScope.launch {
                // Waits for the license check if one was started; its result is not inspected
                // before the media is delivered.
                pendingResult?.await()
                livenessView.onMediaCollected(mediaList)
            }
        } else {
            startAction(false)
        }
    }

    /**
     * Logs the start of recording with the A/B test flags; duration is passed through as given.
     */
    fun sendRecordStart(duration: Long?) {
        val eventPayload = AnalyticsEvent.AnalyticsPayload(
            actions = actions.map { it.name }, currentAction = currentAction?.name,
            attempts = buildTimeouts(),
            context = AnalyticsEvent.AnalyticsPayload.Context(abTestFlags = config.abTestFlags)
        )
        ozLogger.logEvent(
            AnalyticsEvent.AnalyticsAction.ACTION_RECORD_START, eventPayload, duration
        )
    }

    fun sendRecordFinish(reason: String?) {
        val eventPayload = AnalyticsEvent.AnalyticsPayload(
            actions = actions.map { it.name }, currentAction = currentAction?.name,
            attempts = buildTimeouts(),
            reason = reason
        )
        ozLogger.logEvent(
            AnalyticsEvent.AnalyticsAction.ACTION_RECORD_FINISH, eventPayload
        )
    }

    /**
     * Returns silently when there is no current action. A new action resets attemptCount, gets a
     * new attempt id and gets a new detector; a restart only resets the existing detector.
     */
    fun startAction(isRestart: Boolean) {
        val action = currentAction ?: return

        if (!isRestart) {
            attemptCount = 0
            ozLogger.attemptId = UUID.randomUUID().toString()
            val newDetector = podiumRulesFactory(
                appContext, config, action
            )
            detector?.release()
            detector = newDetector

            val eventPayload = AnalyticsEvent.AnalyticsPayload(
                actions = actions.map { it.name },
                currentAction = currentAction?.name,
                rulesVersion = detector?.rulesVersion,
                attempts = buildTimeouts()
            )

            ozLogger.logEvent(AnalyticsEvent.AnalyticsAction.ACTION_START, eventPayload)

            // Events are handled on the main thread. onStart sets the frame scale before the first
            // event arrives, using 0.6 when there is no detector.
            eventsJob = coroutineScope.launch(Dispatchers.Main) {
                newDetector.stageEventFlow.onStart {
                    livenessView.setFrameScale(detector?.frameScale() ?: 0.6f)
                }.collect { handleEvent(it) }
            }
        } else {
            detector?.reset()
        }
    }

    /**
     * Handle any errors
     */
    final override fun onError(throwable: Throwable) {
        // The report is the message, or an empty string when there is none, followed by one stack
        // frame per line.
        val report = (throwable.message ?: "") + "\n" + throwable.stackTrace.joinToString("\n")
        ozLogger.log(logTag, report)
        ozLogger.reportError(report)
        PureLiveLivenessSDK.currentSettings().errorListener?.onError(throwable)
        // Finishes with code 5 for an IllegalStateException whose message mentions CameraDevice,
        // and with 3 otherwise. The message falls back to the exception's simple class name.
        livenessView.finishWithCode(
            if (throwable is java.lang.IllegalStateException && throwable.message?.contains(
                    "CameraDevice"
                ) == true
            ) {
                5
            } else {
                3
            }, null, throwable.message ?: throwable.javaClass.simpleName
        )
    }

    fun onMediaRecorded(media: PureLiveAbstractMedia, file: File) {
        // Media is added before advanceAction, so the final action's media is already in the list
        // when it is delivered.
        mediaList.add(media)
        // The file size is read and logged off the main thread.
        coroutineScope.launch(Dispatchers.IO) {
            ozLogger.log(logTag, "Media file ${file.name} stored, size ${file.length() / 1024} KB")
        }
        currentAction?.let {
            Logger2.logEvent(
                AnalyticsEvent.AnalyticsAction.ACTION_FINISH, AnalyticsEvent.AnalyticsPayload(currentAction = it.name), null
            )
        }
        advanceAction()
    }

    /**
     * Handle with face recognition events
     */
    fun handleEvent(c: Outcome) {
        // Every event is dropped while the session is paused.
        if (isPaused()) return
        when (c) {
            Outcome.Idle -> {
            }

            Outcome.NotReady -> {
                livenessView.setReady(false)
                livenessView.showHint(R.string.hint_not_ready, null)
            }

            Outcome.Ready -> {
                livenessView.setReady(true)
                livenessView.showHint(R.string.hint_ready, null)
            }

            is Outcome.Hint -> {
                livenessView.setReady(false)
                livenessView.showHint(c.text, c.args)
            }

            is Outcome.Restart -> {
                livenessView.setReady(false)
                if (currentAction == PureLiveAction.Scan) livenessView.stopScan()

                val rule = c.rule

                livenessView.showHint(rule?.hint ?: R.string.hint_restart, null)

                livenessView.setFrameScale(detector?.frameScale() ?: 0.6f)

                finishAction(rule?.reason, false)

                handleActionFailure()
            }

            Outcome.RecordingStart -> {
                System.currentTimeMillis()
                livenessView.setReady(true)
                currentAction?.hint?.let { c ->
                    livenessView.showHint(c.text, c.args)
                }
                livenessView.setFrameScale(detector?.frameScale() ?: 0.6f)

                if (currentAction == PureLiveAction.Scan) {
                    livenessView.startScan()
                }

                // OneShot actions only log the record start; every other action calls the
                // subclass's startRecording.
                if (currentAction == PureLiveAction.OneShot) {
                    sendRecordStart(null)
                } else {
                    startRecording()
                }
            }

            is Outcome.Success -> {
                // If saving the bitmap yields no file, the event is handled as Restart(null)
                // instead.
                val imageSet: File? = fileHelper.saveBitmaps(appContext, listOf(c.bitmap))
                imageSet?.let {
                    finishAction("success", false)

                    // On emulators the real capture is replaced with the bundled placeholder video
                    val f = if (emulatorDetected) {
                        // The saved image set is deleted and a new .mp4 is filled with the
                        // placeholder asset; the digest is then taken of that replacement.
                        it.delete()
                        MediaFiles.getVideoFile(appContext, UUID.randomUUID().toString() + ".mp4")
                            .apply {
                                FileOutputStream(this).use { fos ->
                                    appContext.assets.open("placeholder.mp4").use { input -> input.copyTo(fos) }
                                }
                            }
                    } else it

                    val media = PureLiveAbstractMedia.ShotSetMedia(
                        mediaTag = PureLiveMediaTag.VideoSelfieOneShot,
                        absolutePath = f.absolutePath,
                        digest = digest(f, "SHA-256")
                    )

                    ozLogger.log(
                        logTag,
                        "Shot set record success: file ${it.name}" +
                                " exists ${it.exists()}, " +
                                "size ${it.length() / 1024} KB"
                    )

                    // The original file is passed along and used only for the size log.
                    onMediaRecorded(media, it)
                } ?: handleEvent(Outcome.Restart(null))
            }

            Outcome.VideoRecorded -> {
                val video = videoFile
                // A missing or empty recording is handled as Restart(null).
                if (video != null && video.exists() && video.length() > 0) {
                    finishAction("success", false)

                    // On emulators the real recording is replaced with the bundled placeholder video
                    val f = if (emulatorDetected) {
                        video.runCatching {
                            runCatching {
                                video.delete()
                            }
                        }

                        MediaFiles.getVideoFile(appContext, UUID.randomUUID().toString() + ".mp4")
                            .apply {
                                FileOutputStream(this).use { fos ->
                                    appContext.assets.open("placeholder.mp4").use { input -> input.copyTo(fos) }
                                }
                            }
                    } else video

                    val videoMedia = PureLiveAbstractMedia.VideoMedia(
                        mediaTag = currentAction?.mediaTag ?: PureLiveMediaTag.Blank,
                        absolutePath = f.absolutePath,
                        digest = digest(f, "SHA-256")
                    )
                    var media: PureLiveAbstractMedia = videoMedia

                    // Adds a best-shot frame when possible; any failure keeps the plain video
                    // media.
                    runCatching {
                        val detector = detector ?: return@runCatching
                        val duration = detector.durationMs
                        val retriever = MediaMetadataRetriever()
                        val bitmap = try {
                            retriever.setDataSource(f.absolutePath)
                            val totalDuration = retriever.extractMetadata(
                                MediaMetadataRetriever.METADATA_KEY_DURATION
                            )?.toLong() ?: 0
                            // getFrameAtTime takes microseconds, so both millisecond values are
                            // multiplied by 1000. For example, durationMs 1500 in a 4000 ms file
                            // picks 1,500,000 µs.
                            retriever.getFrameAtTime(
                                minOf(duration * 1000L, totalDuration * 1000L)
                            )
                        } finally {
                            // The retriever is released even when reading the file throws.
                            retriever.release()
                        }
                        if (bitmap != null) {
                            media = videoMedia.copy(
                                bestShotPath = MediaFiles.saveBitmap(appContext, bitmap)
                            )
                        }
                    }

                    ozLogger.log(
                        logTag,
                        "Video record success: file ${video.name}" + " exists ${video.exists()}, " + "size ${video.length() / 1024} KB"
                    )

                    onMediaRecorded(media, video)
                } else handleEvent(Outcome.Restart(null))
            }

            Outcome.Completed -> {
                // Progress is set to full.
                livenessView.setProgress(1f)
            }

            Outcome.Cancelled -> {
                detector?.release()
                // The detector is released before the view is finished with code 12.
                livenessView.finishWithCode(12)
            }

            Outcome.Timeout -> {
                detector?.reset()
                // Both counters rise on every timeout, and a retry is offered only while both stay
                // below their limits; a missing limit counts as unlimited. For example, with
                // singleCount 2 the first timeout retries and the second finishes with code 4.
                attemptCount++
                timeoutCount++

                if (timeoutCount < (config.attemptsSettings?.commonCount ?: Int.MAX_VALUE) &&
                    attemptCount < (config.attemptsSettings?.singleCount ?: Int.MAX_VALUE)
                ) {
                    finishAction("timeout", false)
                    handleActionFailure()
                    livenessView.showRetry()
                } else {
                    livenessView.finishWithCode(4)
                }
            }

            is Outcome.Failure -> {
                // The failure's error message is passed to the view.
                livenessView.finishWithCode(3, message = c.error.message)
            }
        }
    }

    /**
     * Logs the camera resolutions and then a check-start event describing the display, camera
     * sensor and lens, and session context.
     */
    fun sendStartEvent(
        context: Context,
        sensorOrientation: Int,
        selectedFocus: SizeF?,
        availableFocal: FloatArray?,
        videoSize: Size,
        outputSizes: Array<Size>,
        cameraApi: Boolean = false,
        timeout: Long? = null,
    ) {
        val wm = context.getSystemService(
            /* name = */ Context.WINDOW_SERVICE
        ) as WindowManager
        val displaySize = Size(
            /* width = */ context.resources.displayMetrics.widthPixels,
            /* height = */ context.resources.displayMetrics.heightPixels
        )

        ozLogger.logEvent(
            action = AnalyticsEvent.AnalyticsAction.CAMERA_RESOLUTIONS, payload = AnalyticsEvent.AnalyticsPayload(
                resolutions = outputSizes.map {
                    // Each resolution is formatted as width x height, for example 1920x1080.
                    buildString {
                        append(it.width)
                        append('x')
                        append(it.height)
                    }
                }
            ))

        val currentRotation = wm.defaultDisplay.rotation
        // When the selector reports swapped dimensions, the sensor's width and height are
        // exchanged so that the pair follows the display orientation.
        val swappedDimensions = CameraSizeSelector.isDimensionSwapped(
            sensorOrientation = sensorOrientation,
            displayRotation = currentRotation
        )

        val sensorSizePx = selectedFocus?.let {
            if (swappedDimensions) {
                Pair(it.height, it.width)
            } else {
                Pair(it.width, it.height)
            }
        }

        val focalLengthsPx = availableFocal?.toList() ?: emptyList()

        // Horizontal and vertical view angles in degrees for each focal length
        val lensViewAnglesDeg = sensorSizePx?.let {
            // The view angle is 2·atan(size / (2·focal length)) in degrees, with size and focal
            // length in the same unit. For example, width 6.4 with focal length 4.0 gives
            // 2·atan(0.8) ≈ 77.3°.
            focalLengthsPx.map { focalLength ->
                Pair(
                    (atan(
                        sensorSizePx.first / (focalLength * 2)
                    ) * 2 * 180f / Math.PI).toFloat(), (2 * atan(
                        sensorSizePx.second / (focalLength * 2)
                    ) * 180f / Math.PI).toFloat()
                )
            }
        }

        ozLogger.log(
            logTag, "  displaySize - $displaySize"
        )
        ozLogger.log(logTag, "  videoSize - $videoSize")
        ozLogger.log(logTag, "  previewSize - $previewSize")

        // isDebug is the inverse of secure, and isUiCustom is true when uiConfig differs from a
        // default UiCustomization. releaseVersion and sdkVersion are both read from RulesLoader.
        val eventPayload =
            AnalyticsEvent.AnalyticsPayload(
                actions = actions.map { it.name },
                configVersion = "podium",
                rules = listOf("podium_lite 0008"),
                releaseVersion = RulesLoader.readVersion(context = context),
                metrics = AnalyticsEvent.AnalyticsPayload.Metrics(
                    displaySize = AnalyticsEvent.AnalyticsPayload.Metrics.Size(displaySize.width, displaySize.height),
                    videoSize = AnalyticsEvent.AnalyticsPayload.Metrics.Size(videoSize.width, videoSize.height),
                    previewSize = AnalyticsEvent.AnalyticsPayload.Metrics.Size(
                        previewSize?.width ?: 0,
                        previewSize?.height ?: 0
                    ),
                    sensorSize = sensorSizePx?.let { AnalyticsEvent.AnalyticsPayload.Metrics.Point(it.first, it.second) },
                    focalLengths = focalLengthsPx,
                    viewAngles = lensViewAnglesDeg?.map {
                        AnalyticsEvent.AnalyticsPayload.Metrics.Point(it.first, it.second)
                    },
                    supportedEncoders = VideoEncoder.supportedEncoders
                ),
                camera2 = cameraApi,
                context = AnalyticsEvent.AnalyticsPayload.Context(
                    abTestFlags = config.abTestFlags,
                    isDebug = !config.secure,
                    launchMode = launchMode,
                    licenseType = PureLiveLivenessSDK.sessionManager.licenseType,
                    camera2 = cameraApi,
                    isUiCustom = config.uiConfig != UiCustomization(),
                    localization = config.localizationCode?.locale?.toLanguageTag(),
                    sdkVersion = RulesLoader.readVersion(context = context),
                ))
        // The caller's timeout is logged as the event's duration.
        ozLogger.logEvent(
            action = AnalyticsEvent.AnalyticsAction.CHECK_START, payload = eventPayload, duration = timeout
        )

    }
}
