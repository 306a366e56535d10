/*
 * Schedules PushWorker through WorkManager as unique periodic work, using workerName as both the
 * unique name and the request's tag. The REPLACE policy makes each call cancel any work already
 * queued under that name and enqueue this request in its place.
 */
package app.core;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.cyrizo.android.push.worker.PushWorker;

import java.util.concurrent.TimeUnit;

public class PushScheduler {
    public static String workerName = "WORKER_NAME_PUSH_NOTIFICATION";
    public static String appTag = "Cyrizo";
    /**
     * Fifteen minutes is the shortest period WorkManager allows for periodic work.
     */
    public static int REPEAT_INTERVAL_MINUTES = 15;

    public static void schedulePushWork() {
        // membuat periodic request
        final PeriodicWorkRequest periodicRequest = new PeriodicWorkRequest.Builder(PushWorker.class, REPEAT_INTERVAL_MINUTES, TimeUnit.MINUTES)
                                       /* assigning tag to the request */
                                       .addTag(workerName).build();

        WorkManager.getInstance()
                .enqueueUniquePeriodicWork(workerName, ExistingPeriodicWorkPolicy.REPLACE, periodicRequest);
    }
}
