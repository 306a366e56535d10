/*
 * Lists per-image outcomes, where each Image carries its own passed flag.
 */
package com.fenvabex.mfl.face.model

import androidx.annotation.Keep

@Keep
data class Result(
    val images: List<Image>
)
