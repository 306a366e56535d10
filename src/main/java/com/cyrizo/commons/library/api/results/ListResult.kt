/*
 * Holds the outcome of a request that yields a list and hands it to an optional
 * ListResultCallback. setResult routes a Result by its status to setSuccess or setFailed, and a
 * timeout reported by the base class also goes to setFailed. Each setter calls the callback and
 * returns true only when the base class's success() or failed() check passes; otherwise it does
 * nothing and returns false.
 */
package com.cyrizo.commons.library.api.results

import android.os.Handler
import com.cyrizo.commons.library.api.results.callbacks.ListResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.http.RequestStatus
import com.cyrizo.commons.library.models.internal.Result
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ListResult <T: Any>(val callback: ListResultCallback<T>? = null, val handler: Handler? = null,
                                   service: ExecutorService = Executors.newSingleThreadExecutor()) : CyrizoResult(service) {
    fun setFailed(e: CyrizoException): Boolean {
        return if (failed()) {
            if (callback != null) {
                // With a handler the callback runs later on that handler's thread; without one it
                // runs synchronously on the caller's thread.
                if (handler != null) handler.post { callback.onException(e) }
                else callback.onException(e)
            }
            true
        } else false
    }

    override fun onTimedOut(e: CyrizoException) {
        setFailed(e)
    }

    fun setSuccess(result: ArrayList<T>): Boolean {
        return if (success()) {
            if (callback != null) {
                if (handler != null) handler.post { callback.onSuccess(result) }
                else callback.onSuccess(result)
            }
            true
        } else false
    }

    /**
     * Any status other than COMPLETED counts as a failure and passes the result's exception on.
     */
    fun setResult(result: Result<ArrayList<T>>): Boolean {
        return if(result.status == RequestStatus.COMPLETED) {
            setSuccess(result.result)
        } else {
            setFailed(result.exception)
        }
    }
}
