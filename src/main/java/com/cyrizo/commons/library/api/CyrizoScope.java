package com.cyrizo.commons.library.api;

import android.content.Context;

import com.cyrizo.commons.library.models.User;

/**
 * A module of the SDK that follows the session: {@link ScopeOfficer} starts and stops it and
 * tells it when the user connects, disconnects, changes the opted state or loses the account.
 * Scopes are kept by name, so one name stands for one scope.
 */
public abstract class CyrizoScope {

    private final String scopeName;

    public CyrizoScope(String scopeName) {
        this.scopeName = scopeName;
    }

    public String getScopeName() {
        return scopeName;
    }

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onConnected(Context context, User user);

    public abstract void onDisconnected(Context context, String jwtToken);

    public abstract void onAccountDestroyed(Context context, String jwtToken);

    public abstract void onOptedStateChange(Context context, boolean optedState);
}
