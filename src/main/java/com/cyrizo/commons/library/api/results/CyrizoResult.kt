package com.cyrizo.commons.library.api.results

import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.exceptions.TimeOutException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Base result implementation that tracks the status of a request and times it out
 * @param serviceExecutor associated executor for thread management
 * @param time timeout for the request
 * @param unit time unit of [time]
 */
open class CyrizoResult(val serviceExecutor: ExecutorService = Executors.newSingleThreadExecutor(),
                         time: Long = DEFAULT_TIMEOUT,
                         unit: TimeUnit = DEFAULT_TIMEOUT_UNIT) {
    var scheduledServiceResult: ScheduledFuture<*>? = null
    var status: QueryStatus = QueryStatus.INITIALIZED
    /**
     * The timeout is truncated to whole seconds. For example, 1500 ms becomes 1 s, and 500 ms
     * becomes 0, so the timeout fires immediately.
     */
    val timeInSeconds = TimeUnit.SECONDS.convert(time, unit)
    /**
     * This is a separate scheduler, so the timeout still fires while serviceExecutor is busy
     * running the task.
     */
    val serviceTimeout: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    private val timeoutTask = Runnable {
        // The timeout only acts while PROCESSING. A success, failure or cancel recorded first
        // takes precedence. A timeout that acts is reported to the caller as a TimeOutException
        // through the result's own setFailed, and then the status is TIMED_OUT.
        synchronized(this@CyrizoResult) {
            if(status == QueryStatus.PROCESSING) {
                onTimedOut(TimeOutException())
                updateStatus(QueryStatus.TIMED_OUT)
            }
        }
    }

    /**
     * Tells the caller that the request timed out; each result passes [e] to its own setFailed
     */
    protected open fun onTimedOut(e: CyrizoException) {}

    /**
     * Shuts down the network thread execution
     */
    private fun cancelRequest() {
        // shutdownNow interrupts the running task, and later execute calls on this executor are
        // rejected, so each result runs one task.
        if(!serviceExecutor.isShutdown) serviceExecutor.shutdownNow()
    }

    /**
     * Stops the timeout counter for the request
     */
    private fun cancelTimeout() {
        // Passing true interrupts the timeout task if it is running.
        scheduledServiceResult?.cancel(true)
        serviceTimeout.shutdown()
    }

    /**
     * Updates the request status, then shuts down the request thread and stops the timeout counter
     * @param status Status being set for the class
     */
    private fun updateStatus(status: QueryStatus) {
        // The status is set before shutdown so that callbacks racing with it see the terminal
        // state.
        this.status = status
        cancelRequest()
        cancelTimeout()
    }

    /**
     * Toggles the cancellation state for the request
     */
    @Synchronized
    fun cancel() {
        if(status == QueryStatus.PROCESSING) updateStatus(QueryStatus.CANCELLED)
    }

    /**
     * Toggles the failed state for the request. The result will be ignored if called after the task
     * terminated
     * @return Failure [Boolean] should be used to validate if an exception should be returned to the user.
     *                           If false then please ignore.
     */
    @Synchronized
    fun failed() =
        when(status) {
            // CANCELLED and TIMED_OUT are final. FAILED and SUCCESS are not guarded, so a later
            // success() or failed() still returns true and overwrites them.
            QueryStatus.CANCELLED, QueryStatus.TIMED_OUT -> { false }
            else -> {
                updateStatus(QueryStatus.FAILED)
                true
            }
        }

    /**
     * Executes a runnable immediately under the request's inner executor thread and starts the timeout
     * @param task runnable to be executed
     */
    @Synchronized
    fun execute(task: Runnable) {
        // PROCESSING is set before the timeout is scheduled, so timeoutTask and cancel() can act
        // on it.
        status = QueryStatus.PROCESSING
        scheduledServiceResult = serviceTimeout.schedule(timeoutTask, timeInSeconds, TimeUnit.SECONDS)
        serviceExecutor.execute(task)
    }

    /**
     * Toggles the success state for the request. The result will be ignored if called after the task
     * terminated
     * @return Success [Boolean] should be used to validate if a success can be returned to the user.
     *                           If false then please ignore.
     */
    @Synchronized
    fun success() =
        when(status) {
            QueryStatus.CANCELLED, QueryStatus.TIMED_OUT -> { false }
            else -> {
                updateStatus(QueryStatus.SUCCESS)
                true
            }
        }

    companion object {
        /**
         * Default timeout time in seconds to shutdown the request thread and return a timeout exception
         */
        private const val DEFAULT_TIMEOUT = 30L
        /**
         * Default timeout timeunit to shutdown the request thread and return a timeout exception
         */
        private val DEFAULT_TIMEOUT_UNIT = TimeUnit.SECONDS
    }
}
