package com.calnevia.live.network

import kotlinx.coroutines.c2_2

/**
 * Wraps the receiver into a [NetworkResult].
 */
fun c2_2.wrap(): NetworkResult {
    // Same as calling the NetworkResult constructor, in extension form for call chains.
    return NetworkResult(this)
}
