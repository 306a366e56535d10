/*
 * Declares four resolution constants, and reordering them changes their ordinals.
 */
package com.calnevia.live.analysis.entity

enum class Resolution {
    SUCCESS,

    OPERATOR_REQUIRED,

    DECLINED,

    FAILED
}
