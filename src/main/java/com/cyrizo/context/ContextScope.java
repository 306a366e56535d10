package com.cyrizo.context;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.cyrizo.commons.library.SharedElementsFactory;
import com.cyrizo.commons.library.api.CyrizoScope;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.models.User;
import com.cyrizo.context.db.ContextDatabase;
import com.cyrizo.context.models.internal.Plugin;
import com.cyrizo.context.services.CyrizoContextPluginService;
import com.cyrizo.internal.db.CommonsDatabase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Holds the context SDK's schedules and starts or tears down its services on connect, disconnect,
 * opt-in and account events.
 */
public class ContextScope extends CyrizoScope {

    public static final String          ROOT                       = "/context";
    /**
     * Shared instance from the private constructor: every period is 0 and autoStart is false, so
     * setup only calls resumeAll.
     */
    public static       ContextScope    SCOPE                      = new ContextScope();
    private             HashMap<String, String> classesAsString;
    private             String          TAG                        = "ContextScope";
    private             Context         context;
    private             long            timeToUploadContext;
    private             long            timeToRetrieveRules;
    private             long            timeToRetrieveContextPlugins;
    private             boolean         autoStartContextCollection;

    /**
     * The rate is truncated to minutes with a floor of 15. For example, 5 minutes becomes 15.
     * Passing -1 disables uploading. Rules and plugin retrieval stay at 0, so setup does not
     * register them.
     */
    public ContextScope(long rate, @NonNull TimeUnit units) {
        super("CONTEXT_SDK");
        if (rate != -1) {
            timeToUploadContext = units.toMinutes(rate);
            if (timeToUploadContext < 15) timeToUploadContext = 15;
        } else
            timeToUploadContext = -1; // disabled
    }

    /**
     * Constructor for context SDK. This controls all the services and behaviors
     * in the scope.
     *
     * @param timeToUploadContext         time period on how often data should be uploaded to the server
     * @param timeToRetrieveRules         time period on how often to retrieve rules
     * @param timeToUploadContextUnit     time unit used for all of the time periods
     * @param timeToRetrieveContextPlugins       time period on how often to retrieve existing plugins
     *                                    from the server.
     * @param autoStartContextCollection  flag to dictate if context plugins have to be retrieved
     *                                    from the server.
     * @param customSDKClasses            optional field to supply and instruct SDK to initialize
     *                                    custom plugin classes if they have not been implemented.
     */
    private ContextScope(long timeToUploadContext, long timeToRetrieveRules,
                         @NonNull TimeUnit timeToUploadContextUnit, long timeToRetrieveContextPlugins,
                         boolean autoStartContextCollection, HashMap<String, Class<? extends CyrizoContextPluginService>> customSDKClasses) {
        super("CONTEXT_SDK");

        this.autoStartContextCollection = autoStartContextCollection;
        classesAsString = new HashMap<>();

        // -1 disables the task. Other values are truncated to whole minutes with a minimum of 1,
        // so 30 seconds becomes 1 minute. This constructor has no 15-minute floor.
        if (timeToUploadContext != -1) {
            this.timeToUploadContext = timeToUploadContextUnit.toMinutes(timeToUploadContext);
            if (this.timeToUploadContext == 0)
                this.timeToUploadContext = 1;
        } else
            this.timeToUploadContext = -1;

        if (timeToRetrieveRules != -1) {
            this.timeToRetrieveRules = timeToUploadContextUnit.toMinutes(timeToRetrieveRules);
            if (this.timeToRetrieveRules == 0)
                this.timeToRetrieveRules = 1;
        } else
            this.timeToRetrieveRules = -1;

        if (timeToRetrieveContextPlugins != -1) {
            // The plugin period is kept in seconds. Both 0 and -1 become 86400, one day.
            this.timeToRetrieveContextPlugins = timeToUploadContextUnit.toSeconds(timeToRetrieveContextPlugins);
            if (this.timeToRetrieveContextPlugins == 0)
                this.timeToRetrieveContextPlugins = 24 * 60 * 60; // 1 day in seconds
        } else // default
            this.timeToRetrieveContextPlugins = 24 * 60 * 60; // 1 day in seconds

        // Custom classes are recorded only when autoStart is set, and are stored as canonical
        // names. it.remove empties the caller's map.
        if (autoStartContextCollection && customSDKClasses != null && customSDKClasses.size() > 0) {
            Iterator it = customSDKClasses.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry pair = (Map.Entry) it.next();
                classesAsString.put((String) pair.getKey(),
                        ((Class) pair.getValue()).getCanonicalName());
                it.remove();
            }
        }
    }


    /**
     * Constructor for context SDK. This controls all the services and behaviors
     * in the scope.
     *
     * @param timeToUploadContext        time period on how often data should be uploaded to the server
     * @param timeToRetrieveContextPlugins      time period on how often to retrieve existing plugins
     *                                   from the server.
     * @param timeToUploadContextUnit    time unit used for both time periods
     * @param customSDKClasses           optional field to supply and instruct SDK to initialize
     *                                   custom plugin classes if they have not been implemented.
     */
    @Deprecated
    public ContextScope(long timeToUploadContext, long timeToRetrieveContextPlugins,
                        @NonNull TimeUnit timeToUploadContextUnit,
                        HashMap<String, Class<? extends CyrizoContextPluginService>> customSDKClasses) {

        // Rules retrieval is disabled (-1) and plugin collection is always auto-started.
        this(timeToUploadContext, -1, timeToUploadContextUnit, timeToRetrieveContextPlugins,
                true, customSDKClasses);
    }

    /**
     * Constructor for context SDK. This controls all the services and behaviors
     * in the scope.
     *
     * @param timeToUploadContext         time period on how often data should be uploaded to the server
     * @param timeToUploadContextUnit     time measurement for the upload context period
     * @param customSDKClasses            optional field to supply and instruct SDK to initialize
     *                                    custom plugin classes if they have not been implemented.
     */
    @Deprecated
    public ContextScope(long timeToUploadContext, @NonNull TimeUnit timeToUploadContextUnit,
                        HashMap<String, Class<? extends CyrizoContextPluginService>> customSDKClasses) {

        this(timeToUploadContext, -1, timeToUploadContextUnit,
                -1, true, customSDKClasses);
    }


    /**
     * Only these constructors set context. onStart and onStop do nothing when it is null.
     */
    public ContextScope(Context c) {
        super("ContextSDK");
        context = c;
    }

    public ContextScope(long rate, @NonNull TimeUnit units, Context c) {
        super("ContextSDK");
        context = c;
        if (rate != -1) {
            timeToUploadContext = units.toMinutes(rate);
            if (timeToUploadContext < 15) timeToUploadContext = 15;
        } else
            timeToUploadContext = -1; // disabled
    }

    private ContextScope() {
        super("ContextSDK");
    }

    public static SharedPreferences getContextPreferences(Context mContext) {
        // One preferences file is shared by all the context services. cleanForOptOut clears it
        // completely.
        return mContext.getSharedPreferences("CYRIZO_PREF_CONTEXT", Context.MODE_PRIVATE);
    }

    /**
     * Each stored plugin is stopped and its row deleted before the bulk clear. classesAsString is
     * null for the public non-deprecated constructors; stopContextPlugin accepts that.
     */
    public void cleanAll(Context context) {
        for (Plugin plugin : ContextDatabase.getDatabase(context).pluginDao().getAll()) {
            ContextPluginsService.stopContextPlugin(context, classesAsString, plugin);
        }
        ContextManager.pauseAll(context);
        cleanForOptOut(context);
    }

    /**
     * Unregisters all context services and clears the locally stored context preferences,
     * plugins and rules.
     *
     * @param context of the SDK
     */
    public void cleanForOptOut(Context context) {
        ContextManager.unregisterUploadingContext(context);
        ContextManager.unregisterFromRuleCollection(context);
        ContextManager.unregisterPluginContext(context);

        ContextManager.unregisterUploadingContext();

        SharedPreferences.Editor editor = ContextScope.getContextPreferences(context).edit();
        // Removes every key, including refresh rates and custom class pairs. Later
        // onInitializeTasks calls then fall back to their defaults.
        editor.clear();
        editor.apply();

        ContextDatabase db = ContextDatabase.getDatabase(context);
        db.pluginDao().deleteAll();
        db.ruleDao().deleteAll();
    }

    public long getTimeToRetrieveRules() {
        return timeToRetrieveRules;
    }

    public long getTimeToUploadContext() {
        return timeToUploadContext;
    }

    public boolean isAutoStartContextCollection() {
        return autoStartContextCollection;
    }

    @Override
    public void onAccountDestroyed(Context context, String AppKeyID) {
        Logger.appendTag(TAG).d("onAccountDestroyed");
        cleanAll(context);
    }

    @Override
    public void onConnected(Context context, User user) {
        Logger.appendTag(TAG).d("onConnected: " + user);

        if (user != null && user.isOptedIn()) {
            setup(context);
        }
    }

    @Override
    public void onDisconnected(Context context, String AppKeyID) {
        Logger.appendTag(TAG).d("onDisconnected");
        cleanAll(context);
    }

    @Override
    public void onOptedStateChange(Context context, boolean status) {
        Logger.appendTag(TAG).d("onOptedStateChange: " + status);

        if (!status) {
            cleanForOptOut(context);
            ContextManager.pauseAll(context);
        } else
            setup(context);
    }

    @Override
    public void onStart() {
        if (context != null) {
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {

                // Initialised when the Runnable is built, on the calling thread. Only the user
                // lookup in run happens on the executor thread.
                String inst = SharedElementsFactory.INSTANCE.get(context).getSavedJWTToken();
                @Override
                public void run() {
                    User user = CommonsDatabase.getDatabase(context).userDao()
                            .getActiveUser();

                    // Setup needs an active user who is opted in and a non-empty saved token.
                    if (user != null && user.isOptedIn() && !inst.isEmpty()) {
                        setup(context);
                    } else
                        Logger.appendTag(TAG).e("User does not Exist");
                }
            });
            executor.shutdown();
        }
    }

    @Override
    public void onStop() {
        if (context != null) {
            cleanAll(context);
        }
    }

    /**
     * This goes through the settings for the application and decides on which services to start
     *
     * @param context context to remain in
     */
    public void setup(final Context context) {

        // Upload Context Data
        if (timeToUploadContext > 0) {
            // A period of 0 or -1 skips registration.
            ContextManager.registerUploadingContext(timeToUploadContext);
        }

        if (timeToRetrieveRules > 0) {
            SharedPreferences.Editor editor = ContextScope.getContextPreferences(context).edit();
            // Stored in seconds so ContextRulesService.onInitializeTasks re-registers at the same
            // rate. For example, 60 minutes is stored as 3600.
            editor.putLong(ContextRulesService.PREF_RULES_REFRESH_TIME, TimeUnit.MINUTES.toSeconds(timeToRetrieveRules));
            editor.apply();
            ContextManager.registerForRules(context, timeToRetrieveRules, 1,
                    TimeUnit.MINUTES);
        }

        // Retrieval Plugins
        if (autoStartContextCollection) {
            ContextManager.registerForPluginUpdates(context, classesAsString, timeToRetrieveContextPlugins);
        }

        // Called whichever of the services above were registered.
        ContextManager.resumeAll(context);
    }

}
