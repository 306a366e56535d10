/*
 * Context plugin worker that reports today's step count. getData asks FitnessUtils for today's
 * steps, passing this worker as the callback. It then busy-waits five seconds and wraps whatever
 * totalSteps holds at that moment in FitnessData. The callback onGetSteps writes totalSteps, so
 * the reported value depends on whether it ran before the wait ended; onCancel only logs.
 */
package com.cyrizo.context.plugins.fitness

import android.content.Context
import android.os.Bundle
import androidx.work.WorkerParameters
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.models.ContextData
import com.cyrizo.context.services.CyrizoContextPluginsWorker
import java.util.concurrent.TimeUnit

const val TAG = "PluginFitness"

internal class FitnessContextPluginWorker(context: Context, workerParams: WorkerParameters)
    : CyrizoContextPluginsWorker(context, workerParams), IFitnessData {

    /**
     * Volatile so that a write made by onGetSteps is seen by the thread spinning in getData; the
     * value stays 0 until a callback arrives.
     */
    @Volatile
    var totalSteps: Long = 0

    override fun initialize(params: Bundle?) {}

    override fun getRequiredPermissions(): Array<String> = arrayOf()

    @Throws(Exception::class)
    override fun getData(): ContextData {
        Logger.appendTag(TAG).d("Fetching Fitness Data ...")
        return try {
            FitnessUtils(applicationContext).getStepsToday(this)
            wait(5L, TimeUnit.SECONDS)
            FitnessData(totalSteps)
        } catch (ex: java.lang.Exception) {
            throw java.lang.Exception(ex.message)
        }
    }

    override fun onGetSteps(steps: Long) {
        totalSteps = steps
    }

    override fun onCancel() {
        Logger.appendTag(TAG).d("Error Fetching Fitness Data.")
    }

    private fun wait(time: Long, unit: TimeUnit) {
        val t = System.currentTimeMillis()
        val end = t + unit.toMillis(time)
        while (System.currentTimeMillis() <= end)
            Thread.yield()
    }

    override fun isSupported(): Boolean = true
}
