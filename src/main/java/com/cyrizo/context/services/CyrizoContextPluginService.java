package com.cyrizo.context.services;

import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.core.content.ContextCompat;

import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.context.models.ContextData;
import com.cyrizo.context.plugins.CyrizoContextPlugin;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

/**
 * Base class of the legacy (service based) context plugins; the same four members as
 * {@link CyrizoContextPluginsWorker}. {@link CyrizoContextPlugin} runs a service either as a GCM
 * periodic task (refresh of 60 seconds or more) or, below 60 seconds, as a foreground service
 * started with the plugin's notification that collects every refresh period until it is stopped.
 * Each run initializes the plugin, checks support and permissions, gets the data and stores it.
 */
public abstract class CyrizoContextPluginService extends GcmTaskService {

    private static final String TAG = "CyrizoContext";
    private static final int FOREGROUND_NOTIFICATION_ID = 7301;

    private HandlerThread foregroundThread;
    private Handler foregroundHandler;

    public abstract void initialize(Bundle extras);

    public abstract boolean isSupported();

    public abstract ContextData getData() throws CyrizoException;

    public abstract String[] getRequiredPermissions();

    @Override
    public int onRunTask(TaskParams taskParams) {
        return collect(taskParams.getExtras()) ? GcmNetworkManager.RESULT_SUCCESS : GcmNetworkManager.RESULT_FAILURE;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final Bundle extras = intent != null ? intent.getExtras() : null;
        final Notification notification = extras != null
                ? (Notification) extras.getParcelable(CyrizoContextPlugin.EXTRA_NOTIFICATION) : null;
        if (notification == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        startForeground(FOREGROUND_NOTIFICATION_ID, notification);
        if (foregroundThread == null) {
            final long periodMillis = Math.max(1L, extras.getLong(CyrizoContextPlugin.EXTRA_MINIMUM_REFRESH_TIME, 60L)) * 1000L;
            foregroundThread = new HandlerThread(getClass().getSimpleName());
            foregroundThread.start();
            foregroundHandler = new Handler(foregroundThread.getLooper());
            foregroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    collect(extras);
                    foregroundHandler.postDelayed(this, periodMillis);
                }
            });
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (foregroundThread != null) {
            foregroundHandler.removeCallbacksAndMessages(null);
            foregroundThread.quit();
            foregroundThread = null;
        }
        super.onDestroy();
    }

    /**
     * One collection run. Returns false when the plugin is unsupported, a permission is missing or
     * getData failed; a null result (a plugin that stores its data itself later) counts as done.
     */
    private boolean collect(Bundle extras) {
        initialize(extras);
        if (!isSupported()) {
            Logger.exception("Cyrizo", new CyrizoException("Currently this Plugin is Not Supported."));
            return false;
        }
        for (String permission : getRequiredPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                Logger.appendTag(TAG).e("You are attempting to register to this context plugin without enabling the "
                        + permission + " permission. This is not possible. Please include this permission in your manifest. ");
                return false;
            }
        }
        try {
            ContextData contextData = getData();
            if (contextData != null) {
                contextData.update(getApplicationContext(),
                        contextData.getTime() > 0 ? contextData.getTime() : System.currentTimeMillis() / 1000);
            }
            return true;
        } catch (Exception e) {
            Logger.exception("ContextData", e);
            return false;
        }
    }
}
