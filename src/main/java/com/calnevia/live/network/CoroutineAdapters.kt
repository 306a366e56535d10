package com.calnevia.live.network

import kotlinx.coroutines.Job

/**
 * Wraps the receiver into a [NetworkResult].
 */
fun Job.wrap(): NetworkResult {
    // Same as calling the NetworkResult constructor, in extension form for call chains.
    return NetworkResult(this)
}
