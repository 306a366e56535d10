package com.cyrizo.commons.library.api.results.callbacks

/**
 * Success with no payload; failures still arrive through the inherited onException.
 */
interface BasicResultCallback : BaseCallback {
    /**
     * Handles a successful process
     */
    fun onSuccess()
}
