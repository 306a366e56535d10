package com.calnevia.live.core

/**
 * Told of an error that ended a liveness session.
 */
interface ErrorListener {
    fun onError(throwable: Throwable)
}
