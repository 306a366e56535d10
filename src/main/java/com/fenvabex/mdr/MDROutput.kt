package com.fenvabex.mdr

import androidx.annotation.Keep

/**
 * The images of a completed scan as Base64 JPEG: the document's front and back pages and the face
 * cropped from it (null when no face was found).
 */
@Keep
data class MDROutput(
    val imageFront: String?,
    val imageBack: String?,
    val imageFace: String?,
)
