package com.fenvabex.mdr.handler

import androidx.annotation.Keep
import com.fenvabex.mdr.MDROutput
import com.fenvabex.mdr.enums.FeedbackStatus

/**
 * Told on the main thread how a scan ended, with its images when it completed.
 */
@Keep
fun interface DocumentReaderCompletionHandler {
    fun onCompleted(status: FeedbackStatus, output: MDROutput?, message: String)
}
