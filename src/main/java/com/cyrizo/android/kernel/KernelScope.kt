/*
 * Ties the Kernel scope's lifecycle callbacks to two side effects: wiping the local content and
 * group tables on a throwaway background thread, and scheduling or cancelling a daily favourites
 * sync job under one unique WorkManager name. Start, connect and opt-in paths schedule the job,
 * while stop, disconnect and opt-out cancel it. Every callback except the opt-in branch clears the
 * tables. The companion swaps in a fresh instance that holds a context on each get call.
 */
package com.cyrizo.android.kernel

import android.content.Context
import android.content.SharedPreferences
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.cyrizo.android.kernel.db.KernelDatabase
import com.cyrizo.android.kernel.workers.FavouritesSyncWorker
import com.cyrizo.commons.library.SharedElementsFactory
import com.cyrizo.commons.library.api.CyrizoScope
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.commons.library.models.User
import com.cyrizo.internal.db.CommonsDatabase
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal const val TAG = "KernelScope"

/**
 * Concrete [CyrizoScope] implementation for the Kernel internal scope.
 */
class KernelScope private constructor() : CyrizoScope("Kernel") {

    /**
     * Left null by the no-arg and flag-only constructors, which makes onStart and onStop do
     * nothing.
     */
    private var context: Context? = null

    /**
     * When false, scheduling and cancelling are skipped, but database clearing still runs.
     */
    private var enableFavouritesSync = true

    /**
     * Delegates to the context constructor first, so the flag is set after the context.
     */
    internal constructor(enableFavouritesSync: Boolean = true, context: Context?) : this(context) {
        this.enableFavouritesSync = enableFavouritesSync
    }

    internal constructor(context: Context?) : this() {
        this.context = context
    }

    internal constructor(enableFavouritesSync: Boolean = true) : this() {
        this.enableFavouritesSync = enableFavouritesSync
    }

    override fun onStart() {
        context?.let {
            clearDatabaseAsync(it)
            // The token and user check runs on an IO coroutine while clearing runs on its own
            // executor thread, with no order between them. The job is scheduled only for a
            // non-empty token and an opted-in active user; a missing user and a failed check log
            // the same message.
            CoroutineScope(Dispatchers.IO).launch {
                val accessToken = SharedElementsFactory.get(it).savedJWTToken
                val user = CommonsDatabase.getDatabase(it).userDao().getActiveUser()
                user?.let { u ->
                    if (accessToken.isNotEmpty() && u.isOptedIn())
                        scheduleWorkers()
                    else
                        Logger.appendTag(TAG).e("User does not Exist")
                } ?: Logger.appendTag(TAG).e("User does not Exist")
            }
        }
    }

    override fun onStop() {
        context?.let {
            cancelWorkers()
            clearDatabaseAsync(it)
        }
    }

    override fun onConnected(context: Context, user: User) {
        clearDatabaseAsync(context)
        // Unlike onStart, no saved-token check is made before scheduling here.
        if (user.isOptedIn()) {
            scheduleWorkers()
        }
    }

    override fun onDisconnected(context: Context, s: String) {
        cancelWorkers()
        clearDatabaseAsync(context)
    }

    override fun onAccountDestroyed(context: Context, s: String) {
        clearDatabaseAsync(context)
    }

    override fun onOptedStateChange(context: Context, optedState: Boolean) {
        if (!optedState) {
            clearDatabaseAsync(context)
            cancelWorkers()
        } else
            scheduleWorkers()
    }

    private fun cancelWorkers() {
        if (enableFavouritesSync)
            WorkManager.getInstance().cancelUniqueWork(WORKER_NAME_CONTENT_FAVS)
    }

    /**
     * With REPLACE, a repeat call swaps the existing job under WORKER_NAME_CONTENT_FAVS for the
     * new request instead of adding a second one.
     */
    private fun scheduleWorkers() {
        if (enableFavouritesSync) {
            val workRequest = PeriodicWorkRequest.Builder(
                    FavouritesSyncWorker::class.java, 1, TimeUnit.DAYS
            ).addTag(WORKER_NAME_CONTENT_FAVS).build()
            WorkManager.getInstance()
                    .enqueueUniquePeriodicWork(
                            WORKER_NAME_CONTENT_FAVS,
                            ExistingPeriodicWorkPolicy.REPLACE,
                            workRequest
                    )
        }
    }

    internal fun clearDatabase(context: Context) {
        val db = KernelDatabase.getDatabase(context)
        db.contentDao().clear()
        db.groupDao().clear()
    }

    internal fun clearDatabaseAsync(context: Context) {
        // A new executor is made per call; shutdown lets the queued clear finish and then ends the
        // thread, so separate calls may clear at the same time.
        val singleThreadExecutor = Executors.newSingleThreadExecutor()
        singleThreadExecutor.execute {
            clearDatabase(context)
        }
        singleThreadExecutor.shutdown()
    }

    companion object {
        /**
         * Root string for Cyrizo Kernel's Scope
         */
        const val ROOT = "/kernel"

        /**
         * The default instance has no context, so its onStart and onStop do nothing; get and
         * getDisableFav replace it.
         */
        @JvmField
        var SCOPE: KernelScope = KernelScope()

        @JvmField
        val SCOPE_DISABLE_FAV: KernelScope = KernelScope(enableFavouritesSync = false)

        const val WORKER_NAME_CONTENT_FAVS = "Get_Content_Favs"

        private var context: Context? = null

        /**
         * This function returns shared preferences for this scope.
         */
        fun getKernelPreferences(context: Context): SharedPreferences {
            return context.getSharedPreferences(
                    "CYRIZO_PREF_KERNEL", Context.MODE_PRIVATE
            )
        }

        @JvmStatic
        fun get(context: Context): KernelScope {
            this.context = context
            // Each call builds a new instance with favourites sync enabled and overwrites SCOPE.
            SCOPE = KernelScope(this.context)
            return SCOPE
        }

        @JvmStatic
        fun getDisableFav(context: Context): KernelScope {
            this.context = context
            // Stores the disabled instance in SCOPE and leaves SCOPE_DISABLE_FAV untouched.
            SCOPE = KernelScope(false, this.context)
            return SCOPE
        }
    }
}
