/*
 * Context plugin worker that reports the SIM operator code. It reads the code from the telephony
 * service and wraps it in CarrierData. It declares READ_PHONE_STATE as its only required
 * permission, ignores initialization parameters and reports itself as supported on every device.
 */
package com.cyrizo.context.plugins.carrier

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.work.WorkerParameters
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.models.ContextData
import com.cyrizo.context.services.CyrizoContextPluginsWorker

const val TAG = "PluginCarrier"

internal class CarrierContextPluginWorker(context: Context, workerParams: WorkerParameters)
    : CyrizoContextPluginsWorker(context, workerParams) {

    override fun initialize(params: Bundle?) {}

    override fun getRequiredPermissions(): Array<String> = arrayOf(Manifest.permission.READ_PHONE_STATE)

    override fun getData(): ContextData {
        Logger.appendTag(TAG).d("Fetching Carrier Data... ")
        val manager = applicationContext.getSystemService(Context.TELEPHONY_SERVICE)
        // If the service lookup gives anything other than a TelephonyManager, including null, the
        // fetch ends with an exception instead of data.
        return if (manager is TelephonyManager) {
            val carrier = manager.simOperator
            CarrierData(carrier)
        } else {
            throw NullPointerException("getSystemService() returns null")
        }
    }

    override fun isSupported(): Boolean = true
}
