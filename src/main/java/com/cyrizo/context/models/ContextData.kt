package com.cyrizo.context.models

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcelable

import com.cyrizo.commons.library.api.results.BasicResult
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.commons.library.models.CtxData
import com.cyrizo.commons.library.models.State
import com.cyrizo.commons.library.models.internal.Result
import com.cyrizo.context.utils.ContextUtilities
import com.cyrizo.internal.AnalyticsDebounceManager
import com.cyrizo.internal.DebounceTask
import com.cyrizo.internal.db.CommonsDatabase

import androidx.room.Ignore

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.json.JSONObject

abstract class ContextData : Parcelable {

    @Ignore
    var time: Long = System.currentTimeMillis() / 1000

    abstract fun getPluginID(): String?

    /**
     * This function should be overridden.
     * It will be used for the persistence of pending data within the SDK and contexts.
     *
     * @return Json representation of [ContextData]
     */
    abstract fun toJson(): String

    abstract fun fromJson(json: String)
    abstract override fun equals(`object`: Any?): Boolean
    /**
     * Logging this object prints its JSON form.
     */
    override fun toString(): String {
        return toJson()
    }

    /**
     * Update the given data to local db and broadcast locally. If the data is new or different, it
     * is stored as pending. Otherwise, it will ignore this data.
     *
     * @param context to access Cyrizo context database.
     * @param timeInSec timestamp when this data is updated.
     */
    fun update(
        context: Context,
        timeInSec: Long
    ) {
        // Runs in the background on Dispatchers.Default, so the caller does not wait for the write
        // or the broadcast.
        scope.launch(coroutineExceptionHandler("ContextData.update()")) {
            executeUpdate(context, timeInSec)
        }
    }

    /**
     * Update the given data to local db and broadcast locally immediately. If the data is new or different, it
     * is stored as pending. Otherwise, it will ignore this data.
     *
     * @param context to access Cyrizo context database.
     * @param callback called once the returned data is complete.
     */
    fun updateNow(
        context: Context,
        callback: BasicResultCallback?
    ) : BasicResult {
        // The callback is delivered on the main thread.
        val mainHandler = Handler(Looper.getMainLooper())
        val immediateResult = BasicResult(callback, mainHandler)
        scope.launch(coroutineExceptionHandler("ContextData.updateNow()")) {
            // The timestamp is taken when the coroutine runs, not when updateNow is called.
            val timeInSec = System.currentTimeMillis() / 1000
            executeUpdate(context, timeInSec, immediateResult)
        }
        // This returns before the update finishes. The result is passed on only when updateDB
        // reports a change.
        return immediateResult
    }

    /**
     * Update the given data to local db and broadcast locally. If the data is new or different, it
     * is stored as pending. Otherwise, it will ignore this data.
     *
     *
     * Note: The param callback exists for backwards compatibility.
     * A result of 200 for successful will always be returned.
     *
     * @param context to access Cyrizo context database.
     * @param timeInSec timestamp when this data is updated.
     * @param callback called once the returned data is complete.
     */
    @Deprecated("Starting in version 1.9.0 please use {@link #update(Context, long)}.")
    fun update(context: Context, timeInSec: Long, callback : BasicResultCallback?) : BasicResult {
        // The update still runs in the background, so the 200 set below does not reflect its
        // outcome.
        update(context, timeInSec)
        val mainHandler = Handler(Looper.getMainLooper())
        val immediateResult = BasicResult(callback, mainHandler)

        //To ensure compatibility, we'll assume that the update call will always be successful since
        //update is now non-blocking and non-failing.
        immediateResult.setResult(Result<Any>(200, ""))
        return immediateResult
    }

    //Cancellation job
    @Ignore
    private val job = Job()
    //Manage coroutines
    @Ignore
    private val scope = CoroutineScope(Dispatchers.Default + job)
    //To manage synchronization across multiple coroutines
    @Ignore
    private val mutex = Mutex()
    private fun coroutineExceptionHandler(callerName: String) =
        CoroutineExceptionHandler { coroutineContext, throwable ->
            throwable.printStackTrace()
            Logger.appendTag(CONTEXT_DATA_TAG).e("$callerName failed to execute ${coroutineContext.javaClass.name}: $throwable")
        }

    private suspend fun executeUpdate(
        context: Context,
        timeInSec: Long,
        immediateResult: BasicResult? = null
    ) {
        try {
            val shouldBroadcast = updateDB(context, timeInSec)
            // Broadcasting and analytics happen only when the stored row was inserted or changed.
            if (shouldBroadcast) {
                Logger.appendTag(CONTEXT_DATA_TAG)
                    .d("Broadcasting context update with ${getPluginID()}, $timeInSec ...")
                ContextUtilities.broadcastContextUpdate(
                    context,
                    this,
                    getPluginID(),
                    timeInSec
                )
                AnalyticsDebounceManager.addTask(DebounceTask(context, immediateResult))
                Logger.appendTag(CONTEXT_DATA_TAG).d("Calling Debounce task ...")
            }
        } catch (e: Exception) {
            Logger.appendTag(CONTEXT_DATA_TAG).e("Failed to complete executeUpdate(): $e")
        }
    }

    internal suspend fun updateDB(
        context: Context,
        timeInSeconds: Long
    ) : Boolean {
        try {
            // Serializes updates on this instance, so one read-then-write cannot interleave with
            // another.
            mutex.withLock {
                // Without a plugin ID nothing is stored or broadcast.
                val dataTypeID: String =
                    getPluginID() ?: return false
                val newData: String = if (toJson() != null) toJson() else return false
                //Constructing the analytics content
                val analyticsContent = JSONObject()
                analyticsContent.put("dataTypeID", dataTypeID)
                // A toJson() result that is not a JSON object throws here; the catch below then
                // returns false.
                analyticsContent.put("value", JSONObject(newData))
                analyticsContent.put("timestamp", timeInSeconds)
                val contextDataDAO = CommonsDatabase.getDatabase(context).ctxDataDAO()
                val ctxDataArray =
                    contextDataDAO.getDataByDataTypeID(dataTypeID)
                // Only the first row returned for this data type is ever compared or updated.
                if (ctxDataArray.isEmpty()) {
                    val newCtxData = CtxData(
                        timestamp = timeInSeconds,
                        value = analyticsContent.toString(),
                        pluginID = dataTypeID
                    )
                    Logger.appendTag(CONTEXT_DATA_TAG)
                        .i("Insert: $analyticsContent")
                    contextDataDAO.insert(newCtxData)
                    return true
                } else if (JSONObject(ctxDataArray[0]!!.value).optJSONObject("value")?.toString() != JSONObject(newData).toString() || ctxDataArray[0]!!.state !== State.PENDING) {
                    ctxDataArray[0]!!.timestamp = timeInSeconds
                    ctxDataArray[0]!!.value = analyticsContent.toString()
                    ctxDataArray[0]!!.state = State.PENDING
                    Logger.appendTag(CONTEXT_DATA_TAG)
                        .i("Update: $analyticsContent")
                    contextDataDAO.update(ctxDataArray[0]!!)
                    return true
                }
            }
        } catch (e: Exception) {
            Logger.appendTag(CONTEXT_DATA_TAG).e("Failed to execute updateDB()", e)
        }
        // Reached for unchanged data and for any exception.
        return false
    }
}

private const val CONTEXT_DATA_TAG = "ContextData"
