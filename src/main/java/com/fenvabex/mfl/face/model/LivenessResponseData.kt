/*
 * Carries one response with hash, hash data, request ID and per-image Result, plus an optional
 * tsKey and face.
 */
package com.fenvabex.mfl.face.model

import androidx.annotation.Keep
import geometry.FaceData

@Keep
data class LivenessResponseData(
    val hash: String,
    val hashData: HashData,
    val requestId: String,
    val result: Result,
    val tsKey: String?,
    val face: FaceData?
)
