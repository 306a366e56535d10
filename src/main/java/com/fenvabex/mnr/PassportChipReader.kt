/*
 * Reads a passport chip by handing NFCDocumentTag a fresh IO coroutine scope and a card config
 * with trust certificates from a keystore in the app's external Downloads folder. It maps each
 * result status to a client feedback status reported through NFCReaderSDK. A new read cancels the
 * previous read's scope, and cancelReading cancels the current one.
 */
package com.fenvabex.mnr

import android.content.Context
import android.nfc.Tag
import android.os.Environment
import com.fenvabex.mnr.enums.MNRFeedbackStatus
import com.fenvabex.mnr.passport.KeyStoreLoader
import com.fenvabex.mnr.passport.NFCDocumentTag
import com.fenvabex.mnr.passport.PassportCallback
import config.CardConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import util.AppLogger.logMessage

class PassportChipReader {

    /**
     * Belongs to one read at a time: it is replaced on every readPassportChipData call and
     * cancelled by cancelReading or by the next read.
     */
    private var scope: CoroutineScope? = null

    internal fun cancelReading() {
        logMessage("invoked")
        scope?.cancel()
    }


    internal fun readPassportChipData(
        context: Context,
        tag: Tag?,
        nfcParams: NFCParams
    ) {
        logMessage("invoked")
        // Stops the coroutines of any earlier read before the new scope is created.
        scope?.cancel()
        scope = CoroutineScope(Dispatchers.IO)
        // Load keystore
        val externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
        val keyStore = KeyStoreLoader().loadKeyStore(externalFilesDir)

        // Extract trust from keystore if available
        val cardConfig = CardConfig().apply {
            // With no keystore found, the config gets no certificates and reading proceeds without
            // them.
            keyStore?.let {
                addCertificates(KeyStoreLoader().extractCertificates(keyStore = it))
            }
        }

        val nfcDocumentTag = NFCDocumentTag()

        nfcDocumentTag.readDocument(
            tag = tag!!,
            params = nfcParams,
            cardConfig = cardConfig,
            scope = scope!!,
        ) {
            // Each non-success status is forwarded with the reader's message, which must then be
            // non-null.
            when (it.status) {
                PassportCallback.Status.SUCCESS -> {
                    // A SUCCESS that carries null data sends nothing to the client, so the
                    // progress state set by readNFC stays on.
                    it.data?.apply {
                        NFCReaderSDK.notifyClient2(
                            action = MNRFeedbackStatus.COMPLETE,
                            documentChipData = this,
                            message = "success"
                        )
                    }
                }

                PassportCallback.Status.ACCESS_DENIED -> {
                    NFCReaderSDK.notifyClient(
                        action = MNRFeedbackStatus.ACCESS_DENIED,
                        message = it.message!!
                    )
                }

                PassportCallback.Status.INVALID_BAC_PARAMS -> {
                    NFCReaderSDK.notifyClient(
                        action = MNRFeedbackStatus.INVALID_BAC_PARAMS,
                        message = it.message!!
                    )
                }

                PassportCallback.Status.CARD_REMOVED -> {
                    NFCReaderSDK.notifyClient(
                        action = MNRFeedbackStatus.CARD_REMOVED,
                        message = it.message!!
                    )
                }

                PassportCallback.Status.UNKNOWN_CARD -> {
                    NFCReaderSDK.notifyClient(
                        action = MNRFeedbackStatus.UNKNOWN_CARD,
                        message = it.message!!
                    )
                }

                else -> {
                    // Any status not matched above becomes a generic ERROR.
                    NFCReaderSDK.notifyClient(
                        action = MNRFeedbackStatus.ERROR,
                        message = it.message!!
                    )
                }
            }
        }
    }

}
