package com.cyrizo.commons.library.api.results

import android.os.Handler
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.http.RequestStatus
import com.cyrizo.commons.library.models.internal.Result
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Basic result implementation associated to [BasicResultCallback]
 * Basic result callback will notify that the request has been either completed or not, no data
 * @param callback associated callback of type [BasicResultCallback]
 * @param handler associated handler for callback response
 * @param serviceExecutor associated executor for thread management
 */
class BasicResult(val callback: BasicResultCallback? = null,
                  val handler: Handler? = null,
                  serviceExecutor: ExecutorService = Executors.newSingleThreadExecutor()): CyrizoResult(serviceExecutor) {

    /**
     * failed() returns false once the request is cancelled or timed out; then no callback runs.
     * Otherwise the status becomes FAILED and the executor is shut down.
     */
    fun setFailed(e: CyrizoException): Boolean =
            if(failed()) {
                callback?.run {
                    // With a handler, the callback runs on the handler's thread. Without one, it
                    // runs directly on the calling thread.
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
     * Any status other than COMPLETED is reported as a failure carrying result.exception.
     */
    fun setResult(result: Result<*>): Boolean =
            if(result.status == RequestStatus.COMPLETED) setSuccess()
            else setFailed(result.exception)

    fun setSuccess(): Boolean =
            if(success()) {
                // The same rules apply here: nothing happens after a cancel or timeout, and the
                // handler thread is used when one is given.
                callback?.run {
                    handler?.post {
                        onSuccess()
                    } ?: onSuccess()
                }
                true
            }
            else false
}
