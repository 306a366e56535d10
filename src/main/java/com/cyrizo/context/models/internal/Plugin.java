package com.cyrizo.context.models.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.cyrizo.commons.library.api.FlyAway;
import com.cyrizo.commons.library.api.results.callbacks.PagedResultCallback;
import com.cyrizo.commons.library.exceptions.CyrizoException;
import com.cyrizo.commons.library.models.internal.QueryParameters;
import com.cyrizo.commons.library.models.internal.Result;
import com.cyrizo.context.deserializations.DeserializeContextPlugins;
import com.cyrizo.context.models.results.ContextPluginResult;

import androidx.room.PrimaryKey;
import androidx.room.ColumnInfo;
import androidx.room.Ignore;
import androidx.room.Entity;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import androidx.annotation.Nullable;

/**
 * The type Plugin.
 */
@Entity(tableName = "plugin")
public class Plugin {

    /**
     * Endpoint that get() passes to FlyAway.get; relative path, so the host comes from elsewhere.
     */
    public static final String API = "/context/ctxschema/contextplugins";

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "contextID")
    private String id;

    @ColumnInfo(name = "isEnabled")
    private boolean isEnabled;

    @Ignore
    private boolean isReserved;

    @ColumnInfo(name = "className")
    private String className;

    @Ignore
    private String name;

    @ColumnInfo(name = "refreshTime")
    private long refreshRate;

    @ColumnInfo(name = "isSupported")
    private boolean isSupported;

    /**
     * Null when built with the no-arg constructor; the six-argument constructor supplies an empty
     * map instead.
     */
    @Ignore
    private HashMap<String, String> listOfAttributes;

    /**
     * Gets attributes.
     *
     * @return the attributes
     */
    @Nullable
    public HashMap<String, String> getAttributes() {
        return listOfAttributes;
    }

    /**
     * Gets class name.
     *
     * @return the className of the plugin, or null if none is set.
     */
    @Nullable
    public String getClassName() {
        return className;
    }

    /**
     * Gets id.
     *
     * @return the id of the plugin
     */
    public String getId() {
        return id;
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets refresh rate.
     *
     * @return the refresh rate
     */
    public long getRefreshRate() {
        return refreshRate;
    }

    /**
     * Is enabled boolean.
     *
     * @return returns flag if this plugin is enabled or not
     */
    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * Is reserved boolean.
     *
     * @return returns flag if this plugin is reserved
     */
    public boolean isReserved() {
        return isReserved;
    }

    /**
     * Is supported boolean.
     *
     * @return returns flag, if this plugin is supported in this SDK. This will always return
     * <code>false</code> if <code>isEnabled()</code> returns <code>false</code>.
     */
    public boolean isSupported() {
        // The raw supported flag is never returned alone: a disabled plugin reports false even
        // after setSupported(true).
        return isEnabled && isSupported; //calculate isSupported by isEnabled && isSupported.
    }

    /**
     * Sets class name.
     *
     * @param className the className
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Sets enabled.
     *
     * @param enabled the enabled
     */
    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    /**
     * Sets id.
     *
     * @param id the id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets refresh rate.
     *
     * @param refreshRate the refresh rate
     */
    public void setRefreshRate(long refreshRate) {
        this.refreshRate = refreshRate;
    }

    /**
     * Sets supported.
     *
     * @param supported the supported
     */
    public void setSupported(boolean supported) {
        isSupported = supported;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Plugin plugin = (Plugin) o;

        // Equality depends on id alone, so two plugins with the same id but different enabled,
        // supported or refresh values compare equal.
        return id != null ? id.equals(plugin.id) : plugin.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public Plugin() {

    }

    public Plugin(@NonNull String id, @NonNull String name, long refreshRate, boolean isEnabled, boolean isReserved, boolean isSupported) {
        // Defaults to an empty attributes map so getAttributes() is non-null for plugins built
        // this way.
        this(id, name, refreshRate, isEnabled, isReserved, isSupported, new HashMap<String, String>());
    }

    public Plugin(@NonNull String id, @NonNull String name, long refreshRate, boolean isEnabled, boolean isReserved, boolean isSupported, HashMap<String, String> listOfAttributes) {
        this.id = id;
        this.isEnabled = isEnabled;
        this.isReserved = isReserved;
        this.name = name;
        this.refreshRate = refreshRate;
        this.isSupported = isSupported;
        // Stores the caller's map reference, so later changes to that map are visible through
        // getAttributes().
        this.listOfAttributes = listOfAttributes;
    }

    /**
     * Retrieves a list of plugins.
     * @param context Android Context
     * @param params Query parameters
     * @param callback results callback. Dumps a list of plugin objects
     * @return the result of processed results and ability to retry, if error occurs.
     */
    public static ContextPluginResult get(final @NonNull Context context, final @NonNull QueryParameters params, final @NonNull PagedResultCallback<Plugin> callback) {
        // Bound to the main looper whatever thread calls get(); handed to the result together with
        // the executor.
        final Handler handler = new Handler(Looper.getMainLooper());
        // A new single-thread executor per call, so the network request never runs on the caller's
        // thread.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        final ContextPluginResult result = new ContextPluginResult(context, params, callback, executor, handler);

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DeserializeContextPlugins base = new DeserializeContextPlugins();
                    Result callDone = FlyAway.get(context, API, params, base, "Plugin.get");
                    result.setResult(callDone);
                } catch (CyrizoException e) {
                    // CyrizoException becomes an error Result instead of being thrown; any other
                    // exception escapes the runnable without setting a result.
                    result.setResult(new Result(e, "Plugin.get() failed"));
                }
            }
        });

        // Returns before the request finishes; the outcome arrives later through the result.
        return result;
    }
}
