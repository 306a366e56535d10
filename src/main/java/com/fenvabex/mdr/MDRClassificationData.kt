/*
 * Holds a label String and a Double confidence for both the front and the back, and each of the
 * four fields defaults to null.
 */
package com.fenvabex.mdr

import androidx.annotation.Keep

@Keep
data class MDRClassificationData(
    val docClassFront: String? = null,
    val docClassFrontConf: Double? = null,
    val docClassBack: String? = null,
    val docClassBackConf: Double? = null,
)
