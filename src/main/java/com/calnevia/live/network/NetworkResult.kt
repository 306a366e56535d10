package com.calnevia.live.network

import kotlinx.coroutines.Job

/**
 * The handle of a started network task; cancelling it cancels the task's job.
 */
class NetworkResult(private val job: Job) {
    fun cancel() {
        job.cancel()
    }
}
