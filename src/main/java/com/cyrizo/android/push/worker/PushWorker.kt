/*
 * Background work that checks whether push notifications can reach the user and stores the result
 * in the shared elements. The worker's own doWork hands off to the companion doWork, which takes
 * only a context, so the same check can also run outside a scheduled worker. Notifications count
 * as enabled only when they are allowed app-wide and the configured channel, if there is one, is
 * not set to no importance.
 */
package com.cyrizo.android.push.worker

import android.app.NotificationManager
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cyrizo.android.push.analytics.NotificationAuthorizationAnalytics
import com.cyrizo.commons.library.SharedElementsFactory
import com.cyrizo.commons.library.logging.Logger
import androidx.core.app.NotificationManagerCompat

/**
 * Pushworker for sync the push status with mobileservice and local.
 */
internal class PushWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    companion object {
        private const val TAG_LOGGING = "PushWorker"

        /**
         * Always returns success, so the outcome is kept through setIsPushEnabled and not through
         * the work result.
         */
        fun doWork(applicationContext: Context): ListenableWorker.Result {
            Logger.appendTag(TAG_LOGGING).i("PushWorker started")
            val sharedElements = SharedElementsFactory.get(applicationContext)
            var flag = NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()
            val channelId = sharedElements.getNotificationChannel()
            // The channel is only checked when notifications are enabled app-wide
            if (channelId.isNotBlank() && flag) {
                val notificationManager =
                    applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel = notificationManager.getNotificationChannel(channelId)
                // A missing channel has null importance and leaves the flag unchanged, so only an
                // existing channel turned off by the user clears it.
                if (channel?.importance == NotificationManager.IMPORTANCE_NONE) {
                    flag = false
                }
            }
            // The analytics event and the log line are sent only when setIsPushEnabled returns
            // true.
            if (sharedElements.setIsPushEnabled(flag)) {
                NotificationAuthorizationAnalytics(context = applicationContext)
                    .trackPushIsEnabled(isPushEnabled = flag)
                Logger.appendTag(TAG_LOGGING).i("update the push status")
            }
            return ListenableWorker.Result.success()
        }
    }

    /**
     * Passes the worker's application context and not the context given to the constructor.
     */
    override fun doWork(): Result {
        return doWork(applicationContext)
    }
}
