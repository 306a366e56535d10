package com.cyrizo.context.plugins

import android.content.Context

/**
 * Interface to be implemented from Cyrizo Contexts plugins.
 */
interface ContextPlugin {

    /**
     * Hooks to be triggered when the Context plugin is started.
     *
     * @param context Application context component.
     */
    fun onStart(context: Context)

    /**
     * Hooks to be triggered when the Context plugin can refresh or reschedule tasks.
     *
     * @param context Application context component.
     */
    fun onRefresh(context: Context)

    /**
     * Hooks to be triggered when the Context plugin needs to stop working.
     *
     * @param context Application context component
     */
    fun onStop(context: Context)
}
