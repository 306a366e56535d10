package com.cyrizo.commons.library.api

import android.content.Context

import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.commons.library.models.User

import java.util.concurrent.ConcurrentHashMap

object ScopeOfficer {

    @JvmStatic
    var cyrizoScopes = ConcurrentHashMap<String, CyrizoScope>()

    /**
     * Adds a new scope and calls its onStart method.
     * @param scope module to add
     */
    @JvmStatic
    fun addScope(scope: CyrizoScope) {
        Logger.i("Adding Scope ${scope.getScopeName()}")
        // Scopes are keyed by name. Adding a scope whose name is already present replaces the old
        // entry without calling its onStop.
        cyrizoScopes[scope.getScopeName()] = scope
        onStart(scope)
    }

    /**
     * Clears all scopes
     */
    @JvmStatic
    internal fun clearScopes() {
        Logger.i("Clearing all scopes")
        cyrizoScopes.clear()
    }

    /**
     * Removes a scope from the officer and calls its onStop method
     */
    @JvmStatic
    fun removeScope(scope: CyrizoScope) {
        Logger.i("Removing Scope ${scope.getScopeName()}...")
        // ConcurrentHashMap iterators are weakly consistent, so removing an entry here does not
        // throw.
        val iter = cyrizoScopes.entries.iterator()
        while (iter.hasNext()) {
            val entry = iter.next()
            if (entry.key == scope.getScopeName()) {
                iter.remove()
                // onStop runs only after the entry has been removed, so a scope is never stopped
                // while it can still be found in the map.
                onStop(scope)
                Logger.i("Removing Scope ${scope.getScopeName()} ... Success")
            }
        }
    }

    /**
     * Triggered if an account has been destroyed
     */
    fun onAccountDestroyed(context: Context, jwtToken: String) {
        Logger.i("ScopeOfficer detected an onAccountDestroyed")
        // Each key is looked up again. A scope removed during the loop returns null and is
        // skipped.
        cyrizoScopes.keys.forEach {
            Logger.i("... calling onAccountDestroyed of $it")
            cyrizoScopes[it]?.onAccountDestroyed(context, jwtToken)
        }
    }

    /**
     * Triggered on connected which allows implementation of onConnect to occur within custom Scope
     */
    fun onConnected(context: Context, user: User) {
        Logger.i("ScopeOfficer detected an onConnected")
        cyrizoScopes.keys.forEach {
            Logger.i("... calling onConnected of $it")
            cyrizoScopes[it]?.onConnected(context, user)
        }
    }

    /**
     * Triggered on disconnected to give notice about change in state
     */
    fun onDisconnected(context: Context, jwtToken: String) {
        Logger.i("ScopeOfficer detected an onDisconnected")
        cyrizoScopes.keys.forEach {
            Logger.i("... calling onDisconnected of $it")
            cyrizoScopes[it]?.onDisconnected(context, jwtToken)
        }
    }

    /**
     * Triggered when a change in opted state occurs
     */
    fun onOptedStateChange(context: Context, optedState: Boolean) {
        Logger.i("ScopeOfficer detected an onOptedStateChange")
        cyrizoScopes.keys.forEach {
            Logger.i("... calling onOptedStateChange of $it")
            cyrizoScopes[it]?.onOptedStateChange(context, optedState)
        }
    }

    /**
     * Triggered on start
     */
    fun onStart(scope: CyrizoScope) {
        Logger.i("ScopeOfficer detected an onStart")
        // The onStart call is logged after it runs, so a scope that throws in onStart produces no
        // log line.
        scope.onStart()
        Logger.i("... calling onStart of ${scope.getScopeName()}")
    }

    /**
     * Triggered onStop
     */
    fun onStop(scope: CyrizoScope) {
        Logger.i("ScopeOfficer detected an onStop")
        scope.onStop()
        Logger.i("... calling onStop of ${scope.getScopeName()}")
    }
}
