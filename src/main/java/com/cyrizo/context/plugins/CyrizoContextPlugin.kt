/*
 * Models a context plugin stored as a Room row that, depending on the class it holds, runs as a
 * WorkManager worker, as a service (foreground under 60 seconds, otherwise a GCM periodic task) or
 * as Google geofencing. The nested Builder picks that class, converts period and flex to seconds
 * and floors worker values, and then the private constructor checks that short service periods
 * carry a notification. onStart, onRefresh and onStop dispatch on the class kind, found by walking
 * its superclass chain, and set isRunning. Before a worker or service starts, a background
 * coroutine stops and deletes the stored counterpart of the other kind.
 */
package com.cyrizo.context.plugins

import android.app.ActivityManager
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.ContextScope
import com.cyrizo.context.ReservedContextPlugin
import com.cyrizo.context.db.ContextDatabase
import com.cyrizo.context.exceptions.InvalidContextPluginException
import com.cyrizo.context.plugins.activity.ActivityContextPluginService
import com.cyrizo.context.plugins.activity.ActivityContextPluginWorker
import com.cyrizo.context.plugins.activity.ActivityRecognitionJobIntent
import com.cyrizo.context.plugins.battery.BatteryContextPluginService
import com.cyrizo.context.plugins.battery.BatteryContextPluginWorker
import com.cyrizo.context.plugins.carrier.CarrierContextPluginService
import com.cyrizo.context.plugins.carrier.CarrierContextPluginWorker
import com.cyrizo.context.plugins.fitness.FitnessContextPluginService
import com.cyrizo.context.plugins.fitness.FitnessContextPluginWorker
import com.cyrizo.context.plugins.language.LanguageContextPluginService
import com.cyrizo.context.plugins.language.LanguageContextPluginWorker
import com.cyrizo.context.plugins.location.GoogleGeofence
import com.cyrizo.context.plugins.location.LocationContextPluginService
import com.cyrizo.context.plugins.location.LocationContextPluginWorker
import com.cyrizo.context.plugins.location.recordLocationAnalytics
import com.cyrizo.context.plugins.network.NetworkContextPluginService
import com.cyrizo.context.plugins.network.NetworkContextPluginWorker
import com.cyrizo.context.plugins.weather.WeatherContextPluginService
import com.cyrizo.context.plugins.weather.WeatherContextPluginWorker
import com.cyrizo.context.services.CyrizoContextPluginService
import com.cyrizo.context.services.CyrizoContextPluginsWorker
import com.cyrizo.context.utils.ContextUtilities
import com.google.android.gms.gcm.GcmNetworkManager
import com.google.android.gms.gcm.PeriodicTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

const val TAG_CONTEXT_PLUGIN = "ContextPlugin"

/**
 * The Plugin data model, stored in the [TABLE] table.
 *
 *
 * @property contextPluginRetriever Class of an implementation of [CyrizoContextPluginsWorker], [CyrizoContextPluginService] or [GoogleGeofence]
 * @property refreshTime Refresh Time in seconds
 * @property isRunning Read only variable indicating whether the plugin is running or not
 */

@Entity(tableName = CyrizoContextPlugin.TABLE)
class CyrizoContextPlugin internal constructor(
    @ColumnInfo(name = COLUMN_REFRESH_TIME_FLEX) val refreshTimeFlex: Long,
    @ColumnInfo(name = COLUMN_REFRESH_TIME) val refreshTime: Long,
    isRunning: Boolean,
    @ColumnInfo(name = COLUMN_SERVICE) @PrimaryKey val contextPluginRetriever: Class<*>,
) : ContextPlugin {

    /**
     * Stored in the running column. Only this class changes it: it becomes true when work, a
     * service or geofencing is scheduled and false on cancel, and the private constructor always
     * starts it at false.
     */
    @ColumnInfo(name = COLUMN_IS_RUNNING)
    var isRunning: Boolean = isRunning
        private set

    @Ignore
    private var foregroundServiceNotification: Notification? = null

    /**
     * Optional caller data from Builder.setExtras, forwarded to services through setBundle; null
     * means none was given.
     */
    @Ignore
    private var extras: Bundle? = null

    /**
     * Assigned on each call of the cancel helpers below, which use it for the DAO lookups.
     */
    @Ignore
    private var contextDatabase: ContextDatabase? = null

    /**
     * Builds the extras handed to a service. When no extras were given, getExtras yields the
     * shared Bundle.EMPTY, so a new Bundle is filled instead. Otherwise the stored extras bundle
     * itself, not a copy, receives the minimum refresh time.
     */
    private fun setBundle(): Bundle {
        val bundle: Bundle =
            if (getExtras() === Bundle.EMPTY) {
                Bundle()
            } else {
                getExtras()
            }
        bundle.putLong(EXTRA_MINIMUM_REFRESH_TIME, refreshTime)
        return bundle
    }

    /**
     * Schedules a worker plugin as one immediate run plus a periodic unique work named after the
     * worker's simple name, both with REPLACE, so calling it again restarts the schedule rather
     * than duplicating it. For example, refreshTime 900 and flex 300 ask WorkManager for one run
     * in the last 300 seconds of every 900-second period.
     */
    private fun scheduleWorkers(context: Context) {
        // Runs on the IO dispatcher because it reads and deletes database rows. It is not awaited,
        // so the enqueueing below can happen before the matching service plugin is stopped.
        CoroutineScope(Dispatchers.IO).launch {
            cancelPluginServiceIfExists(context, getWorker())
        }
        scheduleOneTimeWorkers(context)
        // A null worker class means this plugin holds another kind of class: nothing is enqueued,
        // isRunning keeps its value and an error is logged.
        getWorker()?.let {
            val workRequest =
                PeriodicWorkRequest.Builder(
                    it,
                    refreshTime,
                    TimeUnit.SECONDS,
                    refreshTimeFlex,
                    TimeUnit.SECONDS,
                ).build()

            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                it.simpleName,
                ExistingPeriodicWorkPolicy.REPLACE,
                workRequest,
            )
            isRunning = true
        } ?: Logger.appendTag("ContextPlugin").e("Error Scheduling the Worker Request")
    }

    /**
     * Enqueues a single run under the worker name plus _OneTimeWorker, a name separate from the
     * periodic work so the two never replace each other. onRefresh calls this alone to trigger an
     * extra run without touching the periodic schedule.
     */
    private fun scheduleOneTimeWorkers(context: Context) {
        getWorker()?.let {
            val workRequest =
                OneTimeWorkRequest.Builder(it)
                    .build()

            WorkManager.getInstance(context).enqueueUniqueWork(
                it.simpleName + "_OneTimeWorker",
                ExistingWorkPolicy.REPLACE,
                workRequest,
            )
            isRunning = true
        } ?: Logger.appendTag("ContextPlugin").e("Error Scheduling the Worker Request")
    }

    /**
     * Periods under 60 seconds select the foreground-service path in scheduleService and
     * cancelService; 60 and above use a GCM periodic task.
     */
    private fun isCustomRefreshSet(): Boolean {
        return refreshTime < 60L
    }

    /**
     * Starts a service plugin. With refreshTime 30, the service is started in the foreground with
     * the notification and extras, but only when it is not already running and a notification
     * exists. With refreshTime 120, the value 120 is stored under getPrefName, and a GCM
     * PeriodicTask is scheduled with the service simple name as tag, period 120 and flex
     * refreshTimeFlex.
     */
    private fun scheduleService(context: Context) {
        // Removes a stored worker plugin of the same reserved kind in the background, without
        // waiting, before the service is started.
        CoroutineScope(Dispatchers.IO).launch {
            cancelPluginWorkerIfExists(context, getService())
        }
        if (isCustomRefreshSet()) {
            // getService() is non-null here because callers reach this only for service classes.
            // When the notification is missing, nothing starts and isRunning is left unchanged.
            if (!isServiceRunning(context, getService()!!) && foregroundServiceNotification != null) {
                val intent = Intent(context, getService())
                val bundle = setBundle()
                // The service reads the notification and the minimum refresh time from these
                // extras.
                bundle.putParcelable(EXTRA_NOTIFICATION, this.foregroundServiceNotification)
                intent.putExtras(bundle)
                ContextCompat.startForegroundService(context, intent)
                isRunning = true
            }
        } else {
            // The period is saved in the context preferences under a per-class key before the task
            // is scheduled.
            val editor = ContextScope.getContextPreferences(context).edit()
            editor.putLong(getPrefName(contextPluginRetriever), refreshTime)
            editor.apply()
            val gcmTask = GcmNetworkManager.getInstance(context)
            // setUpdateCurrent replaces an existing task with the same tag instead of adding
            // another, and setPersisted keeps the task across device restarts.
            val task =
                PeriodicTask.Builder()
                    .setTag(getService()?.simpleName)
                    .setExtras(setBundle())
                    .setPeriod(refreshTime)
                    .setUpdateCurrent(true)
                    .setPersisted(true)
                    .setFlex(refreshTimeFlex)
                    .setRequiredNetwork(2)
                    .setService(getService())
                    .build()
            gcmTask.schedule(task)
            isRunning = true
        }
    }

    /**
     * Mirrors scheduleService. A short-period plugin is stopped only if ActivityManager lists its
     * service as running. Otherwise the GCM task tagged with the service simple name is cancelled
     * when ContextUtilities.isServiceDefined accepts the service intent. isRunning ends false in
     * every case, including when the cancel throws IllegalArgumentException, which is logged and
     * swallowed.
     */
    private fun cancelService(context: android.content.Context) {
        if (isCustomRefreshSet()) {
            if (isServiceRunning(context, getService())) {
                context.stopService(Intent(context, getService()))
            }
        } else {
            if (ContextUtilities.isServiceDefined(context, Intent(context, getService()))) {
                val gcmNetworkManager = GcmNetworkManager.getInstance(context)
                try {
                    gcmNetworkManager.cancelTask(getService()?.simpleName, getService())
                } catch (e: IllegalArgumentException) {
                    Logger.exception("CyrizoContextPlugin.stop", e)
                }
            }
        }
        isRunning = false
    }

    /**
     * Cancels only the unique work with exactly this name, then marks the plugin stopped.
     */
    private fun cancelWorkByName(workerName: String, context: android.content.Context) {
        WorkManager.getInstance(context).cancelUniqueWork(workerName)
        isRunning = false
    }

    /**
     * Never returns null, so setBundle can test for the shared empty bundle by identity.
     */
    private fun getExtras(): Bundle {
        return extras ?: Bundle.EMPTY
    }

    /**
     * Scans ActivityManager's running services for one whose class name equals serviceClass's
     * name. A null serviceClass or a system service of another type gives false.
     */
    private fun isServiceRunning(
        mContext: android.content.Context,
        serviceClass: Class<out CyrizoContextPluginService>?
    ): Boolean {
        val manager = mContext.getSystemService(android.content.Context.ACTIVITY_SERVICE)
        if (manager is ActivityManager) {
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass?.name == service.service.className) {
                    Logger.appendTag("ContextPlugin").d("unregisterUploadingContext Completed")
                    Logger.appendTag("ContextPlugin").d(
                        "isServiceRunning: ${service.service.className}, true"
                    )
                    return true
                }
            }
        }
        Logger.appendTag("ContextPlugin").d(
            "isServiceRunning: ${serviceClass?.name}, false"
        )
        return false
    }

    /**
     * Using this function to get the Service for a Plugin is Deprecated,
     * Instead use Worker for the periodic task.
     *
     * Replace with getWorker() to get the [CyrizoContextPluginsWorker] for plugin [CyrizoContextPlugin].
     * @suppress("DEPRECATION")
     */
    @Deprecated(
        message = "Using this function to get the Service for a Plugin is Deprecated, " +
            "Instead use Worker for the periodic task." +
            "Replace with getWorker() to get the [CyrizoContextPluginsWorker] for " +
            "plugin [CyrizoContextPlugin]." +
            "deprecated in version 1.19.0, will be removed in version 3.0.0",
        ReplaceWith("getWorker()")
    )
    /**
     * Returns the stored class cast to a service type when CyrizoContextPluginService appears
     * among its superclasses, otherwise null; worker and geofence plugins get null.
     */
    fun getService(): Class<out CyrizoContextPluginService>? {
        return when {
            isServiceClass(contextPluginRetriever) -> {
                contextPluginRetriever as Class<out CyrizoContextPluginService>
            }
            else -> {
                null
            }
        }
    }

    /**
     * Same test against the worker base class. scheduleWorkers and scheduleOneTimeWorkers rely on
     * its null result to detect a non-worker class.
     */
    private fun getWorker(): Class<out CyrizoContextPluginsWorker>? {
        return when {
            isWorkerClass(contextPluginRetriever) -> {
                contextPluginRetriever as Class<out CyrizoContextPluginsWorker>
            }
            else -> {
                null
            }
        }
    }

    /**
     * @suppress
     */
    override fun onRefresh(context: Context) {
        // A worker only gets another one-time run here, a service is fully rescheduled through
        // scheduleService, and geofence plugins are left unchanged.
        when {
            isWorkerClass(contextPluginRetriever) -> {
                scheduleOneTimeWorkers(context)
            }
            isServiceClass(contextPluginRetriever) -> {
                scheduleService(context)
            }
        }
    }

    /**
     * @suppress
     */
    override fun onStart(context: Context) {
        Logger.appendTag("ContextPlugin").d(
            "onStart(): ${contextPluginRetriever.name}"
        )
        // The checks run in this order and at most one branch fires; a class matching none of them
        // leaves the plugin not running.
        when {
            isWorkerClass(contextPluginRetriever) -> {
                scheduleWorkers(context)
            }
            isServiceClass(contextPluginRetriever) -> {
                scheduleService(context)
            }
            // Geofencing is marked running before the geofences are set, and location analytics
            // are recorded after.
            isGeofenceClass(contextPluginRetriever) -> {
                isRunning = true
                GoogleGeofence.getInstance(context).setGeofences(context)
                recordLocationAnalytics(context)
            }
        }
    }

    /**
     * @suppress
     */
    override fun onStop(context: Context) {
        Logger.appendTag("ContextPlugin").d(
            "onStop(): ${this.contextPluginRetriever.name}"
        )

        // Each branch undoes what onStart scheduled for that class kind.
        when {
            isServiceClass(contextPluginRetriever) -> {
                cancelService(context)
            }
            isWorkerClass(contextPluginRetriever) -> {
                /* update ActivityWorker */
                if (contextPluginRetriever == ActivityContextPluginWorker::class.java) {
                    // Activity recognition updates are removed before the work is cancelled, since
                    // the worker's runs only enqueued the request that registered them.
                    ActivityRecognitionJobIntent.removeActivityUpdatesButtonHandler()
                }

                // The unique periodic work was enqueued under the worker's simple name, so the
                // same name cancels it.
                cancelWorkByName(contextPluginRetriever.simpleName, context)
            }
            isGeofenceClass(contextPluginRetriever) -> {
                isRunning = false
                GoogleGeofence.getInstance(context).cancelGeofencing(context)
            }
        }
    }

    /**
     * @suppress
     */
    override fun equals(other: Any?): Boolean {
        // Equality is by simple class name. When the other plugin's direct superclass is
        // CyrizoContextPluginsWorker, its name must equal this plugin's worker name, so a
        // non-worker plugin, whose getWorker is null, never equals it. Otherwise the two retriever
        // simple names are compared. A worker two levels below CyrizoContextPluginsWorker goes to
        // the plain name comparison.
        if (other !is CyrizoContextPlugin) return false
        return if (other.contextPluginRetriever.superclass
            == CyrizoContextPluginsWorker::class.java
        ) {
            other.contextPluginRetriever.simpleName == getWorker()?.simpleName
        } else {
            other.contextPluginRetriever.simpleName == contextPluginRetriever.simpleName
        }
    }

    /**
     * @suppress
     */
    override fun hashCode(): Int {
        // Hashes the same simple name that equals compares, so equal plugins share a hash code.
        return contextPluginRetriever.simpleName.hashCode()
    }

    /**
     * Builds [CyrizoContextPlugin]
     */
    class Builder {
        /**
         * Required by the plugin constructor when the built refresh time is under 60 seconds.
         */
        internal var foregroundServiceNotification: Notification? = null
        internal var taskService: Class<out CyrizoContextPluginService>? = null
        internal var taskWorker: Class<out CyrizoContextPluginsWorker>? = null
        /**
         * Defaults used when setRefreshTime is not called, or for geofence builders, where
         * setRefreshTime changes nothing. build turns 0 into 60 and raises worker values further.
         */
        internal var timeInSeconds: Long = 60
        internal var timeInSecondsFlex: Long = 60
        internal var extras: Bundle? = null
        /**
         * setWorker and setService set both flags together, so at most one is true. When both are
         * false, the built plugin uses taskGeofence.
         */
        internal var isWorker: Boolean = false
        internal var isService: Boolean = false
        internal var taskGeofence: Class<out GoogleGeofence>? = null

        /**
         * Sets refresh time interval
         *
         * @param time - in [unit]; for a worker, less than 15 minutes(900 seconds) is raised to 15 minutes
         * @param flexTime - in [unit]; for a worker, less than 5 minutes is raised to 5 minutes
         * @return [Builder]
         */
        fun setRefreshTime(time: Long, flexTime: Long, unit: TimeUnit): Builder {
            // The class kind must already be set, which every constructor does first; for a
            // geofence builder both flags are false and the times keep their defaults. Service
            // values are converted with no minimum, so 30 SECONDS stays 30.
            if (isWorker) {
                setRefreshTimeForWorker(time, unit)
                setFlexTimeForWorker(flexTime, unit)
            } else if (isService) {
                timeInSeconds = unit.toSeconds(time)
                timeInSecondsFlex = unit.toSeconds(flexTime)
            }
            return this
        }

        /**
         * Floors the worker period at WorkManager's minimum only for SECONDS, MINUTES and
         * MILLISECONDS. For example, 500 SECONDS becomes 900, 10 MINUTES becomes 900 and 20
         * MINUTES becomes 1200. Other units are converted unchanged and left to the floor in
         * build.
         */
        private fun setRefreshTimeForWorker(time: Long, unit: TimeUnit) {
            when (unit) {
                TimeUnit.SECONDS -> {
                    timeInSeconds =
                        if (time < PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS / 1000L) {
                            TimeUnit.SECONDS.toSeconds(PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS / 1000L)
                        } else {
                            unit.toSeconds(time)
                        }
                }

                TimeUnit.MINUTES -> {
                    timeInSeconds =
                        if (time < PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS / 60000L) {
                            TimeUnit.MINUTES.toSeconds(PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS / 60000L)
                        } else {
                            unit.toSeconds(time)
                        }
                }

                TimeUnit.MILLISECONDS -> {
                    timeInSeconds =
                        if (time < PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS) {
                            TimeUnit.MILLISECONDS.toSeconds(PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS)
                        } else {
                            unit.toSeconds(time)
                        }
                }

                else -> {
                    // Any other TimeUnit Value is used without a minimum for worker refresh Time
                    timeInSeconds = unit.toSeconds(time)
                }
            }
        }

        /**
         * Applies the same flooring to the flex window with WorkManager's 5-minute minimum. For
         * example, 2 MINUTES becomes 300 seconds, 100000 MILLISECONDS becomes 300 and 600 SECONDS
         * stays 600.
         */
        private fun setFlexTimeForWorker(flexTime: Long, unit: TimeUnit) {
            when (unit) {
                TimeUnit.SECONDS -> {
                    timeInSecondsFlex =
                        if (flexTime < PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS / 1000L) {
                            TimeUnit.SECONDS.toSeconds(PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS / 1000L)
                        } else {
                            unit.toSeconds(flexTime)
                        }
                }

                TimeUnit.MINUTES -> {
                    timeInSecondsFlex =
                        if (flexTime < PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS / 60000L) {
                            TimeUnit.MINUTES.toSeconds(PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS / 60000L)
                        } else {
                            unit.toSeconds(flexTime)
                        }
                }

                TimeUnit.MILLISECONDS -> {
                    timeInSecondsFlex =
                        if (flexTime < PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS) {
                            TimeUnit.MILLISECONDS.toSeconds(PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS)
                        } else {
                            unit.toSeconds(flexTime)
                        }
                }

                else -> {
                    // Any other TimeUnit Value is used without a minimum
                    timeInSecondsFlex = unit.toSeconds(flexTime)
                }
            }
        }

        /**
         * Sets Extras for the plugin, in the form of [Bundle]. Currently this can be used if the
         * External Plugin wishes to provide external data to the service.
         *
         * @param extras
         * @return [Builder]
         * @suppress
         */
        fun setExtras(extras: Bundle): Builder {
            // Kept by reference and later written into by setBundle when a service is scheduled.
            this.extras = extras
            return this
        }

        /**
         * Sets the foreground notification for the Service.
         *
         * @param foregroundServiceNotification
         * @return [Builder]
         */
        fun setForegroundServiceNotification(foregroundServiceNotification: Notification): Builder {
            // Needed for a service plugin whose refresh time ends up under 60 seconds; otherwise
            // build fails in the plugin constructor.
            this.foregroundServiceNotification = foregroundServiceNotification
            return this
        }

        @Deprecated(
            "Using this constructor to assign Service for a Plugin is Deprecated, " +
                "Instead provide the Class which extends a Worker [CyrizoContextPluginsWorker] as the parameter." +
                "deprecated in version 1.19.0, will be removed in version 3.0.0",
            ReplaceWith("[CyrizoContextPlugin.Builder(ReservedContextPlugin.PLUGIN)]")
        )
        /**
         * With isWorker true, the reserved plugin maps to its worker class. Otherwise
         * GEOFENCE_LOCATION selects geofencing and the other values map to service classes. A
         * reserved plugin with no mapping is only logged and leaves no class assigned.
         */
        constructor(plugin: ReservedContextPlugin, isWorker: Boolean) {
            if (isWorker) {
                assignWorker(plugin)
            } else {
                if (plugin == ReservedContextPlugin.GEOFENCE_LOCATION) {
                    this.isWorker = false
                    this.isService = false
                    taskGeofence = GoogleGeofence::class.java
                } else {
                    assignService(plugin)
                }
            }
        }

        private fun assignService(plugin: ReservedContextPlugin) {
            when (plugin) {
                ReservedContextPlugin.BATTERY -> setService(BatteryContextPluginService::class.java)
                ReservedContextPlugin.LOCATION -> setService(LocationContextPluginService::class.java)
                ReservedContextPlugin.CARRIER -> setService(CarrierContextPluginService::class.java)
                ReservedContextPlugin.WEATHER -> setService(WeatherContextPluginService::class.java)
                ReservedContextPlugin.NETWORK_CONNECTIVITY -> setService(
                    NetworkContextPluginService::class.java
                )
                ReservedContextPlugin.ACTIVITY -> setService(ActivityContextPluginService::class.java)
                ReservedContextPlugin.LANGUAGE -> setService(LanguageContextPluginService::class.java)
                ReservedContextPlugin.FITNESS -> setService(FitnessContextPluginService::class.java)
                else -> Logger.appendTag("ContextPlugin").d("Invalid Plugin")
            }
        }

        /**
         * Maps each reserved plugin to its worker class through setWorker, which sets isWorker and
         * clears isService; unmapped values only log.
         */
        private fun assignWorker(plugin: ReservedContextPlugin) {
            when (plugin) {
                ReservedContextPlugin.BATTERY -> {
                    setWorker(BatteryContextPluginWorker::class.java)
                }

                ReservedContextPlugin.LOCATION -> {
                    setWorker(LocationContextPluginWorker::class.java)
                }

                ReservedContextPlugin.CARRIER -> {
                    setWorker(CarrierContextPluginWorker::class.java)
                }

                ReservedContextPlugin.WEATHER -> {
                    setWorker(WeatherContextPluginWorker::class.java)
                }

                ReservedContextPlugin.NETWORK_CONNECTIVITY -> {
                    setWorker(NetworkContextPluginWorker::class.java)
                }

                ReservedContextPlugin.ACTIVITY -> {
                    setWorker(ActivityContextPluginWorker::class.java)
                }

                ReservedContextPlugin.LANGUAGE -> {
                    setWorker(LanguageContextPluginWorker::class.java)
                }

                ReservedContextPlugin.FITNESS -> {
                    setWorker(FitnessContextPluginWorker::class.java)
                }

                else -> {
                    Logger.appendTag("ContextPlugin").d("Worker for this Plugin Not Available")
                }
            }
        }

        private fun setService(service: Class<out CyrizoContextPluginService>) {
            this.isWorker = false
            this.isService = true
            this.taskService = service
        }

        private fun setWorker(worker: Class<out CyrizoContextPluginsWorker>) {
            this.isWorker = true
            this.isService = false
            this.taskWorker = worker
        }

        /**
         * Passing isWorker false assigns nothing, leaving both flags false and no class set.
         */
        constructor(workerClass: Class<out CyrizoContextPluginsWorker>, isWorker: Boolean = true) {
            if (isWorker) {
                setWorker(workerClass)
            }
        }

        @Deprecated(
            "Using this constructor to specify Service for a Plugin is Deprecated, " +
                "Instead provide the Class which extends a Worker [CyrizoContextPluginsWorker] as the parameter." +
                "deprecated in version 1.19.0, will be removed in version 3.0.0",
            ReplaceWith("[CyrizoContextPlugin.Builder(CyrizoContextPluginsWorker)]")
        )
        /**
         * @suppress("DEPRECATION")
         */
        constructor(serviceClass: Class<out CyrizoContextPluginService>) {
            setService(serviceClass)
        }

        /**
         * GEOFENCE_LOCATION selects geofencing with both flags false; any other reserved plugin
         * maps to its worker.
         */
        constructor(plugin: ReservedContextPlugin) {
            if (plugin == ReservedContextPlugin.GEOFENCE_LOCATION) {
                this.isWorker = false
                this.isService = false
                taskGeofence = GoogleGeofence::class.java
            } else {
                assignWorker(plugin)
            }
        }

        /**
         * Builder to create plugin.
         *
         * @return [CyrizoContextPlugin]
         * @throws [InvalidContextPluginException]
         */
        @Throws(InvalidContextPluginException::class)
        fun build(): CyrizoContextPlugin {
            // A zero period or flex becomes 60 seconds. This covers setRefreshTime(0, 0, SECONDS)
            // on a service builder or a NANOSECONDS value that converts to 0; for a worker, the
            // floor below then raises such a value to 900 or 300.
            if (timeInSeconds == 0L) timeInSeconds = 60L
            if (timeInSecondsFlex == 0L) timeInSecondsFlex = 60L
            // For a worker this raises whatever setRefreshTime produced to at least the WorkManager
            // minimums, so every worker plugin is built with at least a 900 second period and a
            // 300 second flex.
            if (isWorker) {
                timeInSeconds =
                    timeInSeconds.coerceAtLeast(TimeUnit.MILLISECONDS.toSeconds(PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS))
                timeInSecondsFlex =
                    timeInSecondsFlex.coerceAtLeast(TimeUnit.MILLISECONDS.toSeconds(PeriodicWorkRequest.MIN_PERIODIC_FLEX_MILLIS))
                Logger.appendTag("ContextPlugin").d("worker build")
            } else if (isService) {
                Logger.appendTag("ContextPlugin").d("service build")
            }
            return CyrizoContextPlugin(this)
        }
    }

    /**
     * The arguments are positional: flex comes before period to match the primary constructor, and
     * isRunning always starts false. The class is chosen by the flags, so the field matching them
     * must be non-null for the !! to pass.
     */
    private constructor(builder: Builder) : this(
        builder.timeInSecondsFlex,
        builder.timeInSeconds,
        false,
        if (builder.isWorker) builder.taskWorker!! else if (builder.isService) builder.taskService!! else builder.taskGeofence!!
    ) {
        // Extras stay null when none were set, so getExtras falls back to Bundle.EMPTY.
        if (builder.extras != null) {
            extras = builder.extras
        }
        foregroundServiceNotification = builder.foregroundServiceNotification
        // A 30-second service plugin without a notification throws IllegalStateException here.
        // Worker plugins always pass, because build raised their period to at least 900 seconds.
        check(refreshTime >= 60L || foregroundServiceNotification != null) { "foregroundServiceNotification cannot be null if refresh time is less than 60 seconds. Use Builder.setForegroundServiceNotification()." }
    }

    companion object {

        /**
         * Preference key under which scheduleService stores a GCM-scheduled service's period, for
         * example ContextPlugin-BatteryContextPluginService.
         */
        fun getPrefName(classToBeSaved: Class<*>): String {
            return "ContextPlugin-${classToBeSaved.simpleName}"
        }

        private fun isGeofenceClass(contextPluginRetriever: Class<*>): Boolean {
            return contextPluginRetriever == GoogleGeofence::class.java
        }

        private fun isServiceClass(contextPluginRetriever: Class<*>): Boolean {
            return checkClass(CyrizoContextPluginService::class.java, contextPluginRetriever)
        }

        private fun isWorkerClass(contextPluginRetriever: Class<*>): Boolean {
            return checkClass(CyrizoContextPluginsWorker::class.java, contextPluginRetriever)
        }

        /**
         * Walks up the superclass chain and returns true when any ancestor, not the class itself,
         * equals classLookup. For example, ActivityContextPluginWorker's superclass is
         * CyrizoContextPluginsWorker, so it matches at the first step. A chain that reaches a null
         * superclass without a match gives false.
         */
        internal fun checkClass(
            classLookup: Class<*>,
            contextPluginRetriever: Class<*>
        ): Boolean {
            return if (contextPluginRetriever.superclass == null) {
                false
            } else {
                if (contextPluginRetriever.superclass == classLookup) {
                    true
                } else {
                    checkClass(classLookup, contextPluginRetriever.superclass!!)
                }
            }
        }

        /**
         * Keys of the extras that scheduleService puts into the service intent.
         */
        const val EXTRA_NOTIFICATION = "cyrizo_extra_notification"
        const val EXTRA_MINIMUM_REFRESH_TIME = "cyrizo_minimum_refresh_time"

        /**
         * Table and column names used by the entity annotations; COLUMN_SERVICE holds the
         * retriever class and is the primary key, so each class has at most one row.
         */
        const val TABLE = "cyrizo_context_plugin"
        const val COLUMN_REFRESH_TIME_FLEX = "refresh_time_flex"
        const val COLUMN_REFRESH_TIME = "refresh_time"
        const val COLUMN_IS_RUNNING = "running"
        const val COLUMN_SERVICE = "service"
    }

    /**
     * Maps a reserved service class to the fully qualified name of its worker counterpart, fetches
     * that plugin through the DAO, stops it and deletes its row. Any other class, or null, does
     * nothing. It touches the database, so callers run it on the IO dispatcher.
     */
    internal fun cancelPluginWorkerIfExists(
        context: Context,
        service: Class<out CyrizoContextPluginService>?
    ) {
        contextDatabase = ContextDatabase.getDatabase(context)
        var workerName = ""
        var workerAvailable = true
        when {
            /*if cyrizo plugin worker of service like plugin is scheduled, this will cancel worker*/
            service === BatteryContextPluginService::class.java -> {
                workerName = BatteryContextPluginWorker::class.java.name
            }
            service === LocationContextPluginService::class.java -> {
                workerName = LocationContextPluginWorker::class.java.name
            }
            service === NetworkContextPluginService::class.java -> {
                workerName = NetworkContextPluginWorker::class.java.name
            }
            service === LanguageContextPluginService::class.java -> {
                workerName = LanguageContextPluginWorker::class.java.name
            }
            service === CarrierContextPluginService::class.java -> {
                workerName = CarrierContextPluginWorker::class.java.name
            }
            service === FitnessContextPluginService::class.java -> {
                workerName = FitnessContextPluginWorker::class.java.name
            }
            service === WeatherContextPluginService::class.java -> {
                workerName = WeatherContextPluginWorker::class.java.name
            }
            else -> workerAvailable = false
        }
        if (workerAvailable) {
            val pluginTobeCancelled =
                contextDatabase?.cyrizoContextPluginDAO()?.getSingle(workerName)
            if (pluginTobeCancelled != null) {
                // Stopping before deleting cancels the scheduled work; removing only the row would
                // leave it scheduled.
                pluginTobeCancelled.onStop(context)
                contextDatabase?.cyrizoContextPluginDAO()?.delete(pluginTobeCancelled)
            }
        }
    }

    /**
     * The reverse direction: maps a reserved worker class, including the activity worker, to its
     * service counterpart's fully qualified name. When a stored plugin exists for that name, it is
     * stopped and its row deleted. A null or unmapped worker does nothing.
     */
    internal fun cancelPluginServiceIfExists(
        context: Context,
        worker: Class<out CyrizoContextPluginsWorker>?
    ) {
        contextDatabase = ContextDatabase.getDatabase(context)
        var serviceName = ""
        var serviceAvailable = true
        when {
            /*if cyrizo plugin service of worker like plugin is scheduled, this will cancel service*/
            worker === BatteryContextPluginWorker::class.java -> {
                serviceName = BatteryContextPluginService::class.java.name
            }
            worker === LocationContextPluginWorker::class.java -> {
                serviceName = LocationContextPluginService::class.java.name
            }
            worker === NetworkContextPluginWorker::class.java -> {
                serviceName = NetworkContextPluginService::class.java.name
            }
            worker === LanguageContextPluginWorker::class.java -> {
                serviceName = LanguageContextPluginService::class.java.name
            }
            worker === CarrierContextPluginWorker::class.java -> {
                serviceName = CarrierContextPluginService::class.java.name
            }
            worker === FitnessContextPluginWorker::class.java -> {
                serviceName = FitnessContextPluginService::class.java.name
            }
            worker === WeatherContextPluginWorker::class.java -> {
                serviceName = WeatherContextPluginService::class.java.name
            }
            worker === ActivityContextPluginWorker::class.java -> serviceName =
                ActivityContextPluginService::class.java.name // for activity recognition
            else -> serviceAvailable = false
        }
        if (serviceAvailable) {
            val pluginTobeCancelled =
                contextDatabase?.cyrizoContextPluginDAO()?.getSingle(serviceName)
            if (pluginTobeCancelled != null) {
                pluginTobeCancelled.onStop(context)
                contextDatabase?.cyrizoContextPluginDAO()?.delete(pluginTobeCancelled)
            }
        }
    }
}
