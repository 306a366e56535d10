/*
 * Periodic task that flushes collected context data through ContextManager.flushContextData.
 * onInitializeTasks re-registers the task at HIGH priority, using the stored period (default 3600
 * seconds) as both time arguments. onRunTask reports success regardless of what the flush does.
 */
package com.cyrizo.context;

import android.content.SharedPreferences;

import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.context.models.ContextPriority;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

import java.util.concurrent.TimeUnit;

/**
 * This service uploads the collected context data to the server.
 */
public class ContextUploadingService extends GcmTaskService {

    private static final String TAG = "ContextUploadingService";

    public static final  String PREF_REFRESH_RATE = "updateRate-ContextUpload";

    @Override
    public void onDestroy() {
        Logger.appendTag(TAG).d("Destroyed Context Uploading");
        super.onDestroy();
    }

    @Override
    public void onInitializeTasks() {
        super.onInitializeTasks();

        SharedPreferences sharedPreferences = ContextScope.getContextPreferences(getBaseContext());
        // Falls back to 3600 seconds, one hour, when no rate has been stored.
        long              refreshRate       = sharedPreferences.getLong(PREF_REFRESH_RATE, 3600);

        ContextManager.registerUploadingContext(getBaseContext(),
                ContextPriority.HIGH,
                    refreshRate, refreshRate, TimeUnit.SECONDS);
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        Logger.appendTag(TAG).d("Starting Context Uploading...");
        ContextManager.flushContextData(getBaseContext(), null);
        Logger.appendTag(TAG).d("Finished Context Uploading");
        // Returned unconditionally, so a failed flush does not show up as a task failure.
        return GcmNetworkManager.RESULT_SUCCESS;
    }

}
