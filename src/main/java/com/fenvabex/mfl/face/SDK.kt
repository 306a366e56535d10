/*
 * Runs a face liveness capture session and packages its best face images for the host app.
 * initialize decrypts and checks a signed configuration, stores the license it carries, and starts
 * the Pure Live core. The core's asynchronous success callback sets isInitialized and version.
 * startProcess then needs those plus an MFLView set through setMflView; it stores the two handlers
 * and opens the liveness screen. The capture side reports back through the listener from
 * getFaceCaptureActionListener, and its onFinish, cancel and fail paths clear the Pure Live media,
 * hand the shared Result to completionHandler and drop the handler. generateXMPData turns each
 * cropped face into a Portrait with XMP metadata, a keyed hash, an encrypted image and a
 * thumbnail, using the public key and secret key left by initialize.
 */
package com.fenvabex.mfl.face

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.ThumbnailUtils
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import app.face.FaceCaptureData
import com.fenvabex.mfl.face.bestface.Portrait
import com.fenvabex.mfl.face.command.ExecutionFeedback
import com.fenvabex.mfl.face.liveness.Liveness
import com.fenvabex.mfl.face.model.EFRSDKConfigurationData
import com.fenvabex.mfl.face.model.Feedback
import com.fenvabex.mfl.face.model.FeedbackMessage
import com.fenvabex.mfl.face.model.FeedbackMessageDescriptor
import com.fenvabex.mfl.face.model.LivenessConfiguration
import com.fenvabex.mfl.face.model.LivenessResponseData
import com.fenvabex.mfl.face.model.ProcessStatus
import com.fenvabex.mfl.face.model.SecretKey
import com.google.gson.Gson
import com.selmelor.pbg.ae.dubaifirst.R
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.core.StatusListener
import com.calnevia.live.core.model.PureLiveAttemptsSettings
import com.calnevia.live.exceptions.LicenseException
import com.calnevia.live.exceptions.PureLiveException
import app.crypto2.CryptoHelper
import license.ExecutionCommand
import facecrop.FaceCaptureListener
import geometry.BoundingBox
import geometry.FaceData
import geometry.FaceLandmarks
import app.license.LicensePayload
import license3.LicenseRef
import app.activity.ActivityTracker
import metadata.MetadataWriter
import utils.DeviceCompat
import utils.FileUtils
import utils.HashUtils
import logging.Logger2
import xmp.XmpPacket
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is private, so the only instance is the one getInstance creates, and the inner
 * listeners below reach the same object through getInstance() as through this@SDK.
 */
@Keep
class SDK private constructor() {
    companion object {
        /**
         * The static reference keeps the Activity stored in context reachable even after that
         * Activity finishes, which is the StaticFieldLeak warning suppressed here.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: SDK? = null

        @JvmStatic
        fun getInstance(): SDK {
            // Both null tests run under the class lock, which is reentrant, so the nested block
            // takes no second lock. The first caller creates the instance and every later caller
            // gets the same one, and @Volatile makes the write visible to other threads.
            synchronized(SDK::class.java) {
                if (instance == null) {
                    synchronized(SDK::class.java) {
                        if (instance == null) {
                            instance = SDK()
                            Logger2.log("Pure Live SDK instance created.")
                        }
                    }
                }
                return instance!!
            }
        }
    }

    /**
     * Gets the outcome of initialize: OK once the Pure Live core accepts the license, otherwise
     * INCOMPATIBLE_HARDWARE, INVALID_CONFIGURATION or INVALID_LICENSE. The core's success and
     * error callbacks run on the UI thread, while a LicenseException thrown by init is reported on
     * the caller's thread.
     */
    @Keep
    fun interface InitializationHandler {
        fun onInitialisationCompleted(msg: FeedbackMessage)
    }

    /**
     * Receives the shared Result at the end of a session. Each end path nulls completionHandler
     * right after calling it, so a second end event in the same session finds nothing to call.
     */
    @Keep
    fun interface CompletionHandler {
        fun onCompleted(result: Result)
    }

    /**
     * Stored only by startProcess and readable from outside through feedbackHandler.
     */
    @Keep
    fun interface FeedbackHandler {
        fun onFeedback(feedback: Feedback)
    }

    /**
     * Marker type with no members; executionInternalCallback is typed by it, so a caller must cast
     * to ExecutionCompletionCallback to reach sdk.
     */
    interface ExecutionInternalCallback

    interface ExecutionCompletionCallback : ExecutionInternalCallback {
        val sdk: SDK
    }

    /**
     * Told by the capture fragment when the capture is over (onFinish) or must be run again
     * (onRetry).
     */
    interface FaceCaptureActionListener : FaceCaptureListener {
        fun onFinish()
        fun onRetry()
    }

    /**
     * The SDK's own capture listener; sdk is the SDK instance it reports to.
     */
    abstract inner class FaceCaptureHandler : FaceCaptureActionListener {
        val sdk: SDK
            get() = this@SDK

        /**
         * Ends a normal session. Pure Live media is cleared before the host sees the Result, and
         * the handler is nulled afterwards so a later end event cannot report the same session
         * again.
         */
        override fun onFinish() {
            Logger2.log("faceCaptureActionListener-> onFinish().")
            deletePureliveMedia()
            getInstance().completionHandler?.onCompleted(getInstance().result)
                ?: Logger2.log("faceCaptureActionListener-> onFinish(): completionHandler is null!")
            getInstance().completionHandler = null
        }

        /**
         * Restarts capture in place without calling the completion handler. If the core is no
         * longer initialized or no view was set, it falls back to onFaceCaptureFailed so the host
         * still gets a Result.
         */
        override fun onRetry() {
            Logger2.log("faceCaptureActionListener-> onRetry().")
            deletePureliveMedia()
            val view = mflView
            if (isSDKInitialized() && view != null) {
                view.startLivenessActivity()
            } else {
                onFaceCaptureFailed()
            }
        }
    }


    /**
     * Liveness settings; generateXMPData reads its processing checks to fill the Checks list in
     * the metadata.
     */
    @JvmField
    val liveness = Liveness()
    /**
     * One Result object reused for every session. resetSDKState clears it at each startProcess and
     * every end path passes this same object to the handler, so a host holding it sees it change
     * on the next session.
     */
    @JvmField
    val result = Result()
    /**
     * Set by initialize. generateXMPData needs it for private directories, and deletePureliveMedia
     * checks isInitialized on it first because it can run before initialize.
     */
    lateinit var context: Activity
    @JvmField
    var completionHandler: CompletionHandler? = null
    var feedbackHandler: FeedbackHandler? = null
        private set
    /**
     * Cleared by resetSDKState; nothing in this class assigns it any other value.
     */
    @JvmField
    var faceImageFilePath: String? = null
    /**
     * Emptied at each reset rather than replaced; a null list stays null.
     */
    @JvmField
    var faceCropList: ArrayList<FaceCaptureData>? = null

    /**
     * View used to open the liveness activity. It must be set through setMflView before
     * startProcess, which dereferences it with !!.
     */
    private var mflView: MFLView? = null

    /**
     * Filled from the license payload in the core's success callback; generateXMPData forces it
     * with !!, so it needs a completed initialization.
     */
    var version: Version? = null
        private set
    /**
     * Secret key from the configuration data, stored only when verifyConfiguration returns OK.
     * When null, the metadata gets no TemporaryKey and the key code appended before hashing is 0.
     */
    var hmacSecretKey: SecretKey? = null
        private set
    /**
     * Shared with executionFeedback. verifyConfiguration writes publicKey and
     * livenessConfiguration into it, and generateXMPData encrypts with that publicKey.
     */
    @JvmField
    val executionCommand = ExecutionCommand()
    @JvmField
    val executionFeedback = ExecutionFeedback(executionCommand)
    @JvmField
    var enableDebug: Boolean = false

    /**
     * Becomes true only in the Pure Live success callback and is never reset here, so
     * isSDKInitialized also asks the core itself.
     */
    private var isInitialized = false


    @JvmField
    var frameShape: FrameStyle = FrameStyle.OVAL

    @JvmField
    @ColorInt
    var frameColorNeutralFeedbackMessage = Color.parseColor("#4CAF50")

    @JvmField
    @ColorInt
    var frameColorWarningFeedbackMessage = Color.parseColor("#F44336")
    @JvmField
    var frameCornerRadius = 6f
    @JvmField
    var frameStrokeWidth = 3f
    @JvmField
    var hintVerticalPosition = 30

    /* =============================== Callback Start =============================== */
    private val faceCaptureActionListener: FaceCaptureListener = object : FaceCaptureHandler() {
        // Stop path: portraits collected so far are dropped, and the result is marked STOPPED with
        // ACTION_STOPPED as its only warning before it is reported. stopProcess calls this
        // directly when the liveness screen is not in front.
        override fun onFaceCaptureCancelled() {
            Logger2.log("faceCaptureActionListener-> onFaceCaptureCancelled().")
            deletePureliveMedia()
            getInstance().result.bestFaceResult.portraits.clear()
            getInstance().result.apply {
                lastWarningMessage = arrayOf(FeedbackMessage.ACTION_STOPPED)
                bestFaceResult.status = ProcessStatus.STOPPED
            }

            getInstance().completionHandler?.onCompleted(getInstance().result)
                ?: Logger2.log("FaceCaptureActionListener-> onFaceCaptureCancelled(): completionHandler is null!")
            getInstance().completionHandler = null
        }

        // Reports the Result as it stands, without clearing portraits or changing status, so
        // whatever earlier steps set reaches the host.
        override fun onFaceCaptureFailed() {
            Logger2.log("faceCaptureActionListener-> onFaceCaptureFailed().")
            deletePureliveMedia()
            if (getInstance().completionHandler != null) {
                getInstance().completionHandler!!.onCompleted(getInstance().result)
                getInstance().completionHandler = null
            } else {
                Logger2.log("faceCaptureActionListener-> onFaceCaptureFailed(): completionHandler is null!")
            }
        }
    }

    /* =============================== Internal Callback =============================== */
    @JvmField
    val executionInternalCallback: ExecutionInternalCallback = object : ExecutionCompletionCallback {
        // Resolves to the enclosing SDK, the same object getInstance returns.
        override val sdk: SDK
            get() = this@SDK
    }

    /* =============================== Face Cropper Start =============================== */


    fun cropFaceByBoundingBox(faces: FaceData, bi: Bitmap): Bitmap? {
        // Crops the face box from the frame. It returns null when the box or either eye is
        // missing, or when the crop rectangle falls outside the bitmap and createBitmap throws.
        // When the right eye lies more than 120 px to the right of the left eye, the frame is
        // first shrunk so that the gap becomes 114, and the box is divided by the same scale.
        val box = faces.boundingBox
        val landmarks = faces.landmarks
        val le = landmarks?.leftEye
        val re = landmarks?.rightEye
        if (box == null) {
            return null
        } else if (le == null || re == null) {
            return null
        }
        // Horizontal eye gap. It is negative when rightEye.x is the smaller value, and then no
        // scaling happens.
        val xSpace = re.x - le.x
        var x = box.x1
        var y = box.y1
        var w = box.x2 - box.x1
        var h = box.y2 - box.y1
        var bitmapimage = bi
        if (xSpace > 120f) {
            val desiredFrameWidth = 114
            val width = bitmapimage.width.toFloat()
            val height = bitmapimage.height.toFloat()
            // Example: a gap of 228 gives scale 2, so a 1080x1920 frame targets 540x960, and a box
            // from (200,400) to (600,900) becomes (100,200) to (300,450).
            val scale = xSpace / desiredFrameWidth
            var frameWidth = (width / scale).toInt()
            var frameHeight = (height / scale).toInt()
            if (frameHeight > 0 && frameWidth > 0) {
                try {
                    // Keeps the source aspect ratio by recomputing whichever target side would
                    // stretch the image from the other side. For 1080x1920 and 540x960 both ratios
                    // are 0.5625, so the else branch keeps 960.
                    val ratio = bitmapimage.width.toFloat() / bitmapimage.height
                    val targetRatio = frameWidth / frameHeight.toFloat()
                    if (targetRatio > ratio) {
                        frameWidth = (frameHeight * ratio).toInt()
                    } else {
                        frameHeight = (frameWidth / ratio).toInt()
                    }
                    // Odd target sizes are rounded up to the next even number, so 541 becomes 542.
                    bitmapimage = Bitmap.createScaledBitmap(
                        bitmapimage,
                        if (frameWidth % 2 == 1) frameWidth + 1 else frameWidth,
                        if (frameHeight % 2 == 1) frameHeight + 1 else frameHeight,
                        true
                    )
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
            // The box is scaled in float and truncated to ints only at createBitmap, so fractional
            // pixels are dropped.
            x = box.x1 / scale
            y = box.y1 / scale
            val x2 = box.x2 / scale
            val y2 = box.y2 / scale
            w = x2 - x
            h = y2 - y
        }
        try {
            return Bitmap.createBitmap(bitmapimage, x.toInt(), y.toInt(), w.toInt(), h.toInt())
        } catch (e: IllegalArgumentException) {
            return null
        }
    }

    /**
     * For each crop, builds one Portrait and appends it to the shared result. The crop is saved as
     * face_1 and face_2. The code then reads faceDir/face_1.jpg and writes a copy carrying the XMP
     * packet to face_2.jpg, deleting both files once read. It hashes the JPEG bytes plus the
     * secret key code, encrypts their Base64 with the configuration public key and makes a
     * thumbnail. It needs context, version and executionCommand.publicKey from a completed
     * initialize, and version is forced with !!.
     */
    fun generateXMPData(
        cropData: ArrayList<FaceCaptureData>,
        faceInfo: LivenessResponseData
    ) {

        Logger2.log("generateXMPData-> Generating meta data and hash for image(s).")


        val fu = FileUtils.getInstance()
        // MediaID holds only the image hash from the liveness response, the same value for every
        // crop.
        val mediaId: List<String> = ArrayList<String>().apply { add(faceInfo.hashData.image) }


        for (fl: FaceCaptureData in cropData) {
            val portrait = Portrait()
            portrait.feedbackMessage = fl.feedbackMessages


            val bestFaceImage0: Bitmap = fl.croppedBitmap

            val context = context

            val requestID = faceInfo.requestId
            // A missing tsKey is written as an empty string rather than null.
            val tsKey = faceInfo.tsKey ?: ""


            fu.saveBitmap(bestFaceImage0, "face_1", context)
            fu.saveBitmap(bestFaceImage0, "face_2", context)


            // Stays empty if the secure settings lookup throws. A null answer from the lookup is
            // written as the text null by the string template.
            var deviceId: String? = ""
            try {
                deviceId = Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            } catch (_: Exception) {
            }


            val packageName = context.packageName

            var deviMan = android.os.Build.MANUFACTURER
            var deviModel = android.os.Build.MODEL

            // Hand-built JSON inside an EFR element, wrapped in x:xmpmeta. Most values, numbers
            // included, are written as quoted strings.
            val xmpData = buildString {
                append("<x:xmpmeta xmlns:x=\"adobe:ns:meta/\">")


                append("<EFR>")
                append("{\"Device\" :")
                append("\"")
                // The manufacturer is prefixed unless the model already starts with it, ignoring
                // case. Maker plus T5 gives Maker T5, while a model of maker T5 stays as it is.
                if (!deviModel.lowercase().startsWith(deviMan.lowercase())) {
                    deviModel = "$deviMan $deviModel"
                }
                append("$deviModel\"")


                append(",\"FeedbackMessage\" : [")
                fl.feedbackMessages.forEach {
                    append("{\"Code\" :")
                    // Each feedback message is written by enum ordinal, so reordering that enum
                    // changes the codes in the metadata.
                    append("${it.ordinal}},")
                }
                // Removes the comma left after the last entry; the same trim follows the Checks
                // and MediaID lists.
                setLength(length - 1)
                append("]")

                // One formatted string split on its space gives the yyyyMMdd and HHmmss parts of
                // the same instant.
                val df = SimpleDateFormat("yyyyMMdd HHmmss", Locale.getDefault()).format(
                    Calendar.getInstance().time
                ).split(" ")
                append(", \"CreatedDate\" :")
                append("\"${df[0]}\"")
                append(", \"CreatedTime\" :")
                append("\"${df[1]}\"")
                append(",\"Landmarks\" : { \"LeftEye\" : { \"X\" :")
                append("\"${fl.rightEye.x}\"")
                append(",\"Y\" :")
                append("\"${fl.rightEye.y}\"}")
                append(",\"RightEye\" : { \"X\" :")
                append("\"${fl.leftEye.x}\"")
                append(",\"Y\" :")
                append("\"${fl.leftEye.y}\"}}")

                append(",\"Checks\" :[")

                getInstance().liveness.getProcessingLivenessChecks().forEach {
                    append("\"${it.code.name}\",")
                }
                setLength(length - 1)
                append("]")

                append(",\"OverallStatus\" :")
                append("\"${getInstance().result.bestFaceResult.status}\"")
                append(",\"MediaID\" :[")
                mediaId.forEach { append("\"$it\",") }
                setLength(length - 1)
                append("]")

                append(",\"RequestID\" :")
                append("\"${requestID}\"")
                append(",\"tsKey\" :")
                append("\"${tsKey}\"")
                append(",\"deviceInfo\" : { \"BundleId\" :")
                append("\"${packageName}\"")
                append(",\"DeviceType\" :")
                append("\"Android\"")
                append(",\"Expiry\" :")
                append("\"${getInstance().version!!.expiryDate}\"")
                append(",\"OSVersion\" :")
                append("\"${android.os.Build.VERSION.SDK_INT}\"")
                append(",\"TimeStamp\" :")
                append("\"${System.currentTimeMillis()}\"")
                append(",\"DeviceID\" :")
                append("\"$deviceId\"")
                // TemporaryKey appears only when initialize stored a secret key; the key's raw
                // bytes go in as unwrapped Base64.
                val sMobile = getInstance().hmacSecretKey

                if (sMobile != null) {
                    append(",\"TemporaryKey\" : { \"code\" :")
                    append("\"${sMobile.code}\"")
                    append(",\"expiry\" :")
                    append("\"${sMobile.expiryDateTime}\"")
                    append(",\"value\" :")
                    append("\"${String(Base64.encode(sMobile.value, Base64.NO_WRAP))}\"}")
                }

                // Closes deviceInfo; faceBounds, faceLandmarks and the fields after them sit at
                // the top level of the object.
                append("}")

                // Without quality data, faceBounds and faceLandmarks are written as empty objects.
                // With quality data, a missing box or landmark set also leaves an empty object.
                val quality = fl.quality
                if (quality != null) {
                    val bounds: BoundingBox? = quality.boundingBox
                    var jsonObjectBbox = JSONObject()
                    append(",\"faceBounds\" : ")
                    if (bounds != null) {
                        try {
                            jsonObjectBbox
                                .put("x1", bounds.x1.toDouble())
                                .put("x2", bounds.x2.toDouble())
                                .put("y1", bounds.y1.toDouble())
                                .put("y2", bounds.y2.toDouble())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }

                    append(jsonObjectBbox)

                    val faceLandmarks: FaceLandmarks? = quality.landmarks
                    var jsonObjectLandmarks = JSONObject()

                    if (faceLandmarks != null) {
                        try {
                            jsonObjectLandmarks
                                .put("left_eye", fu.pointToJson(faceLandmarks.leftEye))
                                .put("right_eye", fu.pointToJson(faceLandmarks.rightEye))
                                .put("left_ear", fu.pointToJson(faceLandmarks.leftEar))
                                .put("right_ear", fu.pointToJson(faceLandmarks.rightEar))
                                .put("mouth", fu.pointToJson(faceLandmarks.mouth))
                                .put("nose", fu.pointToJson(faceLandmarks.nose))
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    }

                    append(",\"faceLandmarks\" : ")
                    append(jsonObjectLandmarks)
                } else {
                    append(",\"faceBounds\" : ")
                    append("{}")
                    append(",\"faceLandmarks\" : ").append("{}")
                }

                append(",\"DistanceFromPhone\" :").append("\"").append(fl.rotation.toInt())
                    .append("\"")
                    .append(",\"Sharpness\" :")
                    .append("\"")
                    .append(fl.confidence.toInt()).append("\"")


                append(",\"Tool\" :")
                val sdkVersion = getInstance().version!!
                // The Tool version is major.minor.patch, with each part converted by toInt.
                val version = "${sdkVersion.major.toInt()}.${sdkVersion.minor.toInt()}.${sdkVersion.patch.toInt()}"
                append("\"EFR MobileSDK $version\" }")
                append("</EFR>")
                append("</x:xmpmeta>")

            }.toString()

            // Write the XMP metadata into a copy of the stored face image, then drop the input image

            var mypath: File? = null
            // face_1.jpg is the input and face_2.jpg the output. The finally block deletes
            // face_1.jpg whether or not the copy succeeded, and the log shows false when mypath
            // was never set.
            try {
                val cw = ContextWrapper(context)
                val directory = cw.getDir("faceDir", Context.MODE_PRIVATE)
                mypath = File(directory, "face_1.jpg")
                val mxpath = File(directory, "face_2.jpg")
                FileInputStream(mypath).use { fis ->
                    FileOutputStream(mxpath).use { fos ->
                        MetadataWriter.insertXmp(fis, fos, XmpPacket(xmpData))
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                Logger2.log("INFO-> best face input temp image deleted, is deleted: ${mypath != null && mypath.delete()}")
            }

            val directory = ContextWrapper(context).getDir("faceDir", Context.MODE_PRIVATE)

            val myFile = File(directory, "face_2.jpg")
            var fis: FileInputStream? = null

            // If face_2.jpg is missing, the error is only printed, fis stays null and the image
            // bytes below come out empty.
            try {
                fis = FileInputStream(myFile)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
            val bos = ByteArrayOutputStream()
            val buf = ByteArray(1024)

            try {

                // Copies the whole file in 1 KB reads. The finally block deletes face_2.jpg, so no
                // image file is left in faceDir after this point.
                fis?.use { stream ->
                    var n: Int
                    while (stream.read(buf).also { n = it } != -1) {
                        bos.write(buf, 0, n)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                Logger2.log("INFO-> best face image deleted after xmp generation, is deleted: ${myFile.delete()}")
            }

            // Key code from the stored secret key, or 0 when there is none. Its bytes from
            // FileUtils.longToBytes are appended after the JPEG bytes.
            val cKey: Long = if (getInstance().hmacSecretKey != null)
                getInstance().hmacSecretKey!!.code else 0
            val faceHashAppender = ByteArrayOutputStream()

            val byteFinalJpeg = bos.toByteArray()
            try {
                val keyBytes = FileUtils.longToBytes(cKey)
                faceHashAppender.write(byteFinalJpeg)
                faceHashAppender.write(keyBytes)
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val byteOfFaceAndPayTsKey = faceHashAppender.toByteArray()

            // Hash of the image with the appended key code
            portrait.imageHash = Base64.encodeToString(HashUtils.hash(byteOfFaceAndPayTsKey), Base64.NO_WRAP)

            // Encrypt the image with the configuration's public key
            val encryptFaceAndKey: String?
            val imgFaceFinal = Base64.encodeToString(byteOfFaceAndPayTsKey, Base64.NO_WRAP)
            Logger2.log("ExecutionCommand.encryptFaceImage() invoked.")
            // Encrypts the Base64 of the JPEG-plus-key bytes with the public key decoded in
            // verifyConfiguration.
            encryptFaceAndKey = CryptoHelper.encryptPayload(imgFaceFinal, executionCommand.publicKey)
            portrait.image = encryptFaceAndKey

            var resizedImage =
                BitmapFactory.decodeByteArray(byteOfFaceAndPayTsKey, 0, byteOfFaceAndPayTsKey.size)

            // extractThumbnail centre-crops to the 91x130 aspect and scales. The result is then
            // encoded as JPEG at quality 100 and stored as Base64.
            resizedImage =
                ThumbnailUtils.extractThumbnail(resizedImage, 91, 130)
            val imageStreamRes = ByteArrayOutputStream()
            resizedImage.compress(Bitmap.CompressFormat.JPEG, 100, imageStreamRes)
            val byteOfTnRes = imageStreamRes.toByteArray()
            portrait.thumbnail = Base64.encodeToString(byteOfTnRes, Base64.NO_WRAP)



            // Portraits accumulate in the shared result until resetSDKState or a cancel clears
            // them.
            getInstance().result.bestFaceResult.portraits.add(portrait)

        }


    }



    /* ======================= Licence SDK Initialisation ================================ */

    private fun initialPureLiveSDK(
        activity: Activity,
        filePath: String?,
        handle: InitializationHandler
    ) {
        // Starts the Pure Live core with one license reference: the given file when the path is
        // non-empty, otherwise the bundled raw license. Success and error arrive asynchronously
        // and are posted to the UI thread, and only success sets version and isInitialized.
        Logger2.log("initialPureLiveSDK() invoked.")
        try {
            val lic: MutableList<LicenseRef> = ArrayList()
            if (filePath != null && filePath.isNotEmpty()) {
                Logger2.log("initialLivenessSDK()-> loaded pure live license file from local storage.")
                lic.add(LicenseRef.LicenseFilePath(filePath))
            } else {
                Logger2.log("initialLivenessSDK()-> file path is invalid, loading license from RAW folder.")
                lic.add(LicenseRef.LicenseAssetId(R.raw.license))
            }


            PureLiveLivenessSDK.init(activity,
                    lic,
                object : StatusListener<LicensePayload> {
                    override fun onSuccess(result: LicensePayload) {
                        activity.runOnUiThread {
                            Logger2.log("initialLivenessSDK()-> SUCCESS.")
                            setVersion(result)
                            // Attempts settings are applied to the core config before OK is
                            // reported, so they are in place before any startProcess.
                            val b = PureLiveAttemptsSettings(1, 1)
                            PureLiveLivenessSDK.config.resolution = b
                            isInitialized = true
                            handle.onInitialisationCompleted(FeedbackMessage.OK)
                        }
                    }

                    // Status text from the core is ignored.
                    override fun onStatusChanged(message: String) {}
                    override fun onError(error: PureLiveException) {
                        activity.runOnUiThread {
                            Logger2.log("initialLivenessSDK()-> ERROR : ${error.message}")
                            handle.onInitialisationCompleted(FeedbackMessage.INVALID_LICENSE)
                        }
                    }
                })
        } catch (ex: LicenseException) {
            Logger2.log("initialLivenessSDK()-> EXCEPTION : ${ex.message}")
            ex.printStackTrace()
            handle.onInitialisationCompleted(FeedbackMessage.INVALID_LICENSE)
        }
    }

    /**
     * Checks in order: non-null activity, non-null configuration, front camera, then the signed
     * configuration. The first failure is reported and nothing after it runs. context is stored
     * before the configuration null check, so it is set even when that check throws. Whatever the
     * AES decryption in verifyConfiguration throws is not caught and leaves this method.
     */
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun initialize(
        context: Activity?, configurationData: EFRSDKConfigurationData?,
        initializationHandler: InitializationHandler
    ) {
        Logger2.log("SDK.initialize() invoked from client application.")
        requireNotNull(context) { "SDK initialize called with null activity context." }
        this.context = context
        requireNotNull(configurationData) { "SDK initialize called with null configuration data." }

        if (!DeviceCompat.hasFrontCamera()) {
            Logger2.log("initialize()-> This device doesn't have front camera.")
            initializationHandler.onInitialisationCompleted(FeedbackMessage.INCOMPATIBLE_HARDWARE)
            return
        }

        val exeCmd: ExecutionCommand = this.executionCommand

        // Also sets executionCommand.publicKey and livenessConfiguration, which the license step
        // below and generateXMPData read.
        val status = verifyConfiguration(context, configurationData.configuration.data)
        when (status) {
            FeedbackMessage.OK -> {
                hmacSecretKey = configurationData.secretKey
                // Lets stopProcess find out which activity is in front through
                // clientActivityStateListener.
                this.context.application.registerActivityLifecycleCallbacks(clientActivityStateListener)

                Logger2.log("ExecutionCommand.verifyLicense() invoked.")
                val license = exeCmd.livenessConfiguration?.license
                val filePath: String?
                if (license != null) {
                    // configuartion must be present whenever a license is. licenseUpdatedOn itself
                    // may be null, but it is forced with !! when the file is saved.
                    val licenseUpdatedOn = exeCmd.livenessConfiguration!!.configuartion!!.licenseUpdatedOn
                    val licenseData = Gson().toJson(license)
                    val fileManager = exeCmd.licenseFileManager
                    // The license is stored as JSON under a fixed name in the license directory,
                    // and its path is passed on even when the file already existed.
                    val licenseFile = File(fileManager.getLicenseDirectory(context), "forensics.license")
                    val licenseExists = File(fileManager.getLicenseDirectory(context), "forensics.license").exists()
                    if (licenseExists) {
                        Logger2.log("validatePureLiveLicenseFile-> license file already exist in local file storage.")
                    }
                    // Save the license when it is missing or outdated
                    if (!licenseExists || !fileManager.isLicenseUpToDate(context, licenseUpdatedOn)) {
                        Logger2.log(
                            if (licenseExists) "validatePureLiveLicenseFile-> saving new license data to file system."
                            else "validatePureLiveLicenseFile-> license file is not SAVED yet, need to be CREATED."
                        )
                        fileManager.saveLicense(context, licenseData)
                        fileManager.saveLicenseUpdatedOn(context, licenseUpdatedOn!!)
                    }
                    filePath = licenseFile.absolutePath
                } else {
                    Logger2.log("ExecutionCommand.verifyLicense() -> livenessConfiguration or license is NULL.")
                    Logger2.log("verifyLicense-> null license object from configuration object.")
                    // A null path makes initialPureLiveSDK fall back to the bundled raw license.
                    filePath = null
                }

                initialPureLiveSDK(context, filePath, initializationHandler)
            }
            else -> {
                initializationHandler.onInitialisationCompleted(status)
            }
        }
    }

    /**
     * Checks the signed configuration: decrypts it, verifies its signature and
     * looks for the application's package among the allowed bundle ids.
     */
    private fun verifyConfiguration(activity: Activity, configuration: String): FeedbackMessage {
        // Expects at least five dot-separated parts, in order: AES ciphertext, IV, AES key, RSA
        // signature and a Base64 PEM public key; extra parts are ignored. The public key is stored
        // before the signature is checked, so it is set even when OK is not returned.
        val exeCmd: ExecutionCommand = this.executionCommand
        Logger2.log("ExecutionCommand.verifyConfiguration() invoked.")
        val parts = Pattern.compile("\\.").split(configuration)
        if (parts.size < 5) {
            Logger2.log("verifyConfiguration-> invalid configuration, config size is ${parts.size}")
            return FeedbackMessage.INVALID_CONFIGURATION
        }
        val aesEncryptedData = parts[0]
        val aesIVKey = parts[1]
        val aesKey = parts[2]
        val rsaSignature = parts[3]
        // The PEM header, the footer and the platform line separators are stripped, leaving the
        // Base64 key body.
        val decodedRSAKeyBytes = Base64.decode(parts[4], Base64.DEFAULT)
        exeCmd.publicKey = String(decodedRSAKeyBytes, Charsets.UTF_8)
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace(System.lineSeparator(), "")
            .replace("-----END PUBLIC KEY-----", "")
        val aesDecryptedData = CryptoHelper.decryptAes(aesEncryptedData, aesKey, aesIVKey)
        // The signature is checked over the Base64 of the decrypted text with DEFAULT flags, which
        // insert line breaks, so the signed form must match that wrapped text.
        val encodedData = String(
            Base64.encode(aesDecryptedData.toByteArray(Charsets.UTF_8), Base64.DEFAULT),
            Charsets.UTF_8
        )
        try {
            val verified = CryptoHelper.verifySignature(encodedData, rsaSignature, exeCmd.publicKey)
            Logger2.log("verifyConfiguration-> signature verification status $verified")
            if (!verified) {
                return FeedbackMessage.INVALID_CONFIGURATION
            }
        } catch (e: Exception) {
            TextUtils.isEmpty("verifyConfiguration-> exception thrown ${e.message}")
            return FeedbackMessage.INVALID_CONFIGURATION
        }
        // Unescapes a JSON object that holds nested objects as strings. Literal backslash-n and
        // backslash-r pairs go first, then every backslash, then the quotes around braces. For
        // example "cfg":"{\"a\":1}" becomes "cfg":{"a":1}.
        val configJson = aesDecryptedData
            .replace("\\n", "")
            .replace("\\r", "")
            .replace("\\", "")
            .replace("\"{", "{")
            .replace("}\"", "}")
        val livenessConfiguration = Gson().fromJson(configJson, LivenessConfiguration::class.java)
        exeCmd.livenessConfiguration = livenessConfiguration
        // bundleIds must contain the app's package name exactly; a missing configuartion or list
        // counts as not found. Gson returns null for empty text, and the !! turns that into an
        // exception.
        val bundleIds = livenessConfiguration!!.configuartion?.bundleIds
        val hasBundleId = bundleIds?.any { it == activity.packageName } ?: false
        if (hasBundleId) {
            Logger2.log("verifyConfiguration-> valid bundle id IS available.")
            return FeedbackMessage.OK
        }
        Logger2.log("getConfiguration-> valid bundle id NOT available.")
        return FeedbackMessage.INVALID_CONFIGURATION
    }

    /**
     * True only when the core answers requireContext without throwing and the success callback has
     * set isInitialized.
     */
    fun isSDKInitialized(): Boolean {
        try {
            // Throws when the Pure Live core is not initialized
            PureLiveLivenessSDK.requireContext()
        } catch (_: RuntimeException) {
            Logger2.log("isSDKInitialized-> pure live CORE is not initialized.")
            return false
        }
        Logger2.log("isSDKInitialized-> SDK initialization state=$isInitialized")
        return isInitialized
    }

    /**
     * A null locale leaves the core's current locale unchanged.
     */
    fun setLanguage(locale: Locale?) {
        if (locale != null) {
            PureLiveLivenessSDK.config.locale = locale
        }
    }

    /**
     * Throws IllegalArgumentException for null; the view is kept until it is replaced.
     */
    fun setMflView(view: MFLView?) {
        requireNotNull(view) { "MFLView should not be null." }
        Logger2.log("setMflView() invoked with id= ${view.id}")
        mflView = view
    }

    /**
     * isInitialized must be true, or IllegalStateException is thrown. The handlers are stored
     * before their null checks, so a null handler is stored and then throws. The previous result
     * is cleared before the view opens the liveness activity, and a missing view throws from !!.
     */
    fun startProcess(cb1: CompletionHandler?, cb2: FeedbackHandler?) {
        Logger2.log("startProcess() invoked, initialisation state is=$isInitialized")
        check(isInitialized) { "SDK is not initialized." }
        this.completionHandler = cb1
        this.feedbackHandler = cb2
        checkNotNull(cb1) { "CompletionHandler cannot not be null." }
        checkNotNull(cb2) { "FeedbackHandler cannot not be null." }
        resetSDKState()
        mflView!!.startLivenessActivity()
    }

    /**
     * When the tracked front activity is the Pure Live liveness screen, it is only finished here.
     * Otherwise the cancel path runs at once, clearing media and reporting a STOPPED result.
     */
    fun stopProcess() {
        Logger2.log("stopProcess() invoked.")
        val activity = clientActivityStateListener.activity
        if (activity != null && activity.localClassName == "com.calnevia.live.screens.LivenessActivity") {
            Logger2.log("stopProcess-> pure live camera activity destroyed.")
            activity.finish()
        } else {
            Logger2.log("stopProcess-> pure live camera activity not active, closing SDK.")
            faceCaptureActionListener.onFaceCaptureCancelled()
        }
    }

    /**
     * Registered for lifecycle callbacks in initialize; stopProcess reads its activity.
     */
    private val clientActivityStateListener: ActivityTracker = ActivityTracker()
    /**
     * Clears the core's media, logging an error if the core is not ready. Once context is set, it
     * then deletes each entry in the private pl_media directory. File.delete does not remove a
     * non-empty directory, so only files and empty subfolders are removed.
     */
    fun deletePureliveMedia() {
        try {
            PureLiveLivenessSDK.clearMedia()
        } catch (e: Exception) {
            Logger2.logError("deletePureliveMedia()-> pure live CORE is not initialized.")
        }

        if (this::context.isInitialized) {
            val wrapper = ContextWrapper(context)
            val pureLiveDir = wrapper.getDir("pl_media", Context.MODE_PRIVATE)
            for (f_: String in pureLiveDir.list()!!) {
                Logger2.log(
                    "deletePureliveMedia()-> media delete status, is deleted:${File(pureLiveDir, f_).delete()}"
                )
            }
        }
    }


    /**
     * Clears the results of the previous capture session.
     */
    private fun resetSDKState() {
        Logger2.log("resetSDKState() invoked.")
        result.resetValues()
        faceCropList?.clear()
        faceImageFilePath = null
    }

    /**
     * The version string is fixed. expires is read as seconds, multiplied by 1000 and turned into
     * a Date, whose toString becomes expiryDate. A null payload leaves expiryDate null.
     */
    private fun setVersion(response: LicensePayload?) {
        if (response == null) {
            version = Version("4.1.17", null)
        } else {
            val exDt = Date((response.expires!! * 1000F).toLong())
            version = Version("4.1.17",exDt.toString())
        }
    }

    /**
     * Delegates to FeedbackMessageDescriptor for the list of messages the host can map.
     */
    fun getAvailableFeedbackMessages(): Array<FeedbackMessageDescriptor> {
        return FeedbackMessageDescriptor.getFeedbackMessageDescriptor()
    }

    /**
     * Returns the one listener whose end paths report to completionHandler. The capture side must
     * use this object so that finish, retry and cancel reach the host.
     */
    fun getFaceCaptureActionListener(): FaceCaptureListener {
        return faceCaptureActionListener
    }
}
