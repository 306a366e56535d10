package com.fenvabex.mdr

import android.content.Context
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.annotation.Keep
import com.fenvabex.mnr.data.model.MNRLicenseConfig as MDRLicenseConfig
import com.fenvabex.mnr.MNRVersion as MDRVersion
import com.fenvabex.mdr.enums.DocumentType
import com.fenvabex.mdr.enums.FeedbackStatus
import com.fenvabex.mdr.handler.DocumentReaderCompletionHandler
import com.fenvabex.mdr.handler.DocumentScanStateListener
import com.fenvabex.mdr.handler.MDRInitializationHandler
import com.fenvabex.mdr.scanner.MDRScannerView
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import license.ExecutionCommand
import app.imageutil.DocLogger
import org.json.JSONException
import org.opencv.android.OpenCVLoader
import app.tflite.ModelManager

@Keep
object DocumentReaderSDK {
    private const val sdkVersion = "6.1.7"

    // sdk initialization state
    private var documentReaderIsInitialized = false

    private var mdrScannerView: MDRScannerView? = null

    // callbacks
    private var documentScanStateListener: DocumentScanStateListener? = null
    private var documentReaderCompletion: DocumentReaderCompletionHandler? = null

    // current document type to scan
    internal var documentType: DocumentType? = null
    private val executionCommand = ExecutionCommand()

    private var scannerStart = 0L
    private var forceMRZ = false
    private var enableManualCapture = false

    internal var readMRZPageOnly: Boolean = false

    /**
     * Defaults to English whatever the device language, until setLanguage is called.
     */
    internal var locale: Locale = Locale.ENGLISH

    internal var hintImage: List<Bitmap>? = null

    /**
     * default value: ```1500ms```
     *
     * To adjust hint animation duration use [DocumentReaderSDK.setHintAnimationDuration].
     *
     * This constant represents the duration (in milliseconds) for displaying and animating
     * a hint within the  ```MDR``` scanner view.
     *
     * - **Type:** Long
     * - **Usage:** Specifies how long the hint should be displayed.
     *
     * Adjust the duration as needed for your application's user interface.
     */
    internal var hintAnimationDuration: Long = 1500L

    /**
     * By default, it is disabled. If you wish to timeout, set some value.
     *
     * Timeout is used for how long you want to display the scanner to find out the document.
     *
     * To adjust timeout time use [DocumentReaderSDK.setTimeout].
     */
    internal var timeoutInSec: Long = 0

    /**
     * default value: ```8```
     *
     * To adjust stroke width use [DocumentReaderSDK.setStrokeWidth].
     */
    internal var strokeWidth = 8

    /**
     * Null until initializeDocumentReader gets an "OK" validation result.
     */
    private var version: MDRVersion? = null

    /**
     * Returns [MDRVersion] which can be used by client to identify version and expiry date of the SDK
     */
    fun getVersion(): MDRVersion? = version

    /**
     * Optional, to override language setting of the sdk for separate language control independent of device language
     * ```setLanguage(Locale("ar"))```
     */
    fun setLanguage(locale: Locale) {
        DocLogger.debug("invoked-> language: ${locale.language}")
        DocumentReaderSDK.locale = locale
    }

    /**
     * By default the value for [enableLogs] is ```false```
     *
     * You can enable it temporarily by passing the value as [true]
     *
     * Do not leave it enable in production.
     *
     * [enableLogs] - if [true] the logs will be printed else not.
     */
    fun setSDKEnableLogs(enableLogs: Boolean) {
        DocLogger.setEnabled(enableLogs)
    }

    @Deprecated("This function will be removed")
    private fun captureDocument() {
        DocLogger.debug("invoked")
        if (enableManualCapture) mdrScannerView?.capture()
        else DocLogger.debug("captureDocument-> enable manual capture option before invoking captureDocument()")
    }

    /**
     * Enables or disables the "Automatic Capture" feature.
     *
     * .**Default:** Enabled (true)
     *
     * [enable] - if [true] then feature will be enabled else not.
     */
    @Deprecated("This function will be removed")
    private fun enableAutoCapture(enable: Boolean) {
        enableAutoCapture = enable
    }

    private var enableAutoCapture = true

    @Deprecated("This function will be removed")
    internal val isAutoCaptureEnabled: Boolean
        get() = enableAutoCapture

    /**
     * Enables or disables the "Manual Capture" feature.
     *
     * .**Default:** Disabled (false)
     *
     * [isEnable] - if [true] then feature will be enabled else not.
     */
    @Deprecated("This function will be removed")
    private fun enableManualCapture(isEnable: Boolean) {
        DocLogger.debug("invoked")
        enableManualCapture = isEnable
    }

    private fun initOpenCV() {
        DocLogger.debug("invoked")
        if (OpenCVLoader.initDebug()) {
            DocLogger.debug("initOpenCV() OpenCV initialization successful.")
        } else {
            DocLogger.debug("initOpenCV() OpenCV initialization failed!.")
        }
    }

    internal var tfLiteModelManager: ModelManager? = null

    private fun resetDocumentReader() {
        DocLogger.debug("invoked")
        documentReaderCompletion = null
        documentScanStateListener = null
    }

    private fun setDocumentReaderIsReady(documentReaderIsReady: Boolean) {
        documentReaderIsInitialized = documentReaderIsReady
    }

    /**
     * Without this operation SDK will not work.
     * How it works :
     *  - If license is valid and not expired the SDK becomes ready
     *  - Otherwise [initializationHandler] is notified with the failure message
     *  - For initialization check check property documentReaderIsReady.
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
        JSONException::class
    )
    fun initializeDocumentReader(
        context: Context,
        configuration: MDRLicenseConfig?,
        initializationHandler: MDRInitializationHandler?
    ) {
        DocLogger.debug("invoked")
        // A null configuration throws IllegalArgumentException before any license check runs.
        requireNotNull(configuration) { "SDK initialize called with null configuration data." }
        val initializeDocumentReaderStatus = executionCommand.validate(context, configuration.data)
        // Only the exact string "OK" counts as success. Any other value is passed unchanged to the
        // handler as the failure message.
        if (initializeDocumentReaderStatus == "OK") {
            val expiry = executionCommand.expiryDate()
            // The version is set before the expiry check, so an expired license still yields a
            // version, but without an expiry date.
            setVersion(expiry)
            // Need to check with null, if could be handled by better way?
            if (expiry != null) {
                DocLogger.debug("initializeDocumentReader() license is valid")
                // A failed OpenCV load is only logged and does not stop initialization.
                initOpenCV()
                tfLiteModelManager = ModelManager(context.assets)
                tfLiteModelManager!!.initializeModels()
                // Set only after the models initialize. If initializeModels throws, the flag keeps
                // its previous value.
                setDocumentReaderIsReady(true)
                initializationHandler?.onInitialisationCompleted(
                    true,
                    "Initiation success"
                )
            } else {
                DocLogger.debug("initializeDocumentReader() license is expired")
                setDocumentReaderIsReady(false)
                initializationHandler?.onInitialisationCompleted(
                    false,
                    "Document reader license expired"
                )
            }
        } else {
            setDocumentReaderIsReady(false)
            initializationHandler?.onInitialisationCompleted(
                false,
                initializeDocumentReaderStatus
            )
        }
    }

    /**
     * Locale.ROOT keeps month abbreviations independent of the device and SDK language.
     */
    private val dateFormat = SimpleDateFormat("dd MMM, yyyy", Locale.ROOT)
    private fun setVersion(expiry: Calendar?) {
        version = if (expiry == null) {
            MDRVersion(sdkVersion)
        } else {
            MDRVersion(sdkVersion, dateFormat.format(expiry.time))
        }
    }

    /**
     * Make sure to kill the scanner before activity destroy to avoid leaks
     */
    fun closeDocumentReader() {
        DocLogger.debug("invoked")
        // The view is removed, and the view reference and the callbacks are cleared.
        mdrScannerView?.removeView()
        mdrScannerView = null
        resetDocumentReader()
    }

    val documentReaderIsReady: Boolean
        get() = documentReaderIsInitialized

    fun getScannerOverlayView(): ViewGroup? = mdrScannerView?.getOverlayView()

    fun go() {
        DocLogger.debug("invoked")
        mdrScannerView?.go()
    }

    // validates the arguments and starts scanning if the sdk is initialized
    @JvmOverloads
    fun showDocumentReader(
        context: Context?,
        documentType: DocumentType?,
        forceMRZ: Boolean = false, // force to read MRZ
        readMRZPageOnly: Boolean = false,
        hintImage: List<Bitmap>? = null,
        documentScanStateListener: DocumentScanStateListener?,
        documentReaderCompletionHandler: DocumentReaderCompletionHandler?
    ) {
        DocLogger.debug("invoked")
        // Callbacks from any earlier scan are cleared first, even if the argument checks below
        // then throw.
        resetDocumentReader()
        requireNotNull(context) { "Context cannot be null." }
        requireNotNull(documentType) { "DocumentType cannot be null." }
        requireNotNull(documentScanStateListener) { "DocumentScanStateListener cannot be null." }
        requireNotNull(documentReaderCompletionHandler) { "DocumentReaderCompletionHandler cannot be null." }
        // Fails unless setMdrScannerView was called before this.
        requireNotNull(
            mdrScannerView,
            { "MDRScannerView cannot be null, set MDRScannerView by calling 'DocumentReaderSDK.setMdrScannerView(view)'" })

        // Arguments are stored only when initialized. Otherwise the handler is called directly on
        // the caller's thread, is not stored, and no scan starts.
        if (documentReaderIsReady) {
            DocumentReaderSDK.documentType = documentType
            DocumentReaderSDK.forceMRZ = forceMRZ
            DocumentReaderSDK.readMRZPageOnly = readMRZPageOnly
            DocumentReaderSDK.hintImage = hintImage
            this.documentScanStateListener = documentScanStateListener
            documentReaderCompletion = documentReaderCompletionHandler
            // Start time for the elapsed-millisecond logs in notifyClient.
            scannerStart = System.currentTimeMillis()
            mdrScannerView?.startDocumentScan()
        } else {
            DocLogger.forceDebug("showDocumentReader-> The sdk is not initialized, initialize sdk before showing document reader.")
            documentReaderCompletionHandler.onCompleted(
                FeedbackStatus.ERROR,
                null,
                "The sdk is not initialized, initialize sdk before showing document reader."
            )
        }
    }

    internal fun notifyScannerState(documentType: DocumentType, pageIndex: Int) {
        DocLogger.debug("invoked")
        // The listener is read when the posted block runs, not when it is posted, so a reset in
        // between drops the event.
        mdrScannerView?.post { documentScanStateListener?.onStateChange(documentType, pageIndex) }
    }

    internal fun notifyScannerFeedback(message: String) {
        DocLogger.debug("invoked")
        mdrScannerView?.post { documentScanStateListener?.feedbackMessage(message) }
    }

    internal fun notifyCapture(
        image: Bitmap,
        pageIndex: Int
    ) {
        DocLogger.debug("invoked")
        mdrScannerView?.post {
            documentScanStateListener?.onImageCaptured(
                image,
                documentType!!,
                pageIndex
            )
        }
    }

    internal fun notifyClient(
        action: FeedbackStatus,
        mdrOutput: MDROutput?,
        message: String
    ) {
        DocLogger.debug("invoked")
        // The handler is captured now, so the posted callback goes to the handler registered when
        // this ran, even if a new showDocumentReader call clears the field before the post
        // executes.
        val completion = documentReaderCompletion
        // COMPLETE leaves the scanner view in place. Every other handled status removes it before
        // the client is notified.
        when (action) {
            FeedbackStatus.CANCEL -> {
                DocLogger.debug("CANCELED in: ${System.currentTimeMillis() - scannerStart} ms")
                mdrScannerView?.removeView()
            }

            FeedbackStatus.TIMEOUT -> {
                DocLogger.debug("TIMEOUT in: ${System.currentTimeMillis() - scannerStart} ms")
                mdrScannerView?.removeView()
            }

            FeedbackStatus.ERROR -> {
                mdrScannerView?.removeView()
                DocLogger.debug("ERROR in: ${System.currentTimeMillis() - scannerStart} ms")
            }

            FeedbackStatus.COMPLETE -> {
                DocLogger.debug("COMPLETED in: ${System.currentTimeMillis() - scannerStart} ms")
            }

            else -> {}
        }

        // Results reach the client only through the scanner view's message queue; with no view
        // set, nothing is delivered. For CANCEL, TIMEOUT and ERROR the view is already removed
        // when the handler runs.
        mdrScannerView?.post {
            completion?.onCompleted(
                action,
                mdrOutput,
                message
            )
        }
    }

    fun setStrokeWidth(width: Int) {
        DocLogger.debug("invoked")
        strokeWidth = width
    }

    fun setTimeout(timeoutInSec: Long) {
        DocLogger.debug("invoked")
        DocumentReaderSDK.timeoutInSec = timeoutInSec
    }

    fun setHintAnimationDuration(duration: Long) {
        // Durations below 800 ms are raised to 800. For example, 500 becomes 800, while 1200 is
        // kept.
        this.hintAnimationDuration = if (duration < 800) 800 else duration
    }

    // Keep a reference of MDRScannerView
    fun setMdrScannerView(view: MDRScannerView) {
        DocLogger.debug("invoked")
        this.mdrScannerView = view
    }
}
