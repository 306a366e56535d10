package com.cyrizo.context.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Parcelable
import com.cyrizo.context.FlyingContextConstants

/**
 * Helpers of the context plugins: the broadcast of a changed context value and the check that a
 * service is declared in the manifest.
 */
object ContextUtilities {

    /**
     * Tells the app that a plugin's value changed: BROADCAST_CONTEXT_UPDATE with the data, the
     * plugin id and the time in seconds.
     */
    @JvmStatic
    fun broadcastContextUpdate(context: Context, data: Parcelable, pluginID: String?, timeInSec: Long) {
        val intent = Intent(FlyingContextConstants.BROADCAST_CONTEXT_UPDATE)
        intent.setPackage(context.packageName)
        intent.putExtra(FlyingContextConstants.BROADCAST_CONTEXT_UPDATE_EXTRA_DATA, data)
        intent.putExtra(FlyingContextConstants.BROADCAST_CONTEXT_UPDATE_EXTRA_PLUGIN, pluginID)
        intent.putExtra(FlyingContextConstants.BROADCAST_CONTEXT_UPDATE_EXTRA_TIME, timeInSec)
        context.sendBroadcast(intent)
    }

    @JvmStatic
    fun isServiceDefined(context: Context, intent: Intent): Boolean =
        context.packageManager.queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
}
