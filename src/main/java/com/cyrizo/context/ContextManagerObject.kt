package com.cyrizo.context

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.cyrizo.commons.library.analytics.Analytics
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.db.ContextDatabase
import com.cyrizo.context.models.ContextPriority
import com.cyrizo.context.plugins.CyrizoContextPlugin
import com.cyrizo.context.workers.ContextUploadingWorker
import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.GcmTaskService
import com.google.android.gms.gcm.PeriodicTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Schedules the context services of the SDK: the plugins (start, stop, pause, resume, refresh),
 * the upload of collected context data to [API_CONTEXT_DATA], the rules retrieval
 * ([ContextRulesService]) and the context plugin retrieval ([ContextPluginsService]).
 * Started plugins are kept in the context database so they can be paused and resumed.
 */
object ContextManager {

    private const val UPLOAD_WORK_NAME = "ContextUploadingWorker"

    private fun pluginDao(context: Context) =
        ContextDatabase.getDatabase(context).cyrizoContextPluginDAO()

    /**
     * Starts the plugin and stores it, replacing a stored plugin with the same retriever.
     */
    @JvmStatic
    fun start(context: Context, plugin: CyrizoContextPlugin) {
        Logger.appendTag(TAG_CM).d("start: ${plugin.contextPluginRetriever.name}")
        plugin.onStart(context)
        runOnDisk { pluginDao(context).insert(plugin) }
    }

    /**
     * Stops the plugin and forgets it.
     */
    @JvmStatic
    fun stop(context: Context, plugin: CyrizoContextPlugin) {
        Logger.appendTag(TAG_CM).d("stop: ${plugin.contextPluginRetriever.name}")
        plugin.onStop(context)
        runOnDisk { pluginDao(context).delete(plugin) }
    }

    /**
     * Stops every stored plugin; they stay stored, so [resumeAll] starts them again.
     */
    @JvmStatic
    fun pauseAll(context: Context) {
        runOnDisk {
            for (plugin in pluginDao(context).getAll()) {
                plugin.onStop(context)
                pluginDao(context).update(plugin)
            }
        }
    }

    /**
     * Starts every stored plugin again.
     */
    @JvmStatic
    fun resumeAll(context: Context) {
        runOnDisk {
            for (plugin in pluginDao(context).getAll()) {
                plugin.onStart(context)
                pluginDao(context).update(plugin)
            }
        }
    }

    /**
     * Lets every stored plugin collect once more, then uploads the pending context data.
     */
    @JvmStatic
    @Throws(CyrizoException::class)
    fun refreshAll(context: Context, callback: BasicResultCallback?) {
        runOnDisk {
            for (plugin in pluginDao(context).getAll()) {
                plugin.onRefresh(context)
            }
            flushContextData(context, callback)
        }
    }

    /**
     * Uploads the pending context data (POST [API_CONTEXT_DATA]); the callback, when given, gets
     * the outcome.
     */
    @JvmStatic
    fun flushContextData(context: Context, callback: BasicResultCallback?) {
        try {
            Analytics(context).flush({ isSuccess, exception ->
                if (isSuccess) {
                    callback?.onSuccess()
                } else {
                    callback?.onException(
                        exception as? CyrizoException ?: CyrizoException("Context data upload failed", exception)
                    )
                }
            })
        } catch (e: CyrizoException) {
            Logger.exception("ContextManager.flushContextData", e)
            callback?.onException(e)
        }
    }

    /**
     * Schedules [ContextUploadingService] as a periodic task with the given period and flex.
     */
    @JvmStatic
    fun registerUploadingContext(
        context: Context,
        priority: ContextPriority,
        period: Long,
        flex: Long,
        unit: TimeUnit
    ) {
        val extras = Bundle()
        extras.putInt(KEY_PRIORITY, priority.key)
        schedule(context, ContextUploadingService::class.java, extras, unit.toSeconds(period), unit.toSeconds(flex))
    }

    /**
     * Schedules [ContextUploadingWorker] every [periodInMinutes] minutes (WorkManager raises a
     * period under 15 minutes to 15).
     */
    @JvmStatic
    fun registerUploadingContext(periodInMinutes: Long) {
        val request = PeriodicWorkRequest.Builder(
            ContextUploadingWorker::class.java,
            periodInMinutes,
            TimeUnit.MINUTES
        ).build()
        WorkManager.getInstance().enqueueUniquePeriodicWork(
            UPLOAD_WORK_NAME,
            ExistingPeriodicWorkPolicy.REPLACE,
            request
        )
    }

    /**
     * Cancels the periodic [ContextUploadingService] task.
     */
    @JvmStatic
    fun unregisterUploadingContext(context: Context) {
        cancel(context, ContextUploadingService::class.java)
    }

    /**
     * Cancels the periodic [ContextUploadingWorker].
     */
    @JvmStatic
    fun unregisterUploadingContext() {
        WorkManager.getInstance().cancelUniqueWork(UPLOAD_WORK_NAME)
    }

    /**
     * Schedules [ContextRulesService] as a periodic task.
     */
    @JvmStatic
    fun registerForRules(context: Context, period: Long, flex: Long, unit: TimeUnit) {
        schedule(context, ContextRulesService::class.java, Bundle(), unit.toSeconds(period), unit.toSeconds(flex))
    }

    @JvmStatic
    fun unregisterFromRuleCollection(context: Context) {
        cancel(context, ContextRulesService::class.java)
    }

    /**
     * Saves the custom plugin classes (plugin id to class name) and the refresh period in seconds
     * where [ContextPluginsService.onInitializeTasks] reads them, then schedules
     * [ContextPluginsService] with that period.
     */
    @JvmStatic
    fun registerForPluginUpdates(
        context: Context,
        customClasses: HashMap<String, String>?,
        refreshInSeconds: Long
    ) {
        val editor = ContextScope.getContextPreferences(context).edit()
        var i = 0
        customClasses?.forEach { (id, className) ->
            editor.putString("item$i", id)
            editor.putString("value$i", className)
            i++
        }
        editor.putInt(ContextPluginsService.PREF_KEY_NUM_CPS, i)
        editor.putLong(ContextPluginsService.PREF_KEY_REFRESH_CPS, refreshInSeconds)
        editor.apply()
        schedule(context, ContextPluginsService::class.java, Bundle(), refreshInSeconds, refreshInSeconds)
    }

    @JvmStatic
    fun unregisterPluginContext(context: Context) {
        cancel(context, ContextPluginsService::class.java)
    }

    private fun schedule(
        context: Context,
        service: Class<out GcmTaskService>,
        extras: Bundle,
        periodInSeconds: Long,
        flexInSeconds: Long
    ) {
        Logger.appendTag(TAG_CM).d("schedule ${service.simpleName} every $periodInSeconds s")
        val task = PeriodicTask.Builder()
            .setTag(service.simpleName)
            .setExtras(extras)
            .setPeriod(periodInSeconds)
            .setFlex(flexInSeconds)
            .setUpdateCurrent(true)
            .setPersisted(true)
            .setRequiredNetwork(0) // NETWORK_STATE_CONNECTED
            .setService(service)
            .build()
        GcmNetworkManager.getInstance(context).schedule(task)
    }

    private fun cancel(context: Context, service: Class<out GcmTaskService>) {
        try {
            GcmNetworkManager.getInstance(context).cancelTask(service.simpleName, service)
        } catch (e: IllegalArgumentException) {
            Logger.exception("ContextManager.cancel", e)
        }
    }

    /**
     * Room refuses the main thread, so database work started from there runs on the IO dispatcher.
     */
    private fun runOnDisk(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            CoroutineScope(Dispatchers.IO).launch { block() }
        } else {
            block()
        }
    }
}
