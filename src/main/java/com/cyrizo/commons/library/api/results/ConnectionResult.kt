package com.cyrizo.commons.library.api.results

import android.os.Handler
import com.cyrizo.commons.library.api.results.callbacks.ConnectionResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.http.RequestStatus
import com.cyrizo.commons.library.models.internal.Result
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Connection result implementation associated to [ConnectionResultCallback]
 * Connection result callback will notify that the request has either connected, not connected
 * or failed
 * @param callback associated callback of type [ConnectionResultCallback]
 * @param handler associated handler for callback response
 * @param serviceExecutor associated executor for thread management
 */
open class ConnectionResult(val callback: ConnectionResultCallback? = null,
                            val handler: Handler? = null,
                            serviceExecutor: ExecutorService = Executors.newSingleThreadExecutor()): CyrizoResult(serviceExecutor) {

    /**
     * Sets the connected state on the caller [callback]
     * @return Request succeeded [Boolean]
     */
    internal fun setConnected(): Boolean =
            if(success()) {
                // setConnected and setNotConnected both go through success(), so a NOT_CONNECTED
                // result still ends in SUCCESS status. They differ only in which callback is
                // invoked.
                callback?.run {
                    // With a handler, the callback is posted to its thread. With no handler, it is
                    // invoked on the calling thread.
                    handler?.post {
                        callback.onConnected()
                    } ?: onConnected()
                }
                true
            }
            else false

    /**
     * Sets the failed state on the caller [callback]
     * @param e Exception causing failure
     * @return Request succeeded [Boolean]
     */
    internal fun setFailed(e: CyrizoException): Boolean =
            if(failed()) {
                // This returns false with no callback after a cancel or timeout. Otherwise it
                // marks FAILED and shuts the executor down.
                callback?.run {
                    handler?.post {
                        callback.onException(e)
                    } ?: onException(e)
                }
                true
            }
            else false

    override fun onTimedOut(e: CyrizoException) {
        setFailed(e)
    }

    /**
     * Sets the not connected state on the caller [callback]
     * @return Request succeeded [Boolean]
     */
    internal fun setNotConnected(): Boolean =
            if(success()) {
                callback?.run {
                    handler?.post {
                        callback.notConnected()
                    } ?: notConnected()
                }
                true
            }
            else false

    /**
     * Processes a result object and proceeds to fail or propagate success based on [result] contents
     * @param result [Result] object containing request success or failure info
     */
    fun setResult(result: Result<*>) {
            // COMPLETED leads to onConnected and NOT_CONNECTED to notConnected. Every other status
            // goes to onException with result.exception.
            if(result.status == RequestStatus.COMPLETED) setConnected()
            else if(result.status == RequestStatus.NOT_CONNECTED) setNotConnected()
            else setFailed(result.exception)
    }
}
