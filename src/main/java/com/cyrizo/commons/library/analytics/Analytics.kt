/*
 * Turns analytics events into CtxData rows in the local database and uploads pending rows to the
 * context endpoint. track converts an event to JSON, skips it if a row with identical JSON already
 * exists, and inserts it otherwise. flush marks every PENDING row INFLIGHT, posts them all as one
 * JSON array, then deletes them on success or sets them back to PENDING on failure.
 * scheduleWorkers enqueues two periodic ContextReporterWorker jobs, one per network type, and
 * those jobs call flush. cancelWorkers stops the jobs, and destroy also empties the table.
 */
package com.cyrizo.commons.library.analytics

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.cyrizo.commons.library.api.FlyAway
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.http.RequestStatus
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.commons.library.models.CtxData
import com.cyrizo.commons.library.models.State
import com.cyrizo.commons.library.models.internal.Result
import com.cyrizo.internal.db.CommonsDatabase
import com.cyrizo.internal.db.CtxDataDAO
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.json.JSONException
import org.json.JSONObject

internal const val TAG_ANALYTICS = "Analytics"
/**
 * Minutes between uploads when only a metered network is available; the unmetered job runs more
 * often, every 20 minutes.
 */
internal const val UPLOAD_INTERVAL_METERED = 60L
internal const val UPLOAD_INTERVAL_UNMETERED = 20L
internal const val CTX_DATA_ENDPOINT="/context/ctxdata"

/**
 * Internal class that deals with the process of inserting, updating, and deleting [AnalyticsEvent] data in the database.
 */
open class Analytics(private val context: Context) {

    companion object {
        /**
         * Each tag serves as both the unique work name and the work tag, so the KEEP policy and
         * cancelAllWorkByTag act on the same job.
         */
        const val TAG_UNMETERED_WORK = "com.cyrizo.commons.library.analytics.unmeteredWork"
        const val TAG_METERED_WORK = "com.cyrizo.commons.library.analytics.meteredWork"

        /**
         * It lives in the companion, so it is shared by every Analytics instance, and two objects
         * cannot interleave the duplicate check and the insert.
         */
        private val trackMutex = Mutex()
    }

    @Deprecated("@deprecated in version 2.3.0, will be removed in version 4.0.0")
    data class Event(val analyticsScope: String, val action: String, val dataId: String, val timestamp: Long)

    /**
     * timestamp is in milliseconds and is divided by 1000 when serialized. A non-empty valueString
     * replaces value in the payload.
     */
    data class AnalyticsEvent(
        val analyticsScope: String,
        val action: String,
        val value: Boolean = true,
        val timestamp: Long,
        val valueString: String = ""
    )

    /**
     * A null DAO makes track skip the insert and destroy skip the delete, without an error.
     */
    private val ctxDataDAO: CtxDataDAO? = CommonsDatabase.getDatabase(context).ctxDataDAO()

    @Throws(JSONException::class)
    @Deprecated("@deprecated in version 2.3.0, will be removed in version 4.0.0")
    private fun Event.toCtxData() = CtxData(
        timestamp = timestamp,
        pluginID = "ctx.cyrizo.$analyticsScope",
        value = JSONObject().apply {
            put("dataTypeID", "ctx.cyrizo.$analyticsScope")
            put("value", JSONObject().apply {
                put("query.$action.$dataId", true)
            })
            put("timestamp", timestamp / 1000)
        }.toString()
    )

    @Throws(JSONException::class)
    private fun AnalyticsEvent.toCtxData() = CtxData(
        timestamp = timestamp,
        pluginID = "ctx.cyrizo.$analyticsScope",
        value = JSONObject().apply {
            // Example: scope "app", action "open", value true and timestamp 5000 give
            // {"dataTypeID":"ctx.cyrizo.app","value":{"open":true},"timestamp":5}.
            put("dataTypeID", "ctx.cyrizo.$analyticsScope")
            put("value", JSONObject().apply {
                when {
                    // A non-empty valueString is stored as a JSON string and the Boolean is
                    // ignored; when it is empty, the Boolean value is stored.
                    valueString.isNotEmpty() -> put("$action", "$valueString")
                    else -> put("$action", value)
                }
            })
            // Integer division drops the milliseconds. Two equal events within the same second
            // therefore serialize identically, and checkIfUnique treats the second one as a
            // duplicate.
            put("timestamp", timestamp / 1000)
        }.toString()
    )

    /**
     * Cancels the metered worker that reports the [CtxData].
     */
    private fun cancelMeteredWork() {
        WorkManager.getInstance(context).cancelAllWorkByTag(TAG_METERED_WORK)
    }

    private fun cancelUnmeteredWork() {
        WorkManager.getInstance(context).cancelAllWorkByTag(TAG_UNMETERED_WORK)
    }

    /**
     * The handler logs only the supplied text for any exception thrown inside the launched
     * coroutine.
     */
    private fun exceptionHandlerBuilder(text: String = "Error executing the CoroutineScope") = CoroutineExceptionHandler { _, exception ->
        Logger.appendTag("Analytics").e(text)
    }

    private fun scheduleMeteredWorker() {
        // Define the workers' constraint
        val workerConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.METERED)
            .build()

        // With KEEP, an already enqueued job of the same name is left as it is, so repeated
        // scheduleWorkers calls do not restart its period.
        val periodicWorker = PeriodicWorkRequestBuilder<ContextReporterWorker>(UPLOAD_INTERVAL_METERED, TimeUnit.MINUTES)
            .setConstraints(workerConstraints)
            .addTag(TAG_METERED_WORK)
            .build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                TAG_METERED_WORK,
                ExistingPeriodicWorkPolicy.KEEP,
                periodicWorker
            )
    }

    private fun scheduleUnmeteredWorker() {
        // Define the workers' constraint
        val workerConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.UNMETERED)
            .build()

        val periodicWorker = PeriodicWorkRequestBuilder<ContextReporterWorker>(UPLOAD_INTERVAL_UNMETERED, TimeUnit.MINUTES)
            .setConstraints(workerConstraints)
            .addTag(TAG_UNMETERED_WORK)
            .build()

        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(
                TAG_UNMETERED_WORK,
                ExistingPeriodicWorkPolicy.KEEP,
                periodicWorker
            )
    }

    fun cancelWorkers() {
        // cancel workers for analytics
        cancelUnmeteredWork()
        cancelMeteredWork()
        Logger.appendTag("Analytics").i("Analytics workers are cancelled")
    }

    internal fun checkIfUnique(ctxData: CtxData) : Boolean {
        // Duplicates are detected by comparing the full serialized JSON value, so two events
        // differ if any field differs, including the timestamp in seconds. track holds a lock
        // shared by all instances over this lookup and the insert. When the DAO is null the check
        // reports the event as unique.
        return synchronized(this) {
            ctxDataDAO?.getDataByValue(ctxData.value) == null
        }
    }

    fun destroy() {
        cancelWorkers()
        // Workers are cancelled synchronously, but the table is emptied later on a background
        // dispatcher, so rows may still exist for a while after destroy returns.
        CoroutineScope(Dispatchers.Default).launch(exceptionHandlerBuilder("Failed to execute CoroutineScope in Analytics.destroy().")) {
            ctxDataDAO?.deleteAll()
            Logger.appendTag("Analytics").i("Ctxdata database in Commons cleared")
        }
    }

    fun track(event: AnalyticsEvent) {
        // Returns at once. Conversion, lookup and insert run on Dispatchers.Default, and any
        // failure is logged, not rethrown.
        CoroutineScope(Dispatchers.Default).launch(exceptionHandlerBuilder("Failed to execute CoroutineScope in Analytics.track().")) {
            try {
                val ctxData = event.toCtxData()
                Logger.appendTag("Analytics").i("Received event: $ctxData")

                // Holding the mutex across both the lookup and the insert means two identical
                // events tracked at the same moment store only one row.
                trackMutex.withLock {
                    if (checkIfUnique(ctxData)) {
                        ctxDataDAO?.insert(ctxData)
                        Logger.appendTag("Analytics").i("Recorded event: ${ctxData.id} - ${ctxData.value}")
                    }
                }
            }
            catch (e: Exception) {
                Logger.appendTag("Analytics").e("Tracking analytics data failed", e)
            }
        }
    }

    @Throws(CyrizoException::class)
    fun flush(callback: ((isSuccess: Boolean, exception: Exception?) -> Unit)? = null, async: Boolean = true) {
        Logger.appendTag("Analytics").i("Flushing analytics data")
        if (async) {
            CoroutineScope(Dispatchers.Default).launch(exceptionHandlerBuilder("Failed to execute CoroutineScope in Analytics.flush().")) {
                try {
                    // This resolves to the private overload, because Kotlin prefers the candidate
                    // that needs no default argument.
                    flush(callback)
                }
                catch (e: Exception) {
                    callback?.invoke(false, e)
                    Logger.appendTag("Analytics").e("Flushing analytics data failed", e)
                }
            }
        }
        else {
            flush(callback)
        }
    }

    @Throws(CyrizoException::class)
    private fun flush(callback: ((isSuccess: Boolean, exception: Exception?) -> Unit)? = null) {
        // Remembers the rows already marked INFLIGHT, so the catch block can return them to
        // PENDING.
        var inFlight: List<CtxData>? = null
        try {
            val myDao = CommonsDatabase.getDatabase(this.context).ctxDataDAO()
            val ctxData: List<CtxData>? = myDao.getAllByState(State.PENDING)
            if (!ctxData.isNullOrEmpty()) {
                Logger.appendTag("Analytics").i("Flushing analytics data - Non-Empty list")
                // Rows are saved as INFLIGHT before the upload. Another flush reads only PENDING
                // rows, so it will not send them a second time.
                ctxData.onEach { ctx ->
                    ctx.state = State.INFLIGHT
                }
                inFlight = ctxData
                myDao.updateCtxData(ctxData = ctxData)

                // Each value is already a serialized JSON object, so joining them gives a JSON
                // array, e.g. [{...},{...}] for two rows.
                val body = ctxData.joinToString(",", "[", "]") { "${it.value}" }
                val result: Result<*> = FlyAway.post(this.context,
                    "/context/ctxdata",
                    body, null, "AnalyticsWorker.doWork", null
                )
                // Only COMPLETED deletes the rows. Any other status puts them back to PENDING, and
                // the next flush sends them again.
                if (result.status == RequestStatus.COMPLETED) {
                    myDao.deleteMany(ctxData)
                    callback?.invoke(true, null)
                    Logger.appendTag("Analytics").i("Flushing analytics data success")
                }
                else {
                    ctxData.onEach { ctx ->
                        ctx.state = State.PENDING
                    }
                    myDao.updateCtxData(ctxData = ctxData)

                    callback?.invoke(false, result.exception)
                    Logger.appendTag("Analytics").e("Flushing analytics data failed", result.exception)
                }
            }
            else {
                // An empty queue counts as success, so the worker does not ask to retry.
                callback?.invoke(true, null)
                Logger.appendTag("Analytics").i("Flushing analytics data - Empty list, nothing sent")
            }
        }
        catch (e: Exception) {
            // inFlight is still null if the failure came before the rows were marked, so nothing
            // needs restoring. A failure during the restore is ignored, so the callback still
            // runs.
            inFlight?.let { rows ->
                try {
                    rows.onEach { ctx -> ctx.state = State.PENDING }
                    CommonsDatabase.getDatabase(this.context).ctxDataDAO().updateCtxData(ctxData = rows)
                }
                catch (ignored: Exception) {
                }
            }
            callback?.invoke(false, e)
            Logger.appendTag("Analytics").e("Flushing analytics data failed", e)
        }
    }

    fun scheduleWorkers() {
        scheduleMeteredWorker()
        scheduleUnmeteredWorker()
        Logger.appendTag("Analytics").i("Analytics workers are scheduled")
    }
}
