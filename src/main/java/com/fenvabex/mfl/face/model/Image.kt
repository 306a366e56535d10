/*
 * Describes one image by its file name, passed flag and source set.
 */
package com.fenvabex.mfl.face.model

import androidx.annotation.Keep

@Keep
data class Image(
    val fileName: String,
    val passed: Boolean,
    val sourceSet: String
)
