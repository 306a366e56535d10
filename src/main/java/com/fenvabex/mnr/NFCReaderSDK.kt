/*
 * Serves as the single entry point for chip reading. initializeNFCReader installs the toolkit and
 * sets the ready flag. readNFC then stores the client's completion handler, validates the license
 * configuration and hands the tag to the passport or Emirates ID reader. Every outcome comes back
 * through notifyClient or notifyClient2 to that one stored handler, including refusals,
 * cancellation and reader results. Because the object holds one handler and one start time, a new
 * readNFC replaces the previous handler and closeNFCReader clears it.
 */
package com.fenvabex.mnr

import android.content.Context
import android.nfc.Tag
import androidx.annotation.Keep
import com.fenvabex.mnr.data.model.MNRLicenseConfig
import com.fenvabex.mnr.eida.EIDAResult
import com.fenvabex.mnr.eida.ToolkitInstaller
import com.fenvabex.mnr.enums.MNRDocumentType
import com.fenvabex.mnr.enums.MNRFeedbackStatus
import com.fenvabex.mnr.handler.MNRCompletionHandler
import com.fenvabex.mnr.handler.MNRInitializationHandler
import license.ExecutionCommand
import util.AppLogger
import util.AppLogger.logMessage

@Keep
object NFCReaderSDK {
    private val emiratesChipReader = EmiratesChipReader()
    private val passportChipReader = PassportChipReader()
    /**
     * Shared by every readNFC call and also passed into the Emirates reader, which is why its
     * cached data is reset at the start of each read.
     */
    private val executionCommand = ExecutionCommand()
    /**
     * Declared nullable but always set; the expiry date is only carried as text, and nothing in
     * this object compares it with the clock.
     */
    val version: MNRVersion? = MNRVersion(
        version = "2.4.5",
        expiryDate = "2025-07-08"
    )

    internal var mnrToolKitPath = ""
    /**
     * Set only by the toolkit initialization callback; readNFC refuses to read until it is true.
     */
    private var nfcReaderIsReady = false
    private var mnrCompletionHandler: MNRCompletionHandler? = null
    /**
     * Epoch millis of the latest read start, used only to log elapsed time in notifyClient2 and
     * closeNFCReader.
     */
    private var nfcReadStartTime = 0L

    internal fun setNFCReaderIsReady(isReady: Boolean) {
        this.nfcReaderIsReady = isReady
    }

    fun closeNFCReader() {
        logMessage("invoked")
        // The cancel notice is sent before the handler is nulled below, because notifyClient2
        // reads the handler; in the reverse order the client would never receive CANCEL.
        notifyClient(
            action = MNRFeedbackStatus.CANCEL,
            message = "NFC reading has been canceled!"
        )
        logMessage("closeNFCReader-> Closed NFC reader after ${System.currentTimeMillis() - nfcReadStartTime} ms")
        // Both readers are cancelled whichever document type was being read.
        emiratesChipReader.cancelReading()
        passportChipReader.cancelReading()
        mnrCompletionHandler = null
    }

    fun initializeNFCReader(
        context: Context,
        initializationHandler: MNRInitializationHandler
    ) {
        logMessage("invoked")
        val toolkitInstaller = ToolkitInstaller()
        // The callback can fire more than once: LOADING switches progress on, and SUCCESS or ERROR
        // switches it off and sets the ready flag to match.
        toolkitInstaller.initialize(context) {
            when (it.status) {
                EIDAResult.Status.SUCCESS -> {
                    logMessage("MNR SDK Initialization Success")
                    initializationHandler.progressStatus(inProgress = false)
                    setNFCReaderIsReady(isReady = true)
                    initializationHandler.onInitialisationCompleted(
                        status = true,
                        message = "Initiation success"
                    )
                }

                EIDAResult.Status.ERROR -> {
                    logMessage("MNR SDK Initialization Failed: Error=${it.message}")
                    setNFCReaderIsReady(isReady = false)
                    initializationHandler.progressStatus(inProgress = false)
                    initializationHandler.onInitialisationCompleted(
                        status = false,
                        message = "MNR SDK Initialization Failed: Error=${it.message}"
                    )
                }

                EIDAResult.Status.LOADING -> {
                    logMessage("MNR SDK Initialization Loading")
                    initializationHandler.progressStatus(inProgress = true)
                }
            }
        }
    }

    fun isNFCReaderReady(): Boolean {
        return nfcReaderIsReady
    }

    fun setSDKEnableLogs(enableLogs: Boolean) {
        logMessage("invoked")
        AppLogger.enabled = enableLogs
    }

    /**
     * Shortcut for status-only outcomes such as errors, cancellation and refusals, sent with no
     * chip data.
     */
    internal fun notifyClient(action: MNRFeedbackStatus, message: String) {
        logMessage("invoked")
        logMessage("notifyClient-> action:$action, message:$message")
        notifyClient2(
            action = action,
            documentChipData = null,
            message = message
        )
    }

    internal fun notifyClient2(
        action: MNRFeedbackStatus,
        documentChipData: DocumentChipData?,
        message: String
    ) {
        logMessage("invoked")
        logMessage("notifyClient2-> [action=$action, time=${System.currentTimeMillis() - nfcReadStartTime} ms]")
        // With no stored handler, as before readNFC or after closeNFCReader, the outcome is only
        // logged and dropped.
        mnrCompletionHandler?.apply {
            progressStatus(inProgress = false)
            onCompleted(
                action = action,
                chipData = documentChipData,
                message = message
            )
        } ?: run {
            logMessage("notifyClient2-> [action=$action, mnrCompletionHandler is null!")
        }
    }


    fun readNFC(
        context: Context,
        documentType: MNRDocumentType,
        tag: Tag,
        configuration: MNRLicenseConfig,
        mnrCompletionHandler: MNRCompletionHandler
    ) {
        logMessage("invoked")
        // Stored first, because every outcome below, the refusals included, reports back through
        // notifyClient2, which reads this field.
        this.mnrCompletionHandler = mnrCompletionHandler
        // Cleared before validation so this read does not start from whatever a previous read left
        // on the shared command object.
        executionCommand.cachedData = null
        val result = executionCommand.validate(context, configuration.data)
        // Only the exact string "OK" counts as valid; any other result goes to the client verbatim
        // as the error message.
        if (result == "OK") {
            val licenseExpiry = executionCommand.getLicenseExpiry()
            val nfcParams = executionCommand.getNfcParams()
            // A null expiry is reported as an expired license, and the ready check runs only after
            // the license passes.
            if (licenseExpiry != null) {
                if (isNFCReaderReady()) {
                    mnrCompletionHandler.progressStatus(inProgress = true)
                    // Progress is switched on here and switched off again by notifyClient2 when
                    // any outcome is reported.
                    nfcReadStartTime = System.currentTimeMillis()
                    // start reading NFC
                    when (documentType) {
                        MNRDocumentType.PASSPORT -> {
                            passportChipReader.readPassportChipData(context, tag, nfcParams!!)
                        }

                        MNRDocumentType.EMIRATES_ID_CARD -> {
                            emiratesChipReader.readEmiratesChipData(context, tag, nfcParams!!, executionCommand)
                        }
                    }
                } else {
                    logMessage("readNFC-> MNR SDK is not initialized!")
                    notifyClient(
                        action = MNRFeedbackStatus.ERROR,
                        message = "MNR SDK is not initialized!"
                    )
                }
            } else {
                logMessage("readNFC-> licence data is null!")
                notifyClient(
                    action = MNRFeedbackStatus.ERROR,
                    message = "MNR license expired!"
                )
            }
        } else {
            logMessage("readNFC-> The configuration data is invalid! [$result]")
            notifyClient(
                action = MNRFeedbackStatus.ERROR,
                message = result
            )
        }
    }


}
