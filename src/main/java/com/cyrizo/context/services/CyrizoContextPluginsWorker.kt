/*
 * Base for WorkManager workers that each gather one kind of context data. doWork copies the input
 * Data into a Bundle, calls initialize, checks isSupported and every permission from
 * getRequiredPermissions, then calls getData and stores the result via ContextData.update. An
 * unsupported plugin or a missing permission returns failure, while an Exception from getData or
 * update returns retry.
 */
package com.cyrizo.context.services

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.exceptions.PermissionNotSetException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.plugins.activity.ActivityData

/**
 * Base class for all context plugin workers. To add a new type of Context plugin type
 * create a class extending this class
 *
 *
 */

const val TAG = "CyrizoContext"
abstract class CyrizoContextPluginsWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams), ContextDataRetriever {
    companion object{
        const val PREF_CP_REFRESH_RATE_START = "ContextPlugin-"
    }

    /** Logs an error and returns false if one of the required permissions is missing */
    @Throws(PermissionNotSetException::class)
    private fun hasRequiredPermissions(context: Context): Boolean {
        val requiredPermissions = getRequiredPermissions()
        if (requiredPermissions.isNotEmpty()) {
            // Stops at the first denied permission. If WIFI is granted but NETWORK is denied, only
            // the network permission is logged and false is returned; an empty array returns true.
            for (permission in requiredPermissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    Logger.appendTag(TAG).e(
                        "You are attempting to register to this context plugin without enabling the " +
                                permission +
                                " permission. This is not possible. Please include this permission in your manifest. "
                    )
                    return false
                }
            }
        }
        return true
    }

    override fun doWork(): Result {
        val bundle = Bundle().apply {
            when (inputData) {
                is Data -> {
                    // Each value is stored as its toString, so a Long 60 becomes the string "60"
                    // and a null value stays null.
                    inputData.keyValueMap.keys.forEach {
                        putString(it, inputData.keyValueMap[it]?.toString())
                    }
                }
            }
        }
        initialize(bundle)

        // Returns failure, not retry, so WorkManager does not reschedule this run.
        if (!isSupported()) {
            Logger.exception("Cyrizo", CyrizoException("Currently this Plugin is Not Supported."))
            return Result.failure()
        }
        
        return if (hasRequiredPermissions(applicationContext)) {
            try {
                val contextData = getData()
                if (contextData is ActivityData) {
                    Result.success()
                }
                // A positive time is kept; otherwise the current time in seconds is used, e.g.
                // 1234567 ms becomes 1234.
                contextData.update(applicationContext, if(contextData.time > 0) contextData.time else System.currentTimeMillis() / 1000)

                // Indicate whether the work finished successfully with the Result
                Result.success()
            } catch (e: Exception) {
                Logger.exception("ContextData", e)
                // Retry lets WorkManager run the worker again later under its backoff policy.
                Result.retry()
            }

        } else {
            Result.failure()
        }
    }
}
