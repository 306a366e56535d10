package com.calnevia.live.core

import com.calnevia.live.exceptions.PureLiveException

/**
 * Receives the outcome of one SDK task: its result, or the error it ended with.
 */
interface StatusListener<in T> {
    fun onSuccess(result: T)

    fun onError(error: PureLiveException)

    /** A progress message while the task runs; ignored unless overridden. */
    fun onStatusChanged(message: String) {}
}
