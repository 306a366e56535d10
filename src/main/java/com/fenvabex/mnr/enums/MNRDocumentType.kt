package com.fenvabex.mnr.enums

import androidx.annotation.Keep

/**
 * The documents whose chip the NFC reader reads.
 */
@Keep
enum class MNRDocumentType {
    PASSPORT,
    EMIRATES_ID_CARD
}
