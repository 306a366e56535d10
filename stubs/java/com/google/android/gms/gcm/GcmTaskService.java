/*
 * Stand-in for Google Play services GCM Network Manager (play-services-gcm, not served): the
 * service that runs a scheduled task. GcmNetworkManager starts it with the task's tag and extras;
 * onRunTask runs on a worker thread and the service stops when no run is left.
 */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class GcmTaskService extends Service {

    static final String EXTRA_TAG = "gcm_task_tag";
    static final String EXTRA_EXTRAS = "gcm_task_extras";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final AtomicInteger running = new AtomicInteger();

    public abstract int onRunTask(TaskParams taskParams);

    public void onInitializeTasks() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null || intent.getStringExtra(EXTRA_TAG) == null) {
            onInitializeTasks();
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final TaskParams params = new TaskParams(intent.getStringExtra(EXTRA_TAG), intent.getBundleExtra(EXTRA_EXTRAS));
        running.incrementAndGet();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    onRunTask(params);
                } finally {
                    if (running.decrementAndGet() == 0) {
                        stopSelf(startId);
                    }
                }
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    static Intent runIntent(android.content.Context context, Class<? extends GcmTaskService> service, String tag, Bundle extras) {
        return new Intent(context, service).putExtra(EXTRA_TAG, tag).putExtra(EXTRA_EXTRAS, extras);
    }
}
