package com.cyrizo.context.plugins.network

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.work.WorkerParameters
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.models.ContextData
import com.cyrizo.context.services.CyrizoContextPluginsWorker

/**
 * Network ContextPlugin for fetching network state information on a device.
 *
 * The default NetworkContextPluginWorker does not require any special set up.
 * The required permissions needed will be:
 * ```
 * <uses-permission android:name="android.permission.ACCESS_WIFI_STATE"/>
 * <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE"/>
 * ```
 *
 */
const val TAG = "PluginNetwork"
internal class NetworkContextPluginWorker(context: Context, workerParameters: WorkerParameters) : CyrizoContextPluginsWorker(context, workerParameters) {
    override fun initialize(inputData: Bundle?) {
        // No need to do any type of initialization for now.
    }

    /**
     * Always true, so the base worker never rejects this plugin as unsupported.
     */
    override fun isSupported(): Boolean = true

    override fun getData(): ContextData {
        Logger.appendTag(TAG).d("Fetching Network Data...")
        val systemService = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
        // A service that is not a ConnectivityManager, including null, falls through to the
        // exception below.
        when (systemService){
            is ConnectivityManager -> {
                val cm = systemService
                // activeNetworkInfo is null when no default network is active, so being offline
                // ends in an exception, which the base worker turns into a retry, rather than in
                // NetworkData.
                cm.activeNetworkInfo?: throw NullPointerException("getSystemService() returns null")
                return NetworkData(applicationContext, cm.activeNetworkInfo!!)
            }
        }
        throw NullPointerException("getSystemService() returns null")
    }

    override fun getRequiredPermissions(): Array<String> = arrayOf(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE)
}
