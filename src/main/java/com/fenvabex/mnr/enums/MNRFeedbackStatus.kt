package com.fenvabex.mnr.enums

import androidx.annotation.Keep

/**
 * Outcome of an NFC chip read, as the completion handler receives it.
 */
@Keep
enum class MNRFeedbackStatus {
    COMPLETE,
    CANCEL,
    ERROR,
    ACCESS_DENIED,
    INVALID_BAC_PARAMS,
    CARD_REMOVED,
    UNKNOWN_CARD
}
