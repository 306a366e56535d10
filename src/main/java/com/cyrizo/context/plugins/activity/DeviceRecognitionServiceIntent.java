/*
 * Receives the PendingIntent deliveries that ActivityContextPluginService registers, turns each
 * recognition result into an ActivityData and saves it. IntentService runs onHandleIntent on its
 * worker thread one intent at a time, and onHandleIntent calls processIntent. processIntent reads
 * the probable activities, maps each one through getActivityName and sets a flag for every
 * activity above the confidence cut-off.
 */
package com.cyrizo.context.plugins.activity;

import ae.jalderio.idcard.toolkit.plugin.nfcreader.StringBuilderHelper;

import android.app.IntentService;
import android.content.Intent;

import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.context.plugins.activity.ActivityData.ActivityType;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

/**
 * Device recognition service intent. This is an IntentService instance of the device recognition
 * service.
 */
public class DeviceRecognitionServiceIntent extends IntentService {

    private static final String TAG_DEVICE = "DeviceRecognitionServiceIntent";

    /**
     * Instantiates a new Device recognition service intent.
     */
    public DeviceRecognitionServiceIntent() {
        // The name passed to IntentService names its worker thread.
        super(TAG_DEVICE);
    }

    /**
     * Matches a detected activity integer to its activity type.
     *
     * @param detectedActivityType an integer with a predetermined activity
     * @return the matching activity type
     */
    public ActivityType getActivityName(int detectedActivityType) {
        // Several detected types fold into one kind: ON_FOOT and WALKING both give WALKING,
        // TILTING and STILL both give STILL, and any type not listed gives UNKNOWN.
        switch (detectedActivityType) {
            case DetectedActivity.ON_BICYCLE:
                return ActivityType.ON_BICYCLE;

            case DetectedActivity.IN_VEHICLE:
                return ActivityType.IN_VEHICLE;

            case DetectedActivity.ON_FOOT:
            case DetectedActivity.WALKING:
                return ActivityType.WALKING;

            case DetectedActivity.TILTING:
            case DetectedActivity.STILL:
                return ActivityType.STILL;

            case DetectedActivity.RUNNING:
                return ActivityType.RUNNING;

            case DetectedActivity.UNKNOWN:
            default:
                return ActivityType.UNKNOWN;

        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Logger.appendTag(TAG_DEVICE).d("DeviceRecognitionServiceIntent() - Start");

        ActivityData data = processIntent(intent);
        if (data != null) {
            Logger.appendTag(TAG_DEVICE).d(StringBuilderHelper.newBuilder("Received Data: ").append(data.toString()).toString());
            // Falls back to the current time in seconds since the epoch when the data has no
            // positive time of its own.
            long time = data.getTime() > 0 ? data.getTime() : (System.currentTimeMillis() / 1000L);
            data.update(getBaseContext(), time, null);
        }

        Logger.appendTag(TAG_DEVICE).d("DeviceRecognitionServiceIntent() - End");
    }

    /**
     * Process intent.
     *
     * @param intent the intent
     * @return Returns an ActivityData from the intent, or null if it has no recognition result.
     */
    public ActivityData processIntent(Intent intent) {
        // An intent without a recognition result is logged and yields null, which onHandleIntent
        // skips.
        if (ActivityRecognitionResult.hasResult(intent)) {

            boolean cycling = false;
            boolean walking = false;
            boolean driving = false;
            boolean running = false;
            boolean unknown = false;
            boolean stationary = false;

            ActivityRecognitionResult result = ActivityRecognitionResult.extractResult(intent);

            for (DetectedActivity activity : result.getProbableActivities()) {
                // Confidence runs from 0 to 100, and only activities above 10 set a flag; with
                // STILL 80, TILTING 15 and WALKING 5, only stationary becomes true, because STILL
                // and TILTING both map to STILL and WALKING is below the cut-off.
                if (activity.getConfidence() > 10) {
                    switch (getActivityName(activity.getType())) {
                        case IN_VEHICLE: {
                            driving = true;
                        }
                        break;
                        case ON_BICYCLE: {
                            cycling = true;
                        }
                        break;
                        case STILL: {
                            stationary = true;
                        }
                        break;
                        case RUNNING: {
                            running = true;
                        }
                        break;
                        case WALKING: {
                            walking = true;
                        }
                        break;
                        case UNKNOWN:
                        default: {
                            // getActivityName already turns unlisted types into UNKNOWN, so this
                            // branch covers them too.
                            unknown = true;
                        }
                        break;
                    }
                }
            }
            // Several flags can be true together; if no activity passes the cut-off, all six stay
            // false.
            return new ActivityData(cycling, driving, running, stationary, unknown, walking);
        } else {
            Logger.appendTag(TAG_DEVICE).e("Intent had no data returned");
        }
        return null;
    }
}
