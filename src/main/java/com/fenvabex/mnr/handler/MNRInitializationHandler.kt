package com.fenvabex.mnr.handler

import androidx.annotation.Keep

/**
 * Told while the NFC reader initializes and when it is done.
 */
@Keep
interface MNRInitializationHandler {
    fun progressStatus(inProgress: Boolean)

    fun onInitialisationCompleted(status: Boolean, message: String)
}
