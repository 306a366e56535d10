/*
 * Holds the outcome of a request that yields a single object of type T and delivers it to an
 * optional ObjectResultCallback. setSuccess and setFailed call the callback, posting through the
 * Handler when one is given, but only if the base class's success() or failed() check passes.
 * Their Boolean return reports whether that check passed. setResult chooses between them by
 * request status, and onTimedOut reuses setFailed.
 */
package com.cyrizo.commons.library.api.results

import android.os.Handler
import com.cyrizo.commons.library.api.results.callbacks.ObjectResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.http.RequestStatus
import com.cyrizo.commons.library.models.internal.Result
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class ObjectResult<T>(val callback: ObjectResultCallback<T>? = null, val handler: Handler? = null,
                                    service: ExecutorService = Executors.newSingleThreadExecutor()) : CyrizoResult(service) {
    fun setFailed(e: CyrizoException): Boolean {
        return if (failed()) {
            if (callback != null) {
                if (handler != null) handler.post { callback.onException(e) }
                else callback.onException(e)
            }
            true
        } else false
    }

    override fun onTimedOut(e: CyrizoException) {
        setFailed(e)
    }

    fun setSuccess(result: T): Boolean {
        return if (success()) {
            if (callback != null) {
                if (handler != null) handler.post { callback.onSuccess(result) }
                else callback.onSuccess(result)
            }
            true
        } else false
    }

    /**
     * Only COMPLETED leads to success; every other status is handed to setFailed with the result's
     * exception.
     */
    fun setResult(result: Result<T>): Boolean {
        return if(result.status == RequestStatus.COMPLETED) {
            setSuccess(result.result)
        } else {
            setFailed(result.exception)
        }
    }
}
