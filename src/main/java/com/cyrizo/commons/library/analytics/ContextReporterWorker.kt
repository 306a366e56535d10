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
        /**
         * Kept in the companion so the flush can be run without a Worker instance.
         */
        fun doWork(applicationContext: Context): ListenableWorker.Result {
            return try {
                Analytics(applicationContext).flush()
                Logger.appendTag(TAG_LOGGING).i("Analytics worker ran successfully")
                ListenableWorker.Result.success()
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
