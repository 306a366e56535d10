/*
 * Wraps one required image string, carried as hashData in LivenessResponseData.
 */
package com.fenvabex.mfl.face.model

import androidx.annotation.Keep

@Keep
data class HashData(
    val image: String
)
