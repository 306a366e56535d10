/*
 * Runs a camera-based document capture screen: it binds a CameraX preview and frame analyzer,
 * sends throttled frames to a DocumentScanner, and turns each detected document class into a
 * capture, a feedback message or a frame color change. Captured images, progress and errors are
 * reported through DocumentReaderSDK calls. The captureBusy flag gates the analyzer: it starts
 * true, startScanning clears it, and each capture sets it again. captureStage tracks the ID card
 * side, and because the face crop runs asynchronously, finishScan may defer the final COMPLETE
 * report until faceCropListener fires. onCreate, onViewCreated and onResume must run before
 * scanning starts, since they set the processor, views, mask rect and localized resources.
 */
package com.fenvabex.mdr.scanner

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Insets
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Size
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.g0_2
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import annotations.ColorResource
import annotations.StringResource
import com.fenvabex.mdr.DocumentReaderSDK
import com.fenvabex.mdr.MDROutput
import com.fenvabex.mdr.enums.DocumentType
import com.fenvabex.mdr.enums.FeedbackStatus
import app.android.ContextCompatHelper
import contracts.ResultContracts
import app.tflite.DetectionResult
import app.imageutil.DocLogger
import res.R
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Implements the ScannerPage operations startScanning, captureDocumentImage and getOverlayView,
 * which the SDK side calls to drive the scan and reach the overlay container.
 */
class DocumentScannerFragment : Fragment(), ScannerPage {
    //Data related
    private lateinit var documentType: DocumentType

    /**
     * Encoded images from ImageEncoder.encode. frontImage holds the ID front or the single
     * passport or visa page, and all three are sent together in MDROutput.
     */
    private var frontImage: String? = null
    private var backImage: String? = null
    private var faceImage: String? = null

    //Detection results
    private var frontPredictions: DetectionResult? = null
    /**
     * Kept so that isSideMismatch can compare the front and back classes. It dereferences both
     * with !!, so it is only reached after both have been set.
     */
    private var backPredictions: DetectionResult? = null

    // save/restore states
    private var isRestored: Boolean = false
    /**
     * onSaveInstanceState writes this key as true. When it is present, onCreate skips
     * initialization and onResume reports a timeout instead of requesting the camera.
     */
    private val stateKey: String = "instance_reload"

    /**
     * Set by setLocale in onResume. getLocalizedString reads it, so feedback shown before onResume
     * would hit an uninitialized lateinit.
     */
    private lateinit var localizedResources: Resources

    // UI related
    private lateinit var previewMaskRect: RectF
    /**
     * Built by initHintAnimation during bindViews and started on the hint image by showHintImages.
     */
    private lateinit var alphaAnimation: Animation

    //Views
    private lateinit var cameraPreview: PreviewView
    private lateinit var cvFrameBorder: CardView
    private lateinit var ivHintImage: ImageView
    private lateinit var vOverlay: FrameLayout
    private lateinit var ivMaskFrame: ImageView
    private lateinit var flContent: FrameLayout

    //Timers
    private var timeoutTimer: Timer? = null

    //Models
    private lateinit var documentProcessor: DocumentScanner

    //Camera X
    private val analysisExecutor: ExecutorService = Executors.newFixedThreadPool(4)
    private var cameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null

    /**
     * select back camera as a default
     */
    private val cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    // scanning related
    private var currentFrameColor: Int = R.color.frame_default
    /**
     * Starts at 1 for an ID card when readMRZPageOnly is set, so only the back side is captured.
     * It drives getCaptureMode and the scanner state number (1 or 2).
     */
    private var captureStage: Int = -1 // -1 = front, 1 = back

    /**
     * Starts true so the analyzer drops every frame until startScanning releases it.
     */
    private var captureBusy: Boolean = true
    private var lastAnalysisTime: Long = System.currentTimeMillis()

    /**
     * The analyzer accepts a frame only if more than 10 ms have passed since the last accepted
     * one. For example, after accepting a frame at t=0, a frame at t=5 is dropped and one at t=12
     * is processed.
     */
    private val analysisIntervalMs: Int = 10

    /**
     * updateFeedback forwards a message only when it differs from this one, so consecutive frames
     * with the same hint send it once.
     */
    private var lastFeedback: String = ""

    // check whether face crop is finished
    private var faceCropRunning: Boolean = false
    /**
     * Set by finishScan when the face crop is still running. faceCropListener then sends the
     * COMPLETE result instead.
     */
    private var notifyPending: Boolean = false

    //callback when face crop is finished
    private val faceCropListener = object : FaceCropper.FaceCropCallback {
        // Clears faceCropRunning before checking notifyPending. A null bitmap leaves faceImage
        // unchanged, so the result can carry a null face image.
        override fun onFaceCropped(croppedFaceBitmap: Bitmap?) {
            DocLogger.debug("faceCropListener-> face crop process completed.")
            faceCropRunning = false

            if (croppedFaceBitmap != null) faceImage = ImageEncoder.encode(croppedFaceBitmap)

            if (notifyPending) {
                DocLogger.debug("faceCropListener-> notify client is pending, sending result to client.")
                DocumentReaderSDK.notifyClient(
                    FeedbackStatus.COMPLETE,
                    MDROutput(frontImage, backImage, faceImage),
                    "Success"
                )
            }
        }
    }

    /**
     * Registered during construction, as the Activity Result API requires. A grant starts the
     * camera and the timeout, then reports stage 1 for the front or 2 for the back.
     */
    private val permissionLauncher =
        registerForActivityResult(ResultContracts.PermissionRequest()) { isGranted ->
            if (isGranted) {
                DocLogger.debug("Camera permission granted.")
                startCamera()
                startTimeoutTimer()

                DocumentReaderSDK.notifyScannerState(
                    documentType,
                    if (captureStage == -1) 1 else 2
                )
            } else {
                DocLogger.debug("Camera permission denied.")
                cancelTimeoutTimer()
                DocumentReaderSDK.notifyClient(
                    FeedbackStatus.ERROR, null, "Camera permission denied."
                )
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DocLogger.debug("invoked")

        savedInstanceState?.let {
            isRestored = it.getBoolean(stateKey, false)
        }

        // On a restored instance, documentType and documentProcessor stay uninitialized. The !!
        // calls throw if the SDK has no document type or model manager.
        if (!isRestored) {
            documentType = DocumentReaderSDK.documentType!!

            // MRZ-only ID cards skip the front stage entirely.
            if (documentType == DocumentType.ID_CARD && DocumentReaderSDK.readMRZPageOnly) {
                captureStage = 1
            }

            documentProcessor = DocumentScanner(DocumentReaderSDK.tfLiteModelManager!!)
        }
    }

    override fun onResume() {
        super.onResume()
        DocLogger.debug("invoked")

        if (DocumentReaderSDK.documentType != null) {
            setLocale(DocumentReaderSDK.locale)

            // When not restored, every resume relaunches the permission request. A grant therefore
            // calls startCamera again, which first unbinds any earlier binding.
            if (!isRestored) permissionLauncher.launch(Manifest.permission.CAMERA)
            else DocumentReaderSDK.notifyClient(
                FeedbackStatus.TIMEOUT, null, "Timeout reached."
            )

        } else {
            DocLogger.debug("onResume-> documentType is null somehow: unknown scenario")

            DocumentReaderSDK.notifyClient(
                FeedbackStatus.ERROR, null, "Invalid document configuration."
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        DocLogger.debug("invoked")
        return inflater.inflate(R.layout.fragment_document_scanner, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DocLogger.debug("invoked")

        savedInstanceState?.let {
            isRestored = it.getBoolean(stateKey, false)
        }

        // bindViews must run first because the later steps read the bound views. The mask is drawn
        // after resizeContentLayout, so it is measured against the resized content.
        bindViews(view)
        logViewReady()
        resizeContentLayout()
        setupPreviewMask()
        resetContentPadding()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks any recreated instance as restored, which makes onCreate and onResume take the
        // timeout path.
        outState.putBoolean(stateKey, true)
    }

    override fun onPause() {
        super.onPause()
        DocLogger.debug("invoked")
    }

    override fun onStop() {
        DocLogger.debug("invoked")
        // Stops a backgrounded scanner from reporting a timeout. The timer is started again on the
        // next permission grant.
        cancelTimeoutTimer()
        super.onStop()
    }

    override fun onDestroyView() {
        DocLogger.debug("invoked")
        super.onDestroyView()
    }

    override fun onDestroy() {
        DocLogger.debug("invoked")
        // The executor is shut down after the unbind is posted. Queued analyses may still finish,
        // but no new tasks are accepted.
        stopCamera()
        analysisExecutor.shutdown()
        super.onDestroy()
    }

    //// *** Scanning control *** ////

    override fun startScanning() {
        DocLogger.debug("invoked")
        showHintImages()

        // When switching to the back side of a two-sided ID, the prompt and the default color are
        // reset first. The analyzer is then released 200 ms later instead of immediately.
        if (captureStage == 1 && !DocumentReaderSDK.readMRZPageOnly) {
            showMessage(R.string.capture_prompt)
            updateFrameColor(R.color.frame_default)
            // release the analyzer shortly after switching to the back side
            Handler(Looper.getMainLooper()).postDelayed({ captureBusy = false }, 200L)
        } else captureBusy = false
    }

    override fun captureDocumentImage() {
        DocLogger.debug("invoked")

        // A manual capture is allowed only while the analyzer is released. Setting captureBusy
        // stops automatic detection, and the flag stays set afterwards. The preview bitmap is read
        // on the UI thread.
        if (!captureBusy) {
            captureBusy = true
            requireActivity().runOnUiThread {
                val bitmap = cameraPreview.bitmap
                if (bitmap != null) {
                    showMessage(R.string.capture_prompt)
                    DocumentReaderSDK.notifyCapture(bitmap, getCaptureMode())
                } else DocLogger.debug("captureDocumentImage-> bitmap from camera preview is null.")
            }
        } else DocLogger.debug("captureDocumentImage-> invoke DocumentReaderSDK.go() before capturing document.")
    }

    //// *** Timeout timer *** ////

    private fun startTimeoutTimer() {
        DocLogger.debug("invoked (with timeout ${DocumentReaderSDK.timeoutInSec} secs)")

        // A timeout of 0 disables the timer.
        if (DocumentReaderSDK.timeoutInSec == 0L) return

        // Any earlier timer is cancelled so repeated grants don't stack timeouts. The delay is
        // given in milliseconds, so 30 seconds becomes 30000. The task runs on the Timer's own
        // thread and reports only while the fragment is visible.
        timeoutTimer?.cancel()
        timeoutTimer = Timer()
        timeoutTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (isVisible) DocumentReaderSDK.notifyClient(
                    FeedbackStatus.TIMEOUT, null, "Timeout reached."
                )
                else DocLogger.debug("timeout reached: but fragment is not visible")
            }
        }, DocumentReaderSDK.timeoutInSec * 1000)
    }

    private fun cancelTimeoutTimer() {
        DocLogger.debug("invoked")
        timeoutTimer?.cancel()
    }

    //// *** Feedback messages *** ////

    private fun showMessage(@StringResource resourceId: Int) {
        // Called from analysis threads, so the update is moved to the UI thread. When the fragment
        // is detached, activity is null and the message is dropped.
        activity?.runOnUiThread { updateFeedback(resourceId) }
    }

    private fun updateFeedback(@StringResource resourceId: Int) =
        updateFeedback(getLocalizedString(resourceId))

    private fun updateFeedback(message: String) {
        // Messages arriving after detach are dropped, and repeats of the last message are
        // suppressed.
        if (isAdded && lastFeedback != message) {
            lastFeedback = message
            DocumentReaderSDK.notifyScannerFeedback(message)
        }
    }

    private fun getLocalizedString(@StringResource resourceId: Int) = localizedResources.getString(resourceId)

    //// *** CameraX setup *** ////

    private fun startCamera() {
        DocLogger.debug("invoked")

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            // The listener runs on the main executor after the future completes, so get() does not
            // block.
            cameraProvider = cameraProviderFuture.get()
            try {
                // Clears any earlier binding before both use cases are bound together to this
                // fragment's lifecycle. A failure is reported as an ERROR.
                cameraProvider?.unbindAll()

                val preview = createPreviewUseCase()
                val analysis = createImageAnalysis()

                val useCaseGroup = UseCaseGroup.Builder().apply {
                    addUseCase(preview)
                    addUseCase(analysis)
                }.build()

                camera =
                    cameraProvider?.bindToLifecycle(this@DocumentScannerFragment, cameraSelector, useCaseGroup)

            } catch (ex: Exception) {
                // A binding failure is logged and reported to the client as an error.
                DocLogger.debugWithException("Use case binding failed", ex)
                DocumentReaderSDK.notifyClient(
                    FeedbackStatus.ERROR, null, "Camera could not be started."
                )
            }
        }, ContextCompatHelper.getMainExecutor(requireContext()))
    }

    private fun stopCamera() {
        DocLogger.debug("invoked")

        // Unbinding is posted to the UI thread because stopCamera is also reached from the
        // analyzer thread through handleDetectedDocument.
        if (activity != null) requireActivity().runOnUiThread { cameraProvider?.unbindAll() }
        else DocLogger.forceDebug("$this not attached to an activity.")
    }

    private fun createPreviewUseCase(): Preview {
        DocLogger.debug("invoked")

        // targetResolution index 0 is passed as the width and index 1 as the height of the Size.
        // The analysis use case uses the same values.
        val preview = Preview.Builder().o(
            Size(
                ScanConfig.targetResolution[0], ScanConfig.targetResolution[1]
            )
        ).build()

        // Frames are rendered into the PreviewView, whose bitmap captureDocumentImage later reads.
        preview.setSurfaceProvider(cameraPreview.surfaceProvider)

        return preview
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun createImageAnalysis(): ImageAnalysis {
        DocLogger.debug("invoked")

        val imageAnalysis = ImageAnalysis.Builder().o(
            Size(
                ScanConfig.targetResolution[0], ScanConfig.targetResolution[1]
            )
        ).C(0)
            .P(2).build().also {
                // Frames skipped because the analyzer is busy or inside the interval are closed at
                // once so CameraX can deliver the next one. Accepted frames are not closed here;
                // handleDetectedDocument closes them.
                it.setAnalyzer(analysisExecutor) { imageProxy ->
                    if (!captureBusy && System.currentTimeMillis() - lastAnalysisTime > analysisIntervalMs) {
                        lastAnalysisTime = System.currentTimeMillis()
                        // activity?.run skips processing once the fragment is detached.
                        activity?.run {
                            documentProcessor.beginFrame()
                            processFrame(imageProxy)
                        }
                    } else imageProxy.close()
                }
            }

        return imageAnalysis
    }

    //// *** Frame detection *** ////

    @g0_2
    private fun processFrame(imageProxy: ImageProxy) {
        // detect receives the preview size and the mask rect set by drawPreviewMask. Its three
        // callbacks report feedback with a frame color, a detected document, and an overlay
        // drawable, which is set on the UI thread.
        documentProcessor.detect(imageProxy,
            cameraPreview.width,
            cameraPreview.height,
            previewMaskRect,
            { resourceId, colorId ->
                showMessage(resourceId)
                updateFrameColor(colorId)
            },
            { frame, cls, predictions ->
                handleDetectedDocument(frame, cls, imageProxy, predictions)
            },
            { bmdDrawable ->
                activity?.runOnUiThread {
                    vOverlay.background = bmdDrawable
                }
            })
    }

    //// *** Document capture *** ////

    private fun handleDetectedDocument(
        bitmap: Bitmap, docClass: String, imageProxy: ImageProxy, docPredictions: DetectionResult
    ) {
        DocLogger.debug("invoked")

        // Each non-capturing branch shows a hint, falls through to set the error color, and then
        // closes the frame at the end.
        when (documentType) {
            DocumentType.ID_CARD -> {
                when (docClass) {
                    "ARE-Old_front", "ARE-New_front" -> {
                        // The front side is accepted only at stage -1. A capture starts the face
                        // crop, stores the image and predictions, and moves to stage 1.
                        // captureBusy stays set until startScanning is called again for the back
                        // side. The early return skips the error color.
                        if (captureStage == -1) {
                            showMessage(R.string.done)
                            runFaceCrop(bitmap)
                            updateFrameColor(R.color.frame_success)
                            vibrate()
                            DocumentReaderSDK.notifyCapture(bitmap, getCaptureMode())

                            captureBusy = true
                            captureStage = 1
                            frontImage = ImageEncoder.encode(bitmap)
                            frontPredictions = docPredictions

                            cancelCaptureHint()
                            DocumentReaderSDK.notifyScannerState(
                                documentType, 2
                            )

                            imageProxy.close()
                            return
                        } else showMessage(R.string.front_detected)
                    }
                    "ARE-Old_back", "ARE-New_back" -> {
                        // the back side is only accepted once the front side was captured
                        if (captureStage == 1) {
                            backPredictions = docPredictions

                            // The check is skipped for MRZ-only scans, which have no front
                            // predictions. For example, a front of ARE-New_front and a back of
                            // ARE-Old_back is a mismatch, so same_side is shown and the analyzer
                            // keeps running.
                            if (!DocumentReaderSDK.readMRZPageOnly && isSideMismatch()) {
                                showMessage(R.string.same_side)
                            } else {
                                captureBusy = true
                                vibrate()

                                handleCapturedPage(bitmap)
                                imageProxy.close()
                                return
                            }
                        } else showMessage(R.string.back_detected)
                    }
                    else -> showMessage(R.string.position_document_in_frame)
                }

                updateFrameColor(R.color.frame_error)
            }
            DocumentType.PASSPORT -> {
                // The face crop starts before handleCapturedPage, so faceCropRunning is already
                // true when finishScan checks it.
                if (docClass == "Passport") {
                    captureBusy = true
                    runFaceCrop(bitmap)
                    vibrate()

                    handleCapturedPage(bitmap)
                    imageProxy.close()
                    return
                } else showMessage(R.string.passport_detected)

                updateFrameColor(R.color.frame_error)
            }
            DocumentType.VISA -> {
                // Visa pages are finished here directly, because handleCapturedPage has no visa
                // branch.
                if (docClass == "Visa") {
                    captureBusy = true
                    runFaceCrop(bitmap)
                    vibrate()
                    stopCamera()

                    frontImage = ImageEncoder.encode(bitmap)
                    DocumentReaderSDK.notifyCapture(bitmap, getCaptureMode())
                    finishScan(frontImage, null)
                    imageProxy.close()
                    return
                } else showMessage(R.string.visa_detected)

                updateFrameColor(R.color.frame_error)
            }
            else -> {
                showMessage(R.string.position_document_in_frame)
                updateFrameColor(R.color.frame_error)
            }
        }

        // Shared close for the non-capturing paths. The capture paths close and return early, so
        // each frame is closed once in this method.
        imageProxy.close()
    }

    fun runFaceCrop(wholeImageBitmap: Bitmap) {
        DocLogger.debug("runFaceCrop-> face crop started.")
        // The flag is set before the asynchronous crop starts, so a finishScan that follows sees
        // the crop as running. Each call creates a new FaceCropper.
        faceCropRunning = true
        FaceCropper().cropFaceAsync(wholeImageBitmap, faceCropListener)
    }

    private fun isSideMismatch(): Boolean {
        // Any front class other than ARE-New_front counts as ARE-Old, and the back is mapped the
        // same way. For example, ARE-New_front with ARE-New_back gives equal sides, so there is no
        // mismatch.
        val currentSide = if (frontPredictions!!.docClass == "ARE-New_front") "ARE-New" else "ARE-Old"
        val oppositeSide = if (backPredictions!!.docClass == "ARE-New_back") "ARE-New" else "ARE-Old"

        return currentSide != oppositeSide
    }

    private fun handleCapturedPage(bitmap: Bitmap) {
        // The ID card branch stores the back image and sends it together with the front captured
        // earlier. The passport branch stores its single page as the front. Any other type does
        // nothing.
        when (documentType) {
            DocumentType.ID_CARD -> {
                captureBusy = true
                stopCamera()

                backImage = ImageEncoder.encode(bitmap)
                DocumentReaderSDK.notifyCapture(bitmap, getCaptureMode())
                finishScan(frontImage, backImage)
            }
            DocumentType.PASSPORT -> {
                captureBusy = true
                stopCamera()

                frontImage = ImageEncoder.encode(bitmap)
                DocumentReaderSDK.notifyCapture(bitmap, getCaptureMode())
                finishScan(frontImage, null)
            }
            else -> {}
        }
    }

    private fun finishScan(frontImage: String?, backImage: String?) {
        cancelTimeoutTimer()
        cancelCaptureHint()

        // If the face crop is still running, the report is deferred. faceCropListener later sends
        // COMPLETE, built from the fields rather than these parameters.
        if (faceCropRunning) {
            DocLogger.debug("notifyUserDocumentScanStatus-> face crop process is not finished yet!")
            notifyPending = true
        } else DocumentReaderSDK.notifyClient(
            FeedbackStatus.COMPLETE, MDROutput(frontImage, backImage, faceImage), "Success"
        )
    }

    // **** UI *** //
    private fun bindViews(view: View) {
        DocLogger.debug("invoked")

        cameraPreview = view.findViewById(R.id.mdrCameraPreview)
        cvFrameBorder = view.findViewById(R.id.mdrCVFrame)
        ivHintImage = view.findViewById(R.id.mdrIvHintImage)

        initHintAnimation()

        vOverlay = view.findViewById(R.id.mdrVOverlay)
        ivMaskFrame = view.findViewById(R.id.mdrMaskFrame)
        flContent = view.findViewById(R.id.flContent)
    }

    private fun initHintAnimation() {
        DocLogger.debug("invoked")

        // Fades from 0 to 1 and back in reverse, so the hint pulses. It waits 1000 ms before
        // starting and repeats 1000 times.
        alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.apply {
            duration = DocumentReaderSDK.hintAnimationDuration
            repeatCount = 1000
            startOffset = 1000
            repeatMode = Animation.REVERSE
        }
    }

    private fun showHintImages() {
        DocLogger.debug("invoked")

        DocumentReaderSDK.hintImage?.let {
            ivHintImage.visibility = View.VISIBLE
            ivHintImage.startAnimation(alphaAnimation)
            // Hint index 0 is shown for capture mode 1 (the front or a single page) and index 1
            // for the ID back.
            ivHintImage.setImageBitmap(if (getCaptureMode() == 1) it[0] else it[1])
        }
    }

    private fun cancelCaptureHint() {
        DocLogger.debug("invoked")

        // Posted to the view because this is called from the analyzer thread. Only a visible hint
        // is stopped and hidden.
        ivHintImage.post {
            if (ivHintImage.visibility == View.VISIBLE) {
                ivHintImage.clearAnimation()
                ivHintImage.visibility = View.INVISIBLE
            }
        }
    }

    private fun vibrate() {
        cameraPreview.performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )
    }

    private fun setupPreviewMask() {
        DocLogger.debug("invoked")

        // Deferred with post so the border sizes read by drawPreviewMask are the laid-out ones
        // rather than zero.
        cameraPreview.post {
            drawPreviewMask()
        }
    }

    /**
     * Updates the color border that surrounds the preview
     */
    private fun updateFrameColor(@ColorResource colorHex: Int) {
        // An unchanged color is skipped. When the fragment is not visible, the request is dropped
        // and currentFrameColor keeps its old value.
        if (isAdded && isVisible && currentFrameColor != colorHex) {
            currentFrameColor = colorHex
            flContent.post { applyFrameColor(colorHex) }
        }
    }

    private fun applyFrameColor(colorHex: Int) {
        // The content background must be a GradientDrawable, or the cast throws.
        if (context != null && isAdded && isVisible) {
            (flContent.background as GradientDrawable).setColor(
                ContextCompatHelper.getColor(
                    requireContext(), colorHex
                )
            )
        } else DocLogger.forceDebug("$this not attached to a context.")
    }

    private fun resizeContentLayout() {
        DocLogger.debug("invoked")

        // For example, a 1080 px width gives a content area of 1026 by 718 (1026 × 0.7 = 718.2,
        // truncated).
        val cameraPreviewWidth = (getScreenWidth(requireActivity()) * 0.95).toInt()
        val cameraPreviewHeight = (cameraPreviewWidth * 0.7).toInt()

        flContent.layoutParams = FrameLayout.LayoutParams(cameraPreviewWidth, cameraPreviewHeight).apply {
            gravity = Gravity.CENTER
        }
    }

    private fun drawPreviewMask() {
        val w = cvFrameBorder.width.toFloat()
        val h = cvFrameBorder.height.toFloat()
        // The mask is inset 4% horizontally and 5% vertically. For example, a 1000×700 border
        // gives cx=40, cy=35 and a rect of (40, 35, 960, 665).
        val cx = (w * 0.04).toFloat()
        val cy = (h * 0.05).toFloat()

        previewMaskRect = RectF(cx, cy, w - cx, h - cy)

        val maskFrame = MaskOverlayDrawable(
            previewMaskRect, w.toInt(), h.toInt(), Color.BLACK
        ).apply {
            // An alpha of 155 out of 255 leaves the area outside the rect partly see-through.
            setAlpha(155)
        }

        ivMaskFrame.background = maskFrame
    }

    private fun resetContentPadding() {
        flContent.setPadding(
            DocumentReaderSDK.strokeWidth,
            DocumentReaderSDK.strokeWidth,
            DocumentReaderSDK.strokeWidth,
            DocumentReaderSDK.strokeWidth
        )

        // currentFrameColor already starts as frame_default, so it is reset to -1 to stop
        // updateFrameColor from skipping the default as unchanged.
        currentFrameColor = -1
        updateFrameColor(R.color.frame_default)
    }

    /**
     * Returns the screen width without the system bar insets.
     */
    private fun getScreenWidth(activity: Activity): Int {
        // From API 30, the system bar insets are subtracted from the window bounds. Older versions
        // use the deprecated display metrics width.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets: Insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )

            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = DisplayMetrics()

            @Suppress("DEPRECATION") activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

            displayMetrics.widthPixels
        }
    }

    // **** Support ***** //

    /**
     * Loads the resources localized for the given locale, used for the feedback messages.
     *
     * @param locale The language and locale to use
     */
    private fun setLocale(locale: Locale) {
        DocLogger.debug("invoked")

        // Works on a copy, so the context's own configuration is left unchanged. The localized
        // resources are used only for feedback strings.
        val config = Configuration(requireContext().resources.configuration)

        config.setLocale(locale)
        localizedResources = requireContext().createConfigurationContext(config).resources
    }

    private fun getCaptureMode(): Int {
        // For example, an ID card at stage 1 gives mode 2, while an ID card at stage -1, a
        // passport or a visa gives mode 1.
        return if (documentType == DocumentType.ID_CARD && captureStage != -1) 2
        else 1
    }

    /**
     * vOverlay is lateinit, so calling this before onViewCreated throws.
     */
    override fun getOverlayView(): ViewGroup = vOverlay

    private fun logViewReady() = DocLogger.debug("invoked")
}
