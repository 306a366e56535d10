package com.fenvabex.mdr.handler

import androidx.annotation.Keep

/**
 * Told whether the document reader initialized, with the reason when it did not.
 */
@Keep
fun interface MDRInitializationHandler {
    fun onInitialisationCompleted(status: Boolean, message: String)
}
