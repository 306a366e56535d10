/*
 * Registers the app for activity-recognition updates every 30 seconds, delivered as broadcasts to
 * ActivityRecognitionBroadcast. The client, broadcast intent and pending intent are lazy companion
 * values built from the stored service instance, so onCreate must set instance before any of them
 * is read. removeActivityUpdatesButtonHandler, called when the activity worker plugin stops,
 * reuses the same pending intent so the removal matches the registration. If no service was
 * created in this process, it only logs.
 */
package com.cyrizo.context.plugins.activity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.cyrizo.commons.library.logging.Logger
import androidx.core.app.JobIntentService
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityRecognitionClient

class ActivityRecognitionJobIntent : JobIntentService() {

    override fun onCreate() {
        super.onCreate()
        // Only the first service created in the process is kept, and once built, the lazy values
        // stay bound to its context.
        if (instance == null) {
            instance = this@ActivityRecognitionJobIntent
        }
    }

    override fun onHandleWork(intent: Intent) {
        requestActivityUpdatesButtonHandler()
    }

    /**
     * Success and failure are only logged; nothing retries the request.
     */
    private fun requestActivityUpdatesButtonHandler() {
        val task = mActivityRecognitionClient.requestActivityUpdates(
            DETECTION_INTERVAL_IN_MILLISECONDS, mPendingIntent
        )
        task.addOnSuccessListener {
            Logger.appendTag(TAG).d("Successfully requested activity updates")
        }
        task.addOnFailureListener {
            Logger.appendTag(TAG).d("Requesting activity updates failed to start")
        }
    }

    companion object {

        private const val TAG = "ActivityRecognitionJobIntent"
        private val mActivityRecognitionClient: ActivityRecognitionClient by lazy {
            ActivityRecognition.getClient(instance!!.applicationContext)
        }
        var instance: JobIntentService? = null

        val mIntentService: Intent by lazy {
            Intent(instance, ActivityRecognitionBroadcast::class.java)
        }

        /**
         * FLAG_MUTABLE lets the location library add the recognition result to the broadcast
         * intent. FLAG_UPDATE_CURRENT keeps a single pending intent for this request code and
         * target, so the request and the removal refer to the same one.
         */
        private val mPendingIntent: PendingIntent by lazy {
            PendingIntent.getBroadcast(
                instance,
                1,
                mIntentService,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
        }

        fun removeActivityUpdatesButtonHandler() {
            if (instance != null) {
                val task = mActivityRecognitionClient.removeActivityUpdates(
                    mPendingIntent
                )
                task.addOnSuccessListener {
                    Logger.appendTag(TAG)
                        .d("Removed activity updates successfully!")
                }
                task.addOnFailureListener {

                    Logger.appendTag(TAG)
                        .d("Failed to remove activity updates!")
                }
            } else {
                Logger.appendTag(TAG).d("No Activity plugin registered ")
            }
        }

        /**
         * A fixed job id routes every enqueued intent to the same JobIntentService job.
         */
        fun enqueueWork(context: Context, intent: Intent) {
            JobIntentService.enqueueWork(context, ActivityRecognitionJobIntent::class.java, ACTIVITY_EVENT_JOB_ID, intent)
        }
    }
}

/**
 * Interval in milliseconds passed to requestActivityUpdates, so 30 seconds.
 */
private const val DETECTION_INTERVAL_IN_MILLISECONDS = 30000L
private const val ACTIVITY_EVENT_JOB_ID = 5
