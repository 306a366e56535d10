package com.fenvabex.mdr.enums

import androidx.annotation.Keep

/**
 * How a document scan ended, as the completion handler receives it.
 */
@Keep
enum class FeedbackStatus {
    COMPLETE,
    CANCEL,
    TIMEOUT,
    ERROR
}
