/*
 * Runs one synchronous flush of pending analytics rows as WorkManager work. The result is success
 * when flush reports success, including when the queue is empty. It is retry when flush reports
 * failure, and failure only if a CyrizoException escapes.
 */
package com.cyrizo.commons.library.analytics

import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger

internal class ContextReporterWorker(
    context: Context,
    workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    companion object {
        private const val TAG_LOGGING = "Analytics"
        fun doWork(applicationContext: Context): ListenableWorker.Result {
            return try {
                var sent = false
                // Passing async false means the callback has run before flush returns, so sent is
                // already set when it is read.
                Analytics(applicationContext).flush({ isSuccess, _ -> sent = isSuccess }, false)
                Logger.appendTag(TAG_LOGGING).i("Analytics worker ran successfully")
                if (sent) ListenableWorker.Result.success() else ListenableWorker.Result.retry()
            } catch (e: CyrizoException) {
                Logger.appendTag(TAG_LOGGING).e("Analytics worker failed", e)
                ListenableWorker.Result.failure()
            }
        }
    }

    override fun doWork(): Result {
        return doWork(applicationContext)
    }
}
