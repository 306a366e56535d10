/*
 * Plugin worker whose getData blocks on the fused location provider's last known location and
 * returns it wrapped as LocationData. initialize must run first because it creates the location
 * client, and the base doWork always calls it first. Since isSupported returns false, the base
 * doWork returns failure before getData is reached.
 */
package com.cyrizo.context.plugins.weather

import android.Manifest
import android.content.Context
import android.os.Bundle
import androidx.work.WorkerParameters
import com.cyrizo.commons.library.exceptions.CyrizoException
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.models.ContextData
import com.cyrizo.context.plugins.location.LocationData
import com.cyrizo.context.services.CyrizoContextPluginsWorker
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutionException

/*
* Weather context plugin is not supported at the moment.
*/


const val TAG = "PluginWeather"

@Deprecated("WeatherContextPluginWorker will be updated in later releases. Avoid using this plugin.")
internal class WeatherContextPluginWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CyrizoContextPluginsWorker(context, workerParameters) {

    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var refreshTime: Long = 0

    override fun initialize(inputData: Bundle?) {
        // Taken from the worker's own input Data, not the Bundle argument; defaults to 60 when the
        // key is absent.
        refreshTime =
            this.inputData.getLong(
                "cyrizo_minimum_refresh_time",
                60L
            )
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(applicationContext)
    }

    override fun isSupported(): Boolean = false

    @Throws(CyrizoException::class)
    override fun getData(): ContextData {
        Logger.appendTag(TAG).d("Fetching Weather Data ...")

        try {
            // Tasks.await blocks this worker thread until the task finishes and wraps a task
            // failure in ExecutionException.
            val location = Tasks.await(
                fusedLocationClient.lastLocation
            )

            // lastLocation can complete with null when the device has no cached location.
            location ?: throw CyrizoException("Location Data was not retrieved. Please ensure you " +
                    "have access to Google Play Services on the device.")

            return LocationData(location)
        } catch (e: ExecutionException) {
            // Rethrown as a plain Exception carrying only the message, which the base doWork
            // catches and turns into a retry.
            throw java.lang.Exception(e.message)
        } catch (e: InterruptedException) {
            throw java.lang.Exception(e.message)
        }
    }

    override fun getRequiredPermissions(): Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}
