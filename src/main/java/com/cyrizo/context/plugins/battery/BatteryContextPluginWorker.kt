/*
 * Context plugin worker that reports battery state. getData builds a filter for the
 * battery-changed broadcast and hands it, with the application context, to BatteryData, which
 * produces the result. It needs no permissions, ignores initialization parameters and reports
 * itself as supported on every device.
 */
package com.cyrizo.context.plugins.battery

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.work.WorkerParameters
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.models.ContextData
import com.cyrizo.context.services.CyrizoContextPluginsWorker

const val TAG = "PluginBattery"

internal class BatteryContextPluginWorker(context: Context, workerParams: WorkerParameters)
    : CyrizoContextPluginsWorker(context, workerParams) {

    override fun initialize(params: Bundle?) {}

    override fun getRequiredPermissions(): Array<String> = arrayOf()

    @Throws(Exception::class)
    override fun getData(): ContextData {
        Logger.appendTag(TAG).d("Fetching Battery Data...")
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        return BatteryData(applicationContext, ifilter)
    }

    override fun isSupported(): Boolean = true
}
