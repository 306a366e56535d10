/*
 * PushScope ties push registration to the lifecycle callbacks of a CyrizoScope. On start or
 * connect, with auto-connect on and the user opted in, it enables FCM push and schedules a daily
 * unique PushWorker. On stop, account destruction or disconnect it disables push, clears the push
 * SharedPreferences and cancels the worker, though each callback does only some of these. The
 * companion keeps a shared SCOPE instance that get() replaces with one holding a context.
 */
package com.cyrizo.android.push

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest

import androidx.work.WorkManager

import com.cyrizo.android.push.worker.PushWorker
import com.cyrizo.commons.library.SharedElementsFactory
import com.cyrizo.commons.library.api.CyrizoScope
import com.cyrizo.commons.library.api.results.callbacks.BasicResultCallback
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.commons.library.models.User
import com.cyrizo.internal.db.CommonsDatabase

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

const val TAG = "PushScope"

/**
 * Scope to handle auto registration / unregistration of push services.
 */
class PushScope : CyrizoScope {

    companion object {
        const val ROOT = "/push"
        const val PUSH_PREF = "CYRIZO_PREF_PUSH"
        const val NOTIFICATION_WORKER = "WORKER_NAME_PUSH_NOTIFICATION"
        /**
         * Read as days, because the request builder pairs it with TimeUnit.DAYS.
         */
        const val NOTIFICATION_WORKER_INTERVAL = 1L

        private var lastContext: Context? = null

        @JvmField
        var SCOPE = PushScope()

        @JvmStatic
        fun get(context: Context): PushScope {
            // Every call builds a new instance for SCOPE, so auto-connect is back to true and
            // properties to null on it.
            lastContext = context
            SCOPE = PushScope(lastContext)
            return SCOPE
        }

        @JvmStatic
        fun getPushPreferences(context: Context): SharedPreferences =
                context.getSharedPreferences(PUSH_PREF, Context.MODE_PRIVATE)
    }

    var context: Context? = null
    /**
     * When false, push is never enabled here, and disableThenClearData skips both disabling and
     * clearing.
     */
    private var autoConnectToPush = true
    /**
     * Stays null unless a properties constructor was used, and enableFCMPush then gets null.
     */
    private var properties: HashMap<String, String>? = null

    constructor() : this(null)
    constructor(context: Context?) : super("PushScope") {
        this.context = context
    }

    constructor(properties: HashMap<String, String>) : this(null) {
        this.properties = properties
    }

    constructor(properties: HashMap<String, String>,
                context: Context) : this(context) {
        this.properties = properties
    }

    constructor(autoConnect: Boolean) : this(null) {
        this.autoConnectToPush = autoConnect
    }

    constructor(autoConnect: Boolean,
                context: Context) : this(context) {
        this.autoConnectToPush = autoConnect
    }

    private fun cancelWorkers(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(NOTIFICATION_WORKER)
    }

    private fun schedulePushWorkers(context: Context) {
        val pushRequestRequest =
                PeriodicWorkRequest.Builder(
                        PushWorker::class.java,
                        NOTIFICATION_WORKER_INTERVAL,
                        TimeUnit.DAYS
                ).addTag(NOTIFICATION_WORKER).build()


        // REPLACE under one unique name means each onStart or onConnected swaps out the existing
        // periodic work rather than adding more, and cancelWorkers cancels by that same name.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                NOTIFICATION_WORKER,
                ExistingPeriodicWorkPolicy.REPLACE,
                pushRequestRequest
        )
    }

    /** Clear all stored data **/
    internal fun clearData(context: Context) = getPushPreferences(context).edit().clear().apply()

    /** Clear all stored data async, execute on a thread outside main.
     **/
    internal fun clearDataAsync(context: Context) = Executors.newSingleThreadExecutor().execute {
        // A fresh executor is created on each call, so the preference write never runs on the
        // calling thread.
        clearData(context)
    }

    /** Stop listening to push notifications and then clear all stored data**/
    internal fun disableThenClearData(context: Context, jwtToken: String, callbackHandler: Handler) {
        // Clearing happens only in onSuccess, so a failed disable or disabled auto-connect leaves
        // the stored data in place.
        if (autoConnectToPush) PushManager.disablePush(context, jwtToken, object : BasicResultCallback {
            override fun onSuccess() = clearDataAsync(context)

            override fun onException(exception: CyrizoException) {
                // Stored data is kept when disabling push fails
            }
        }, callbackHandler)

    }

    override fun onAccountDestroyed(context: Context, jwtToken: String) = disableThenClearData(context,
            jwtToken,
            Handler(Looper.getMainLooper()))

    override fun onConnected(context: Context, user: User) {
        if (autoConnectToPush && user.isOptedIn()) {
            PushManager.enableFCMPush(context, properties, null)
            schedulePushWorkers(context)
        }
    }

    /**
     * Clears data and cancels workers whatever auto-connect is, but never calls disablePush.
     */
    override fun onDisconnected(context: Context, jwtToken: String) {
        clearDataAsync(context)
        cancelWorkers(context)
    }


    override fun onOptedStateChange(context: Context, optedState: Boolean) {
        // Opting out clears data without disabling push, and opting in enables push without
        // scheduling workers.
        if (!optedState) clearDataAsync(context)
        else if (autoConnectToPush) PushManager.enableFCMPush(context, properties, null)
    }

    override fun onStart() {
        // A scope built without a context does nothing here, and the same holds in onStop.
        context?.also { safeContext ->
            CoroutineScope(Dispatchers.Default).launch {
                val jwtToken = SharedElementsFactory.get(safeContext).savedJWTToken
                val user = CommonsDatabase.getDatabase(safeContext).userDao().getActiveUser()
                // A missing active user is only logged, and an empty saved token skips both
                // sending preferred languages and enabling push.
                if (user == null) Logger.appendTag(TAG).e("User does not Exist") else if (jwtToken.isNotEmpty()) {
                    PreferredLanguagesScope.sendPreferredLanguages(safeContext)
                    if (autoConnectToPush && user.isOptedIn()) {
                        PushManager.enableFCMPush(safeContext, properties, null)
                        schedulePushWorkers(safeContext)
                    }
                }
            }
        }
    }

    override fun onStop() {
        context?.also { safeContext ->
            val jwtToken = SharedElementsFactory.get(safeContext).savedJWTToken
            // With no saved token nothing is disabled or cleared, and the periodic worker stays
            // scheduled.
            if (jwtToken.isNotEmpty()) {
                disableThenClearData(safeContext, jwtToken, Handler(Looper.getMainLooper()))
                cancelWorkers(safeContext)
            }
        }
    }
}
