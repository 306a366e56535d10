/*
 * Stand-in for the Lingver library (com.yariksoffice:lingver), which the registry does not serve:
 * keeps the app's language in its preferences and applies it as the default Locale and to the
 * resources of the contexts it is given, and, as the library does, to each activity as it is created
 * and to the application when its configuration changes. Only the members the app calls.
 */
package com.yariksoffice.lingver;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import java.util.Locale;

public final class Lingver {

    private static final String PREFERENCES = "lingver";
    private static final String KEY_LANGUAGE = "language";

    private static Lingver instance;

    private final SharedPreferences preferences;
    private final Application application;

    private Lingver(Application application) {
        this.application = application;
        preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Once per Application; a second call for the same one throws IllegalStateException. A host that
     * creates a new Application in the same process (Robolectric, for each test) initializes again.
     */
    public static synchronized Lingver init(Application application) {
        if (instance != null && instance.application == application) {
            throw new IllegalStateException("Already initialized");
        }
        Lingver lingver = new Lingver(application);
        application.registerActivityLifecycleCallbacks(lingver.new ActivityCallbacks());
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override public void onConfigurationChanged(Configuration newConfig) { apply(application, lingver.getLanguage()); }
            @Override public void onLowMemory() { }
        });
        instance = lingver;
        apply(application, lingver.getLanguage());
        return lingver;
    }

    /** Throws IllegalStateException before init. */
    public static Lingver getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Lingver is not initialized");
        }
        return instance;
    }

    /** The stored language, else the device's. */
    public String getLanguage() {
        return preferences.getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    /** Stores the language and applies it to the default Locale and to context's resources. */
    public void setLocale(Context context, String language) {
        preferences.edit().putString(KEY_LANGUAGE, language).apply();
        apply(context, language);
        if (context.getApplicationContext() != context) {
            apply(context.getApplicationContext(), language);
        }
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** Applies the stored language to each activity on its creation, before it inflates its views. */
    private final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            apply(activity, getLanguage());
            apply(application, getLanguage());
        }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
