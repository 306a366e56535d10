/*
 * Reads an Emirates ID card's chip over NFC on a background coroutine and reports the result to
 * NFCReaderSDK. readEmiratesChipData connects through ConnectionController, sets authentication
 * from the document number, birth date and expiry date, and reads the public data. It checks that
 * data against the supplied parameters, encrypts a JSON summary with the given ExecutionCommand,
 * and sends mapped EmiratesChipData to the client on the main thread. Toolkit failures become
 * feedback statuses chosen by error code. cardReader, cardPublicData and scope are replaced on
 * every read, and cancelReading acts on the current scope.
 */
package com.fenvabex.mnr

import ae.jalderio.idcard.toolkit.CardReader
import ae.jalderio.idcard.toolkit.ToolkitException
import ae.jalderio.idcard.toolkit.datamodel.CardPublicData
import ae.jalderio.idcard.toolkit.datamodel.NonModifiablePublicData
import android.content.Context
import android.nfc.Tag
import com.fenvabex.mnr.eida.ConnectionController
import com.fenvabex.mnr.eida.EmiratesDataMapper
import com.fenvabex.mnr.enums.MNRFeedbackStatus
import license.ExecutionCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import security.RandomTokenGenerator
import util.AppLogger
import util.DateConverter
import util.TiffImageHelper

class EmiratesChipReader {
    /**
     * Replaced by each read with the connection from initToolkitConnection, and still holds it
     * after the job ends.
     */
    var cardReader: CardReader? = null
    /**
     * Holds the last public data read from the chip, and keeps it after the job finishes or fails.
     */
    var cardPublicData: CardPublicData? = null
    /**
     * Holds the scope of the most recent read; a cancelled scope is never reused, because each
     * read creates a new one.
     */
    var scope: CoroutineScope? = null

    /**
     * cancels existing reading operation/job
     */
    fun cancelReading() {
        AppLogger.logMessage("invoked")
        // Cancellation is cooperative, so a blocking toolkit call that is already running is not
        // interrupted; the job stops at its next suspension point, such as a withContext switch.
        scope?.cancel()
    }

    /**
     * Notifies client with error message.
     * @param msg The error message to be sent.
     */
    fun notifyError(msg: String) {
        AppLogger.logMessage("invoked")
        // Does no thread switching itself, so the client is notified on whatever thread calls this
        // method.
        NFCReaderSDK.notifyClient(MNRFeedbackStatus.ERROR, msg)
    }

    /**
     * Initiates reading Emirates ID information from the NFC tag.
     * @param context The Android context.
     * @param tag The NFC tag to be read.
     * @param nfcParams Additional parameters for NFC reading.
     * @param executionCommand Encrypts the collected chip data.
     */
    fun readEmiratesChipData(context: Context, tag: Tag, nfcParams: NFCParams, executionCommand: ExecutionCommand) {
        AppLogger.logMessage("invoked")
        // Each call cancels any job still running from a previous call before replacing the
        // stored scope, so cancelReading only cancels the job started by the most recent call.
        scope?.cancel()
        scope = CoroutineScope(Dispatchers.IO)
        scope?.launch {
            try {
                try {
                    // The connection is opened before the authentication parameters are set. A
                    // ToolkitException here is reported at once as a generic error with a prefix,
                    // skipping the error-code mapping in the outer catch.
                    cardReader = ConnectionController.initToolkitConnection(tag)
                    ConnectionController.setAuthenticationParameters(
                        nfcParams.documentNumber, nfcParams.dateOfBirth, nfcParams.dateOfExpiry
                    )
                } catch (e1: ToolkitException) {
                    notifyError("NFC Card reader error: " + e1.message)
                    return@launch
                }
                // Covers initToolkitConnection returning null without throwing.
                if (cardReader == null) {
                    AppLogger.logMessage("readEmiratesChipData-> Card reader is null!")
                    notifyError("NFC Toolkit error!, Try again.")
                    return@launch
                }
                // A new token is generated for every read and passed to readPublicData.
                val tokenStr = RandomTokenGenerator.generateToken()
                this@EmiratesChipReader.cardPublicData =
                    cardReader!!.readPublicData( tokenStr, true, true, true, true, true)
                // The field is a mutable property, so it is copied into a local val; this lets
                // Kotlin smart-cast it to non-null after the check below.
                val cardPublicData = this@EmiratesChipReader.cardPublicData

                if (cardPublicData == null) {
                    withContext(Dispatchers.Main) {
                        AppLogger.logMessage(
                            "readEmiratesChipData-> Unable to read public data! please try again."
                        )
                        notifyError(
                            "Unable to read public data! please try again."
                        )
                    }
                    return@launch
                }

                // The supplied dates are in yyMMdd form, the same values given to
                // setAuthenticationParameters. They are rearranged into dd/MM/yyyy so they can be
                // compared with the date strings read from the chip.
                val dbo = DateConverter.convertDateFormat("yyMMdd", "dd/MM/yyyy", nfcParams.dateOfBirth!!)
                val doe = DateConverter.convertDateFormat("yyMMdd", "dd/MM/yyyy", nfcParams.dateOfExpiry!!)

                val nonModifiablePublicData: NonModifiablePublicData =
                    cardPublicData.nonModifiablePublicData

                // The data read from the card must match the supplied BAC parameters
                if (cardPublicData.cardNumber != nfcParams.documentNumber ||
                    nonModifiablePublicData.dateOfBirth != dbo || nonModifiablePublicData.expiryDate != doe) {
                    AppLogger.logMessage("readEmiratesChipData-> BAC authentication parameters are not correct!")
                    // Code 94 is thrown on purpose so the outer catch maps it to
                    // INVALID_BAC_PARAMS, the same status a toolkit error with that code produces.
                    throw ToolkitException(
                        "BAC authentication parameters are not correct",
                        94,
                    )
                }



                // The encrypted payload carries the photo and signature exactly as the chip
                // returned them, before the signature is converted below.
                val jsonObject = JSONObject()
                jsonObject.put("portrait", cardPublicData.cardHolderPhoto)
                jsonObject.put("signature", cardPublicData.holderSignatureImage)
                jsonObject.put("registrantNumber", cardPublicData.idNumber)
                jsonObject.put("timeStamp", nfcParams.timeStamp)
                jsonObject.put("device", "ANDROID")
                val jsonString = jsonObject.toString()  // converted to string
                val encryptedData =
                    executionCommand.encrypt(jsonString)
                // The mapper builds the base record. The images and encrypted payload are then set
                // on it directly.
                val cardData: DocumentChipData.EmiratesChipData = EmiratesDataMapper().toChipData(cardPublicData)
                cardData.cardHolderPhoto = cardPublicData.cardHolderPhoto
                cardData.holderSignatureImage = cardPublicData.holderSignatureImage
                cardData.encriptedData = encryptedData
                val holderSignatureTif = cardPublicData.holderSignatureImage
                // Replaces the raw signature just assigned with a JPEG Base64 version for the
                // client, while the encrypted JSON keeps the original image.
                cardData.holderSignatureImage = TiffImageHelper.convertTifToJpgBase64(
                    holderSignatureTif, context
                )
                // Success is delivered on the main thread through notifyClient2, which also
                // carries the card data.
                withContext(Dispatchers.Main) {
                    NFCReaderSDK.notifyClient2(
                        MNRFeedbackStatus.COMPLETE,
                        cardData,
                        "success"
                    )
                }
            } catch (e: ToolkitException) {
                // Logs the code, message and remaining attempts before the error is mapped to a
                // client status.
                AppLogger.logMessageAlways(
                    "readEmiratesChipData-> Toolkit exception[code=" + e
                        .getCode() + ", message=" + e.message
                            + ", attempt-left=" + e.attemptsLeft
                            + ", error=" + e.localizedMessage + "]"
                )
                withContext(Dispatchers.Main) {
                    // Only codes 86, 94 and 245 get dedicated statuses. Every other code falls
                    // back to a generic ERROR carrying the exception message.
                    when (e.code) {
                        86L -> {
                            NFCReaderSDK.notifyClient(
                                MNRFeedbackStatus.UNKNOWN_CARD,
                                e.message.toString()
                            )
                        }

                        94L -> {
                            NFCReaderSDK.notifyClient(
                                MNRFeedbackStatus.INVALID_BAC_PARAMS,
                                e.message.toString()
                            )
                        }

                        245L -> {
                             NFCReaderSDK.notifyClient(
                                 MNRFeedbackStatus.CARD_REMOVED,
                                 e.message.toString()
                             )
                        }

                        else -> {
                            notifyError(e.message.toString())
                        }
                    }
                }
            } catch (e: Exception) {
                // Any non-toolkit failure, such as a date conversion or encryption error, reaches
                // the client only as a fixed message; the actual exception message goes to the log
                // alone.
                AppLogger.logMessageAlways(
                    "readEmiratesChipData-> " +
                            "Unknown Exception: error=" + e.message + "]"
                )
                withContext(Dispatchers.Main) {
                    notifyError(
                        "Unable to read public data! please try again"
                    )
                }
            }
        }
    }
}
