/*
 * Stand-in for Google Play services GCM Network Manager (play-services-gcm, not served). Keeps
 * the scheduled periodic tasks by tag and runs each by starting its service with the tag and
 * extras: once when scheduled, then every period while it stays scheduled. Network and
 * persistence requirements are kept with the task but not enforced.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class GcmNetworkManager {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILURE = 2;

    private static GcmNetworkManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> scheduled = new HashMap<>();

    private GcmNetworkManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GcmNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new GcmNetworkManager(context);
        }
        return instance;
    }

    public synchronized void schedule(final PeriodicTask task) {
        String key = key(task.tag, task.service);
        if (scheduled.containsKey(key)) {
            if (!task.updateCurrent) {
                return;
            }
            handler.removeCallbacks(scheduled.remove(key));
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                context.startService(GcmTaskService.runIntent(context, task.service, task.tag, task.extras));
                handler.postDelayed(this, task.periodSeconds * 1000L);
            }
        };
        scheduled.put(key, run);
        handler.post(run);
    }

    public synchronized void cancelTask(String tag, Class<? extends GcmTaskService> service) {
        if (tag == null || service == null) {
            throw new IllegalArgumentException("A task is cancelled by its tag and service");
        }
        Runnable run = scheduled.remove(key(tag, service));
        if (run != null) {
            handler.removeCallbacks(run);
        }
    }

    private static String key(String tag, Class<?> service) {
        return service.getName() + "/" + tag;
    }
}
