/*
 * Wraps one string field, data; @Keep stops code shrinking from removing or renaming the class.
 */
package com.fenvabex.mnr.data.model

import androidx.annotation.Keep

@Keep
data class MNRLicenseConfig(
    val data: String
)
