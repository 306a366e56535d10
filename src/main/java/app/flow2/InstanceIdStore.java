/*
 * Returns a UUID for a class and an int id. It reads the text stored in the default shared
 * preferences under the class name followed by the id, and makes a random UUID when that is
 * missing or unparsable. Nothing here writes the value back.
 */
package app.flow2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import java.util.UUID;

import app.di.AppRegistry;

public class InstanceIdStore {

    /**
     * When true, loadOrCreateUuid never reads preferences, and each call returns a fresh random
     * UUID.
     */
    public static boolean ignoreStored;

    public static UUID loadOrCreateUuid(int id, @NonNull Class<?> clazz) {
        if (!ignoreStored) {
            SharedPreferences preferences =
                    PreferenceManager.getDefaultSharedPreferences(
                            AppRegistry.getComponent().getContext());

            // For example, class app.Foo with id 3 uses the key app.Foo3.
            String key = clazz.getName() + id;
            if (preferences.contains(key)) {
                try {
                    return UUID.fromString(
                            preferences.getString(clazz.getName() + id, ""));
                } catch (IllegalArgumentException e) {
                    // an unparsable stored value falls back to a new random id
                }
            }
        }
        return UUID.randomUUID();
    }

    public static void setIgnoreStored(boolean ignoreStored) {
        InstanceIdStore.ignoreStored = ignoreStored;
    }
}
