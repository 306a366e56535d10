/*
 * Runs the activity plugin as a worker. Each initialization enqueues ActivityRecognitionJobIntent,
 * which registers for activity-recognition updates delivered to ActivityRecognitionBroadcast, and
 * getData reports a default ActivityData.
 */
package com.cyrizo.context.plugins.activity

import android.Manifest.permission
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.work.WorkerParameters
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.models.ContextData
import com.cyrizo.context.services.CyrizoContextPluginsWorker

class ActivityContextPluginWorker(context: Context, workerParameters: WorkerParameters) :
    CyrizoContextPluginsWorker(context, workerParameters) {

    override fun isSupported(): Boolean {
        return true
    }

    override fun getData(): ContextData {
        return ActivityData()
    }

    /**
     * Each run enqueues the job again, and the job requests updates again with the same pending
     * intent.
     */
    override fun initialize(bundle: Bundle?) {
        Logger.appendTag("PluginBattery").d("Start ActivityContextPluginWorker...")
        val intent = Intent(applicationContext, ActivityRecognitionJobIntent::class.java)
        ActivityRecognitionJobIntent.enqueueWork(applicationContext, intent)
    }

    /**
     * ACTIVITY_RECOGNITION became a runtime permission on Android 10 (Q), so earlier versions list
     * none.
     */
    override fun getRequiredPermissions(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            arrayOf(permission.ACTIVITY_RECOGNITION)
        } else {
            arrayOf()
        }
    }
}
