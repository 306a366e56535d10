/*
 * Batches analytics flush requests. addTask queues a DebounceTask and nudges a state flow. Once no
 * new task has arrived for the debounce interval, one Analytics flush runs with the context of the
 * oldest queued task. Its outcome goes to that task's result and then to every task still queued,
 * each of which is drained. Nothing is flushed until something collects run, because the flow is
 * shared lazily.
 */
package com.cyrizo.internal

import com.cyrizo.commons.library.analytics.Analytics
import com.cyrizo.commons.library.exceptions.CyrizoException

import java.util.concurrent.ConcurrentLinkedQueue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

internal object AnalyticsDebounceManager {
    val debouncerQueue: ConcurrentLinkedQueue<DebounceTask> = ConcurrentLinkedQueue()

    /**
     * Read only once, when run is built, so assigning it later does not change the existing
     * debounce; 2 * 1000 is 2000 ms.
     */
    var interval_in_million_sec: Long = 2 * 1000

    private val newValue = MutableStateFlow(false)
    val run: StateFlow<Any> = combine(
        newValue,
        newValue
    ) { _, _ ->
        emptyFlow<Int>()
    }.debounce(interval_in_million_sec).onEach {
        synchronized(debouncerQueue) {
            if (debouncerQueue.isNotEmpty()) {
                var areQueuesSuccess = false
                var exception: Exception? = null
                // The flush callback drains the rest of the queue, so tasks added before it
                // reports share this flush's outcome.
                debouncerQueue.ifEmpty { return@onEach }.poll()?.run {
                    Analytics(context).flush(
                        { isSuccess, localException ->
                            areQueuesSuccess = isSuccess
                            exception = localException
                            basicResult?.run {
                                if (areQueuesSuccess) {
                                    setSuccess()
                                } else {
                                    setFailed(CyrizoException(localException))
                                }
                            }
                            // treat the other debouncers queues
                            while (debouncerQueue.isNotEmpty()) {
                                debouncerQueue.poll()?.run {
                                    if (areQueuesSuccess) {
                                        basicResult?.setSuccess()
                                    } else {
                                        basicResult?.setFailed(CyrizoException(exception))
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }.stateIn(CoroutineScope(Dispatchers.IO), SharingStarted.Lazily, Any())

    fun addTask(deboucerTask: DebounceTask) {
        debouncerQueue.add(deboucerTask)
        // Flipping always yields a value different from the current one, because a StateFlow
        // ignores assignments equal to its current value.
        newValue.value = newValue.value.not()
    }
}
