package com.cyrizo.commons.library.api.results.callbacks

/**
 * notConnected is separate from onException, which carries a failure with an exception.
 */
interface ConnectionResultCallback : BaseCallback {
    /**
     * Handles a successful connection process.
     */
    fun onConnected()

    /**
     * Informs the listener that the connection has been unsuccessful.
     */
    fun notConnected()
}
