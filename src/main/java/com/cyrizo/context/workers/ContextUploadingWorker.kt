/*
 * Runs a WorkManager job that refreshes and uploads all context data through
 * ContextManager.refreshAll and logs when it starts and finishes. The instance doWork hands off to
 * the companion doWork, so the same routine can also be called directly with any Context.
 */
package com.cyrizo.context.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.ContextManager

class ContextUploadingWorker(context: Context, workerParameters: WorkerParameters) :
    Worker(context, workerParameters) {
    var context: Context = context

    companion object {
        private const val TAG_LOGGING = "CtxWorker"
        fun doWork(context: Context): Result {
            return try {
                // The lock is the companion object, which is shared by every worker instance and
                // direct caller, so only one refresh runs at a time.
                synchronized(this) {
                    Logger.appendTag(TAG_LOGGING)
                        .i("Starting Context Plugin Fetching & Uploading...")

                    ContextManager.refreshAll(context, null)

                    Logger.appendTag(TAG_LOGGING).i("Done Context Uploading...")

                    Result.success()
                }
            } catch (e: CyrizoException) {
                Logger.appendTag(TAG_LOGGING).e("Error Context Uploading...", e)

                Result.failure()
            }
        }
    }

    override fun doWork(): Result = doWork(context)

}
