/*
 * Stand-in for the IBM MobileFirst client's device identity (com.worklight.common.security), which
 * the registry does not serve: the id of this installation, a random UUID made on first use and
 * kept in the app's preferences. Only the members the app calls.
 */
package com.worklight.common.security;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class WLDeviceAuthManager {

    private static final String PREFERENCES = "com.worklight.device";
    private static final String KEY_UUID = "uuid";

    private static final WLDeviceAuthManager INSTANCE = new WLDeviceAuthManager();

    private WLDeviceAuthManager() {
    }

    public static WLDeviceAuthManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getDeviceUUID(Context context) {
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String uuid = preferences.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
