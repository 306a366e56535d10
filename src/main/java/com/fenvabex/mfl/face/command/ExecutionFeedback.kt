/*
 * Waits for the server's liveness response and turns it into the final face result for the client.
 * startFeedbackWaitTimer arms a one-shot Timer, and if execute has not run before it fires,
 * onStartTimeout reports a timeout on the main thread. execute cancels that timer, splits the
 * dot-separated payload, decrypts it with CryptoHelper, checks its RSA signature and an optional
 * timestamp key, then uses the image hash and the per-image pass flags to choose OK or
 * SPOOFING_DETECTED. Both paths write into the shared SDK singleton result, call the completion
 * handler once, clear it and flush the log. setExecutionInternalCallback must be called before
 * either path runs, because both cast that callback to SDK.ExecutionCompletionCallback.
 */
package com.fenvabex.mfl.face.command

import android.graphics.PointF
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import androidx.annotation.Keep
import com.fenvabex.mfl.face.SDK
import com.fenvabex.mfl.face.liveness.LivenessCheck
import com.fenvabex.mfl.face.model.EFRSDKResponseData
import com.fenvabex.mfl.face.model.Feedback
import com.fenvabex.mfl.face.model.FeedbackMessage
import com.fenvabex.mfl.face.model.LivenessCheckState
import com.fenvabex.mfl.face.model.LivenessResponseData
import com.fenvabex.mfl.face.model.ProcessStatus
import com.fenvabex.mfl.face.pl.AnalysisStatus
import com.google.gson.Gson
import app.crypto2.CryptoHelper
import license.ExecutionCommand
import logging.Logger2
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Timer
import java.util.TimerTask
import java.util.regex.Pattern
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/**
 * 1. Receives feedback from the server
 * 2. Guards it with a wait timer
 */
@Keep
class ExecutionFeedback(executionCommand: ExecutionCommand) {

    /**
     * Set by setHandler and returned by its getter; nothing in this class invokes it.
     */
    private var executionFeedbackHandler: ExecutionFeedbackHandler? = null
    /**
     * Cast to SDK.ExecutionCompletionCallback in execute and onStartTimeout, so a null or another
     * implementation makes those casts throw.
     */
    private var executionInternalCallback: SDK.ExecutionInternalCallback? = null
    /**
     * Seconds. Stays at 200 until setFeedbackWaitTime clamps it into 30..255, and onStartTimeout
     * also uses it when no processing check supplies a timeoutSec.
     */
    private var feedbackTimeout = 200
    /**
     * Replaced on every start, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var countdownTimer = Timer()
    /**
     * Set by execute so that a timer task already running skips the timeout. Nothing here sets it
     * back to false, so after execute no later timer on this instance reports a timeout.
     */
    private var isTimerCancelled = false
    /**
     * Supplies the public key for both signature checks and the expected imageHash, and receives
     * the parsed response.
     */
    private val executionCommand: ExecutionCommand

    /**
     * Server feedback handling.
     *
     * @param data server feedback
     */
    @Keep
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun execute(data: EFRSDKResponseData) {
        Logger2.log("ExecutionFeedback.execute() invoked from client application.")
        // The flag is set before cancel() because cancel does not stop a task whose run() has
        // already begun; that task checks the flag instead of posting onStartTimeout.
        isTimerCancelled = true
        countdownTimer.cancel()

        // Verify the server data, then evaluate the liveness result
        val livenessResponse: String = data.data
        Logger2.log("ExecutionCommand.processLivenessResult() invoked.")
        val livenessResultMessage = run processLivenessResult@{
            // Encrypted data, IV, AES key and RSA signature separated by dots
            val config = Pattern.compile("\\.").split(livenessResponse)
            if (config.size < 4) {
                Logger2.log("processLivenessResult-> invalid configuration, config size is " + config.size)
                return@processLivenessResult FeedbackMessage.SERVER_FAILURE
            }
            val aesEncryptedData = config[0]
            val aesIVKey = config[1]
            val aesKey = config[2]
            val rsaSignature = config[3]
            // decryptAes takes data, key, IV, which is not the payload order (IV comes before
            // key). It sits outside the try below, so its exceptions reach the caller, as the
            // @Throws list declares.
            val aesDecryptedData = CryptoHelper.decryptAes(aesEncryptedData, aesKey, aesIVKey)
            // The signature is checked over the Base64 form of the decrypted text, not the raw
            // text. Base64.DEFAULT wraps lines and appends a newline, so the signed string must
            // match that exact form.
            val encodedData = String(Base64.encode(aesDecryptedData.toByteArray(), Base64.DEFAULT))
            // Any exception during verification becomes SERVER_FAILURE instead of propagating.
            try {
                val isSignatureValid = CryptoHelper.verifySignature(encodedData, rsaSignature, executionCommand.publicKey)
                Logger2.log("processLivenessResult-> signature verification status " + isSignatureValid)
                if (!isSignatureValid) {
                    return@processLivenessResult FeedbackMessage.SERVER_FAILURE
                }
            } catch (e: Exception) {
                TextUtils.isEmpty("processLivenessResult-> exception thrown " + e.message)
                return@processLivenessResult FeedbackMessage.SERVER_FAILURE
            }
            // Gson returns null for empty input, which the else branch below turns into FAILED.
            val livenessResultData = Gson().fromJson(aesDecryptedData, LivenessResponseData::class.java)
            // Stored before any content check, so a response that later fails is still kept on the
            // command.
            executionCommand.responseData = livenessResultData
            var status = AnalysisStatus.SUCCESS
            if (livenessResultData != null) {
                val tsKey = livenessResultData.tsKey
                // Uses the same four-part encrypted and signed format as the main payload. A null
                // or empty tsKey yields OK, so the timestamp check only applies when the server
                // sends one.
                val tsKeyMessage = run verifyTimestampSignature@{
                    if (!tsKey.isNullOrEmpty()) {
                        try {
                            val tsConfig = Pattern.compile("\\.").split(tsKey)
                            if (tsConfig.size < 4) {
                                Logger2.log("verifyTimestampSignature-> invalid ts key, ts key size is " + tsConfig.size)
                                return@verifyTimestampSignature FeedbackMessage.SERVER_FAILURE
                            }
                            val tsEncryptedData = tsConfig[0]
                            val tsIVKey = tsConfig[1]
                            val tsAesKey = tsConfig[2]
                            val tsSignature = tsConfig[3]
                            val aesTSKeyDecrypted = CryptoHelper.decryptAes(tsEncryptedData, tsAesKey, tsIVKey)
                            val encodedTSKey = String(Base64.encode(aesTSKeyDecrypted.toByteArray(), Base64.DEFAULT))
                            val isTimestampValid =
                                CryptoHelper.verifySignature(encodedTSKey, tsSignature, executionCommand.publicKey)
                            Logger2.log("verifyTimestampSignature-> timestamp signature verification status " + isTimestampValid)
                            if (!isTimestampValid) {
                                return@verifyTimestampSignature FeedbackMessage.SERVER_FAILURE
                            }
                        } catch (e: Exception) {
                            TextUtils.isEmpty("verifyTimestampSignature-> verify timestamp signature: exception thrown " + e.message)
                            return@verifyTimestampSignature FeedbackMessage.SERVER_FAILURE
                        }
                    } else {
                        Logger2.log("verifyTimestampSignature-> ts key is null or empty, bypassing ts key")
                    }
                    FeedbackMessage.OK
                }
                if (tsKeyMessage != FeedbackMessage.OK) {
                    return@processLivenessResult FeedbackMessage.SERVER_FAILURE
                }
                // Each check below can only downgrade status to FAILED, never restore SUCCESS, so
                // every check runs even after one fails.
                if (livenessResultData.hashData.image != executionCommand.imageHash) {
                    Logger2.log("processLivenessResult-> image hash is different.")
                    status = AnalysisStatus.FAILED
                }
                // One failing image fails the whole result; for example, passed flags [true,
                // false] give FAILED.
                for (image in livenessResultData.result.images.orEmpty()) {
                    if (!image.passed) {
                        status = AnalysisStatus.FAILED
                    }
                }
                // A null or empty list also fails, so at least one image must be reported and
                // every image must pass.
                if (livenessResultData.result.images.isNullOrEmpty()) {
                    Logger2.log("processLivenessResult-> image list size is zero.")
                    status = AnalysisStatus.FAILED
                }
            } else {
                Logger2.log("processLivenessResult-> livenessResultData is null.")
                status = AnalysisStatus.FAILED
            }
            // Content failures map to SPOOFING_DETECTED, while format, signature and timestamp
            // problems have already returned SERVER_FAILURE.
            if (status == AnalysisStatus.SUCCESS) FeedbackMessage.OK else FeedbackMessage.SPOOFING_DETECTED
        }

        val callback = executionInternalCallback as SDK.ExecutionCompletionCallback
        if (livenessResultMessage === FeedbackMessage.OK) {
            SDK.getInstance().result.lastWarningMessage = arrayOf(livenessResultMessage)
            SDK.getInstance().result.bestFaceResult.status = ProcessStatus.PASSED

            // Update the portrait with face information if available
            val faceData = callback.sdk.executionCommand.responseData!!.face
            if (faceData != null) {
                val croppedBitmap = callback.sdk.cropFaceByBoundingBox(
                    faceData,
                    callback.sdk.faceCropList!![0].faceBitmap
                )
                if (croppedBitmap != null) {
                    val leftEye =
                        faceData.landmarks!!.leftEye
                    val rightEye =
                        faceData.landmarks!!.rightEye
                    val rightEyeDistance =
                        croppedBitmap.width / 2 - rightEye.x + leftEye.x
                    callback.sdk.faceCropList!![0].croppedBitmap = croppedBitmap
                    callback.sdk.faceCropList!![0].quality = faceData
                    // Landmark coordinates are converted to floats for PointF.
                    callback.sdk.faceCropList!![0].leftEye = PointF(leftEye.x.toFloat(), leftEye.y.toFloat())
                    callback.sdk.faceCropList!![0].rightEye =
                        PointF(rightEye.x.toFloat(), rightEye.y.toFloat())

                    callback.sdk.faceCropList!![0].feedbackMessages =
                        arrayOf(FeedbackMessage.OK)
                } else {
                    Logger2.log("ExecutionInternalCallback-> onExecutionCompleted(): face crop failed!")
                }
            } else {
                Logger2.log("ExecutionInternalCallback-> onExecutionCompleted(): no face information from server!")
            }
            // XMP data is generated on the OK path even when the face crop failed or no face data
            // came back.
            val responseData = callback.sdk.executionCommand.responseData!!
            callback.sdk.generateXMPData(
                callback.sdk.faceCropList!!,
                responseData
            )
        } else {
            // On failure the portraits are cleared, so the client receives no image with the
            // failed result.
            SDK.getInstance().result.bestFaceResult.portraits.clear()
            SDK.getInstance().result.lastWarningMessage = arrayOf(livenessResultMessage)
            SDK.getInstance().result.bestFaceResult.status = ProcessStatus.FAILED
        }
        // The handler is cleared after its one call, so a later timeout or a repeated call cannot
        // deliver a second result.
        if (SDK.getInstance().completionHandler != null) {
            SDK.getInstance().completionHandler!!.onCompleted(SDK.getInstance().result)
            SDK.getInstance().completionHandler = null
        } else {
            Logger2.log("ExecutionInternalCallback-> onExecutionCompleted(): completionHandler is null!")
        }
        Logger2.log("submitFaceForLivenessCheck(onExecutionCompleted)-> face liveness result sent to client application.")
        Logger2.flush(callback.sdk.context)
    }

    fun getExecutionFeedbackHandler(): ExecutionFeedbackHandler? {
        return executionFeedbackHandler
    }

    /**
     * Reports the timeout of the server response.
     */
    private fun onStartTimeout() {
        // Runs on the main looper, posted by the timer task in startFeedbackWaitTimer.
        val callback = executionInternalCallback as SDK.ExecutionCompletionCallback
        SDK.getInstance().result.bestFaceResult.portraits.clear()
        SDK.getInstance().result.lastWarningMessage = arrayOf(FeedbackMessage.SERVER_TIMEOUT)
        SDK.getInstance().result.bestFaceResult.status = ProcessStatus.FAILED
        val feedbackBuilder = Feedback.newFeedback()
        // The feedback carries TIMEOUT while the final result is marked FAILED with
        // SERVER_TIMEOUT.
        val status = ProcessStatus.TIMEOUT
        val checksTimeout =
            SDK.getInstance().liveness.processingLivenessChecks
        var checkCode: LivenessCheck? = null
        // The check code comes from the first processing check and stays null when the list is
        // null or empty.
        if (checksTimeout != null && checksTimeout.size > 0) {
            checkCode = checksTimeout[0].code
        }
        assert(checksTimeout != null)
        // Falls back to feedbackTimeout. For example, with no checks and the default of 200, the
        // state is built with 200 and 200.0.
        val processCheckTimeOutSec: Number = checksTimeout?.firstOrNull()?.timeoutSec ?: feedbackTimeout
        val livenessCheckState = LivenessCheckState(
            checkCode,
            processCheckTimeOutSec.toInt(),
            processCheckTimeOutSec.toFloat(),
            status
        )
        feedbackBuilder.livenessCheckState(livenessCheckState)
        // The !! throws if no feedback handler is set, and the completion handler below is then
        // never called.
        SDK.getInstance().feedbackHandler!!.onFeedback(feedbackBuilder.build())
        if (SDK.getInstance().completionHandler != null) {
            SDK.getInstance().completionHandler!!.onCompleted(SDK.getInstance().result)
            SDK.getInstance().completionHandler = null
        } else {
            Logger2.log("ExecutionInternalCallback-> onExecutionFeedbackTimeout(): completionHandler is null!")
        }
        Logger2.log("submitFaceForLivenessCheck(onExecutionFeedbackTimeout)-> face liveness result sent to client application.")
        Logger2.flush(callback.sdk.context)
    }

    /**
     * Resets the timer interval for a completion
     *
     * @param timeout Interval for timer countdown in seconds
     */
    fun setFeedbackWaitTime(timeout: Int) {
        Logger2.log("ExecutionFeedback.setFeedbackWaitTime() invoked with timeout:" + timeout + " Seconds.")
        // Clamps the value, for example 10 becomes 30, 300 becomes 255 and 60 stays 60. The value
        // is read only when a timer is scheduled, so it affects later starts only.
        if (timeout < 30) {
            // Min value of 30 sec
            feedbackTimeout = 30
        } else if (timeout > 255) {
            // Max value of 255 sec
            feedbackTimeout = 255
        } else {
            feedbackTimeout = timeout
        }
    }

    /**
     * Sets the client feedback handler
     *
     * @param handler Feedback handler
     */
    @Keep
    fun setHandler(handler: ExecutionFeedbackHandler) {
        executionFeedbackHandler = handler
    }

    fun setExecutionInternalCallback(executionInternalCallback: SDK.ExecutionInternalCallback) {
        this.executionInternalCallback = executionInternalCallback
    }

    /**
     * Starts the wait timer for the feedback from the server
     */
    fun startFeedbackWaitTimer() {
        Logger2.log("startFeedbackWaitTimer() invoked.")
        // Cancels any earlier countdown so that only one timeout task is pending.
        countdownTimer.cancel()
        // The local reference lets the task cancel its own Timer thread even after countdownTimer
        // has been replaced by a later start.
        val timer = Timer()
        countdownTimer = timer
        // The delay is in milliseconds, computed as a Long, so 30 seconds gives 30000.
        countdownTimer.schedule(object : TimerTask() {
            override fun run() {
                Logger2.log("startFeedbackWaitTimer(): TIMER STOPPED.")
                timer.cancel()
                // Posting to the main looper moves onStartTimeout off the Timer thread.
                if (!isTimerCancelled) {
                    Handler(Looper.getMainLooper()).post { onStartTimeout() }
                }
            }
        }, feedbackTimeout * 1000L)
    }

    /**
     * A client-facing callback type; this class only stores an instance and never calls it.
     */
    @Keep
    interface ExecutionFeedbackHandler {
        /**
         * Receives the execution feedback.
         *
         * @param feedback feedback string
         */
        fun onExecutionFeedback(feedback: String)
    }

    /**
     * Assigns the val declared without an initializer above.
     */
    init {
        this@ExecutionFeedback.executionCommand = executionCommand
    }
}
