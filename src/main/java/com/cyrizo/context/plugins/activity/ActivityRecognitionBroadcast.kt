/*
 * Receives activity-recognition result broadcasts and reduces the detected activities to boolean
 * flags in an ActivityData. That data is then passed to ActivityData.update together with a time
 * in seconds. An intent without a result is logged and dropped.
 */
package com.cyrizo.context.plugins.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.plugins.activity.ActivityData.ActivityType
import com.cyrizo.context.plugins.activity.ActivityData.ActivityType.IN_VEHICLE
import com.cyrizo.context.plugins.activity.ActivityData.ActivityType.ON_BICYCLE
import com.cyrizo.context.plugins.activity.ActivityData.ActivityType.RUNNING
import com.cyrizo.context.plugins.activity.ActivityData.ActivityType.STILL
import com.cyrizo.context.plugins.activity.ActivityData.ActivityType.UNKNOWN
import com.cyrizo.context.plugins.activity.ActivityData.ActivityType.WALKING
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity

class ActivityRecognitionBroadcast : BroadcastReceiver() {

    private val tagDevice = "ActivityRecognitionBroadcast"

    override fun onReceive(context: Context, intent: Intent) {
        Logger.appendTag(tagDevice).d("Fetching Data ... ")
        val activityData = processIntent(intent)
        activityData?.run {
            Logger.appendTag(tagDevice).d("Received Data: $this")
            // Uses the data's own time when positive, otherwise the current epoch time in seconds;
            // the division truncates, so 90500 milliseconds gives 90.
            val currentTimeInSeconds = if (this.time > 0) this.time else System.currentTimeMillis() / 1000
            update(context, currentTimeInSeconds)
        }
    }

    /**
     * Collapses the library's activity types into fewer categories: ON_FOOT and WALKING both
     * become WALKING, TILTING counts as STILL, and unrecognised codes become UNKNOWN.
     */
    private fun getActivityName(type: Int): ActivityType {
        return when (type) {
            DetectedActivity.IN_VEHICLE -> IN_VEHICLE
            DetectedActivity.ON_BICYCLE -> ON_BICYCLE
            DetectedActivity.ON_FOOT -> WALKING
            DetectedActivity.RUNNING -> RUNNING
            DetectedActivity.STILL -> STILL
            DetectedActivity.WALKING -> WALKING
            DetectedActivity.TILTING -> STILL
            DetectedActivity.UNKNOWN -> UNKNOWN
            else -> UNKNOWN
        }
    }

    private fun processIntent(intent: Intent): ActivityData? {
        var activityData: ActivityData? = null

        if (ActivityRecognitionResult.hasResult(intent)) {
            var onBicycle = false
            var inVehicle = false
            var running = false
            var still = false
            var walking = false
            var unknown = false

            val detectedActivities =
                ActivityRecognitionResult.extractResult(intent).probableActivities
            for (activityDetected in detectedActivities) {
                // Only activities with confidence above 10 set a flag, and several flags may be
                // set at once. For example, STILL 80, TILTING 15 and WALKING 5 give still true and
                // every other flag false. If no activity passes, all flags stay false.
                if (activityDetected.confidence > 10) {
                    when (getActivityName(activityDetected.type)) {
                        IN_VEHICLE -> {
                            inVehicle = true
                        }

                        ON_BICYCLE -> {
                            onBicycle = true
                        }

                        RUNNING -> {
                            running = true
                        }

                        STILL -> {
                            still = true
                        }

                        WALKING -> {
                            walking = true
                        }

                        else -> {
                            unknown = true
                        }
                    }
                }
            }

            // The arguments are positional, so their order must follow ActivityData's constructor,
            // which differs from the order of the locals above.
            activityData = ActivityData(
                onBicycle,
                inVehicle,
                running,
                still,
                unknown,
                walking
            )
        } else {
            Logger.appendTag(tagDevice)
                .e("Intent had no data returned")
        }
        return activityData
    }
}
