/*
 * Keeps the context plugins on the device in step with the list the server returns, starting,
 * restarting and stopping plugins through ContextManager and recording each change in the local
 * plugin table. onRunTask rebuilds the id-to-class map from the task extras and calls getPlugins.
 * getPlugins does two passes. The first stops stored plugins the server no longer lists. The
 * second starts, restarts or stops plugins according to changes in their supported flag and
 * refresh rate. startContextPlugin and stopContextPlugin both resolve a builder from the plugin id
 * and write to the database only after starting or stopping. onInitializeTasks re-registers the
 * periodic task from values kept in the context preferences.
 */
package com.cyrizo.context;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.os.Bundle;

import com.cyrizo.commons.library.api.FlyAway;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.http.RequestStatus;
import com.cyrizo.commons.library.logging.Logger;
import com.cyrizo.commons.library.models.internal.PagedResponse;
import com.cyrizo.commons.library.models.internal.QueryBuilder;
import com.cyrizo.commons.library.models.internal.QueryParameters;
import com.cyrizo.commons.library.models.internal.Result;
import com.cyrizo.context.db.ContextDatabase;
import com.cyrizo.context.deserializations.DeserializeContextPlugins;
import com.cyrizo.context.models.internal.Plugin;
import com.cyrizo.context.plugins.CyrizoContextPlugin;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * This class syncs the list of context plugins on the server with the plugins stored on the
 * device, starting, updating and stopping the local plugins as needed.
 */
public class ContextPluginsService extends GcmTaskService {

    private static final String TAG_CONTEXT_PLUGIN = "ContextPluginService";

    /**
     * Number of custom id/class pairs kept in the context preferences, read by onInitializeTasks
     * from the keys "item"+i and "value"+i.
     */
    public static final  String PREF_KEY_NUM_CPS      = "ContextPlugin-size";
    /**
     * Period passed to ContextManager.registerForPluginUpdates by onInitializeTasks; its default
     * of 86400 is one day in seconds.
     */
    public static final  String PREF_KEY_REFRESH_CPS  = "ContextPlugin-refreshTime";

    /**
     * Start plugin utility
     *
     * @param listOfCustomClasses set of classes that implement each context plugin id
     * @param plugin item returned from server.
     * @param isUpdate true if the stored plugin entry is updated, false if it is inserted.
     */
    private void startContextPlugin(HashMap<String, String> listOfCustomClasses, Plugin plugin, boolean isUpdate) {
        // Stays null when no builder can be resolved, and then nothing is started or stored: an
        // unresolved plugin only produces a warning.
        CyrizoContextPlugin.Builder cpBuilder = null;

        // Reserved plugins resolve by id to a built-in type; ids that ReservedContextPlugin does
        // not know come back as NOT_SUPPORTED.
        if (plugin.isReserved()) {
            ReservedContextPlugin type = ReservedContextPlugin.fromKey(plugin.getId());

            if (type != ReservedContextPlugin.NOT_SUPPORTED) {
                cpBuilder = new CyrizoContextPlugin.Builder(type);
            } else
                Logger.appendTag(TAG_CONTEXT_PLUGIN).w(plugin.getId() + " is currently not supported!");
        } else if (listOfCustomClasses != null && listOfCustomClasses.get(plugin.getId()) != null) {
            // Custom plugins resolve through the map, whose value is a class name loaded by
            // reflection; here the builder receives true as its second argument, while
            // stopContextPlugin uses the one-argument constructor.
            try {
                Class clazz = Class.forName(listOfCustomClasses.get(plugin.getId()));
                cpBuilder = new CyrizoContextPlugin.Builder(clazz, true);
            } catch (ClassNotFoundException e) {
                Logger.appendTag(TAG_CONTEXT_PLUGIN)
                        .w("The class: " + listOfCustomClasses.get(plugin.getId()) + " was not found");
            }
        } else
            Logger.appendTag(TAG_CONTEXT_PLUGIN).w(plugin.getId() + " has currently has not been implemented by the Application.");

        if (cpBuilder != null) {
            // The server's refresh rate goes into both time arguments, in seconds; for example, a
            // rate of 300 gives (300, 300, SECONDS).
            cpBuilder.setRefreshTime(plugin.getRefreshRate(), plugin.getRefreshRate(),
                    TimeUnit.SECONDS);
            CyrizoContextPlugin cp = cpBuilder.build();
            ContextManager.start(getBaseContext(), cp);
            // The retriever's class name is saved on the row, so the stored entry names the class
            // that was actually started.
            plugin.setClassName(cp.getContextPluginRetriever().getCanonicalName());
            // isUpdate is true when a stored row exists (a restart after a support or rate change)
            // and false for a plugin seen for the first time.
            if (isUpdate) {
                ContextDatabase.getDatabase(getBaseContext()).pluginDao().update(plugin);
            } else {
                ContextDatabase.getDatabase(getBaseContext()).pluginDao().insert(plugin);
            }
        }
    }

    /**
     * Stop old context plugins
     *
     * @param listOfCustomClasses set of custom classes specified by developer
     * @param plugin              entry to be removed.
     */
    public static void stopContextPlugin(Context mContext, HashMap<String, String> listOfCustomClasses, Plugin plugin) {
        // The builder is rebuilt from the plugin id, so a plugin can only be stopped if it
        // resolves the same way it did when it was started. Every unresolved case returns early
        // and leaves its row in the database.
        CyrizoContextPlugin.Builder cpBuilder;

        if (plugin.isReserved()) {
            ReservedContextPlugin type = ReservedContextPlugin.fromKey(plugin.getId());

            if (type != ReservedContextPlugin.NOT_SUPPORTED) {
                cpBuilder = new CyrizoContextPlugin.Builder(type);
            } else
                return;
        } else if (listOfCustomClasses != null && listOfCustomClasses.get(plugin.getId()) != null) {
            try {
                Class clazz = Class.forName(listOfCustomClasses.get(plugin.getId()));
                cpBuilder = new CyrizoContextPlugin.Builder(clazz);
            } catch (ClassNotFoundException e) {
                Logger.appendTag(TAG_CONTEXT_PLUGIN)
                        .w("The class: " + listOfCustomClasses.get(plugin.getId()) + " was not found");
                return;
            }
        } else {
            Logger.appendTag(TAG_CONTEXT_PLUGIN).w(plugin.getId() + " has currently has not been implemented by the Application.");
            return;
        }

        // The plugin is stopped first and its row deleted afterwards, so a failure in stop leaves
        // the row in place.
        ContextManager.stop(mContext, cpBuilder.build());
        ContextDatabase.getDatabase(mContext).pluginDao().delete(plugin);
    }

    /**
     * Makes request for context plugins, and stores the returned data locally.
     *
     * @param listOfCustomClasses hashmap with each context plugin id and the custom context
     *                            class(if needed) that implements that plugin.
     * @return true if context plugin retrieval was succesfull, otherwise false.
     */
    public boolean getPlugins(HashMap<String, String> listOfCustomClasses) {
        // Returns false when the response is missing, empty or not COMPLETED, and also when a
        // CyrizoException or SQLException is caught; onRunTask then reports failure.
        try {
            DeserializeContextPlugins getterDs = new DeserializeContextPlugins();
            // Paging is set to (100, 0) and only this single response is compared with the stored
            // rows; no further pages are requested.
            QueryBuilder                  qBuilder = new QueryBuilder().setPaging(100, 0);
            QueryParameters qParams = new QueryParameters(qBuilder);
            Result          res     = FlyAway.get(getBaseContext(), ContextScope.ROOT + "/ctxschema/contextplugins",
                    qParams, getterDs,
                    "Plugin.get");
            // All three checks must pass before the result is cast to PagedResponse and the stored
            // data is touched.
            if (res != null&& res.getResult() != null && res.getStatus() == RequestStatus.COMPLETED) {
                List<Plugin> oldData = ContextDatabase.getDatabase(getBaseContext()).pluginDao().getAll();

                // First pass: every stored plugin that is absent from the response is stopped and
                // deleted. Matching uses indexOf, so it depends on how Plugin defines equality.
                for (Plugin plugin: oldData) {
                    if (((PagedResponse)res.getResult()).getItems().indexOf(plugin) == -1) {
                        Logger.appendTag(TAG_CONTEXT_PLUGIN).w("Plugin: " + plugin.getId() + " is NOT present any more");
                        stopContextPlugin(getBaseContext(), listOfCustomClasses, plugin); // stop context plugin
                    } else
                        Logger.appendTag(TAG_CONTEXT_PLUGIN).w("Plugin: " + plugin.getId() + " All Good");
                }

                // Second pass. A plugin that becomes supported is started as an update. A plugin
                // that stops being supported is stopped, which deletes its row. A supported plugin
                // whose rate changed is restarted as an update. Anything else is left alone. For
                // example, stored rate 60 and server rate 120, both supported, restart the plugin
                // at 120 seconds and update the row. A new plugin is inserted only if it is
                // supported.
                for (Plugin plugin: ((PagedResponse<Plugin>)res.getResult()).getItems()) {
                    int index =oldData.indexOf(plugin);
                    if (index != -1) {
                        Plugin pp = oldData.get(index);
                        if (plugin.isSupported() && !pp.isSupported()) {
                            startContextPlugin(listOfCustomClasses, plugin, true);
                            continue;
                        }
                        if (!plugin.isSupported() && pp.isSupported()) {
                            // The server's copy is passed in and its row is deleted, so on the
                            // next run this plugin counts as new and is skipped while it stays
                            // unsupported.
                            stopContextPlugin(getBaseContext(), listOfCustomClasses, plugin);
                            continue;
                        }
                        if (plugin.isSupported() && plugin.getRefreshRate() != pp.getRefreshRate()) {
                            startContextPlugin(listOfCustomClasses, plugin, true);
                            continue;
                        }
                    } else if (plugin.isSupported())
                        startContextPlugin(listOfCustomClasses, plugin, false);
                }
                return true;
            }
        } catch (CyrizoException | SQLException e) {
            Logger.exception("ContextRulesService.onRunTask_II", e);
        }

        return false;
    }

    @Override
    public void onDestroy() {
        Logger.appendTag(TAG_CONTEXT_PLUGIN).d("... Destroyed Context Plugin Retrieval");

        super.onDestroy();
    }

    @Override
    public void onInitializeTasks() {
        super.onInitializeTasks();
        // Rebuilds the id-to-class map from preferences. Pairs with an empty id or class are
        // skipped; for example, a count of 2 with item0="x" and value0="" keeps only pair 1.
        SharedPreferences sharedPreferences = ContextScope.getContextPreferences(getBaseContext());

        HashMap<String, String> listOfCustomClasses = new HashMap<>();
        int                     numPlugins          = sharedPreferences.getInt(PREF_KEY_NUM_CPS, 0);
        long                    prefRefreshRate     = sharedPreferences.getLong(PREF_KEY_REFRESH_CPS, 86400); // daily

        for (int i = 0; i < numPlugins; i++) {
            if ((sharedPreferences.getString("item" + i, "")).length() > 0 && sharedPreferences.getString("value" + i, "").length() > 0)
                listOfCustomClasses.put(sharedPreferences.getString("item" + i, ""), sharedPreferences.getString("value" + i, ""));
        }

        ContextManager.registerForPluginUpdates(getBaseContext(), listOfCustomClasses, prefRefreshRate);
    }

    @Override
    public int onRunTask(TaskParams taskParams) {
        Logger.appendTag(TAG_CONTEXT_PLUGIN).d("Starting Context Plugin Retrieval...");

        HashMap<String, String> listOfCustomClasses = new HashMap<>();


        // The extras use different keys from the preferences: "listOfItems" holds the count and
        // "class"+i the class name. Without extras the map stays empty, so only reserved plugins
        // can resolve.
        Bundle params = taskParams.getExtras();
        if (params != null) {
            Bundle sharedPreferences = taskParams.getExtras();

            for (int i = 0; i < sharedPreferences.getInt("listOfItems", 0); i++) {
                listOfCustomClasses.put(sharedPreferences.getString("item" + i), sharedPreferences.getString("class" + i));
            }
        }

        // The boolean from getPlugins maps directly to the GCM task result.
        return getPlugins(listOfCustomClasses) ? GcmNetworkManager.RESULT_SUCCESS : GcmNetworkManager.RESULT_FAILURE;
    }

}
