/*
 * Reports content as viewed once it has stayed on screen for VIEWING_THRESHOLD milliseconds.
 * queueVisibilityEvent queues visibility events, and the coroutine launched by start takes them
 * one at a time. Each event cancels the timers for content that left view and schedules a Timer
 * task, keyed by content id, for newly visible content. When a task fires it tracks the view with
 * the general analytics, and also with the experience or push analytics when the content has those
 * ids; stop cancels the loop and all pending tasks.
 */
package com.cyrizo.concierge.analytics

import com.cyrizo.android.kernel.ContentAnalytics
import com.cyrizo.android.kernel.ExperienceContentAnalytics
import com.cyrizo.android.kernel.PushContentAnalytics
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.concierge.models.BaseTemplate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.timerTask

internal var TAG_CONTENT_VIEWER = ContentViewer::class.java.simpleName

/**
 * Delay in milliseconds given to Timer.schedule, so content must stay visible this long before it
 * counts as viewed.
 */
internal const val VIEWING_THRESHOLD = 250L

internal class ContentViewer internal constructor(
    private val contentAnalytics: ContentAnalytics,
    private val experienceContentAnalytics: ExperienceContentAnalytics,
    private val pushContentAnalytics: PushContentAnalytics? = null
) {

    data class VisibilityEvent (
        val visibleItems: List<BaseTemplate>
    )

    private var running: Job? = null
    private val timer = Timer()
    /**
     * Maps each content id to its scheduled task; entries stay after the task fires, which keeps
     * content that remains visible from being tracked twice.
     */
    private val currentTasks: ConcurrentHashMap<String, TimerTask> = ConcurrentHashMap()
    private val visibilityEventQueue: BlockingQueue<VisibilityEvent> = LinkedBlockingQueue()

    fun addTask(task: Pair<String, TimerTask>) {
        currentTasks[task.first] = task.second
    }

    fun getTasks(): Map<String, TimerTask> = currentTasks

    fun handleVisibilityEvent(visibilityEvent: VisibilityEvent) {
        val visibleContent = visibilityEvent.visibleItems.asSequence().map { it.content }.filterNotNull().toList()
        // Removing any tasks that are no longer visible
        currentTasks.keys.asSequence().filterNot { taskKey -> visibleContent.any { it.id == taskKey } }.forEach { orphanedTask ->
            currentTasks[orphanedTask]?.cancel()
            currentTasks.remove(orphanedTask)
        }


        visibleContent.forEach { content ->
            if (currentTasks[content.id] == null) {
                timerTask {
                    Logger.appendTag(TAG_CONTENT_VIEWER).d("Marking content id ${content.id} as viewed!")
                    contentAnalytics?.trackViewed(content, System.currentTimeMillis())

                    if (content.experienceId != null) {
                        experienceContentAnalytics?.trackViewed(content, System.currentTimeMillis())
                    }

                    if (content.pushRequestId != null) {
                        pushContentAnalytics?.trackViewed(content, System.currentTimeMillis())
                    }
                }.let {
                    // Each task runs on the shared Timer.
                    task -> timer.schedule(task, VIEWING_THRESHOLD)
                    currentTasks[content.id] = task
                }
            }
        }

    }

    fun isRunning() = running != null

    fun queueVisibilityEvent(visibilityEvent: VisibilityEvent) {
        visibilityEventQueue.add(visibilityEvent)
    }

    fun start(coroutineScope: CoroutineScope): Boolean = synchronized(this) {
        if (isRunning()) {
            // already running, return!
            return false
        }

        Logger.appendTag(TAG_CONTENT_VIEWER).d( "starting!")

        running = coroutineScope.launch {
            while (isActive) {
                // take() blocks this thread until an event is queued; cancellation interrupts the wait.
                val visibilityEvent = runInterruptible { visibilityEventQueue.take() }
                handleVisibilityEvent(visibilityEvent)
            }
        }
        return true
    }

    /**
     * Events still in the queue are not cleared, so they are handled after the next start.
     */
    fun stop() {
        Logger.appendTag(TAG_CONTENT_VIEWER).d("stop()")
        running?.cancel()
        running = null
        currentTasks.forEach { task ->  task.value.cancel()}
        currentTasks.clear()
    }
}
