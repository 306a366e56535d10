package com.fenvabex.mnr.handler

import androidx.annotation.Keep
import com.fenvabex.mnr.DocumentChipData
import com.fenvabex.mnr.enums.MNRFeedbackStatus

/**
 * Told while a chip read runs and of its outcome, with the chip data on success.
 */
@Keep
interface MNRCompletionHandler {
    fun progressStatus(inProgress: Boolean)

    fun onCompleted(action: MNRFeedbackStatus, chipData: DocumentChipData?, message: String)
}
