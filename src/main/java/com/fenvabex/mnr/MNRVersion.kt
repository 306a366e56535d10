/*
 * Splits a dotted version such as "2.4.5" into major 2, minor 4 and patch 5 at construction; fewer
 * than three numeric parts throws.
 */
package com.fenvabex.mnr

import androidx.annotation.Keep

@Keep
data class MNRVersion(
    private val version: String,
    val expiryDate: String = "none",
) {
    val major: Short
    val minor: Short
    val patch: Short

    init {
        val versionArray = version.split(".")
        major = versionArray[0].toShort()
        minor = versionArray[1].toShort()
        patch = versionArray[2].toShort()
    }
}
