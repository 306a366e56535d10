package com.fenvabex.mdr.enums

import androidx.annotation.Keep

/**
 * The documents the scanner reads.
 */
@Keep
enum class DocumentType {
    ID_CARD,
    PASSPORT,
    VISA
}
