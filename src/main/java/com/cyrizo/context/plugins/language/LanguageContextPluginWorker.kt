/*
 * Context plugin worker that reports language data: getData logs and returns a new LanguageData
 * built with no arguments. It needs no permissions, ignores initialization parameters and reports
 * itself as supported on every device.
 */
package com.cyrizo.context.plugins.language

import android.content.Context
import android.os.Bundle
import androidx.work.WorkerParameters
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.models.ContextData
import com.cyrizo.context.services.CyrizoContextPluginsWorker

const val TAG = "PluginLanguage"

internal class LanguageContextPluginWorker(context: Context, workerParams: WorkerParameters)
    : CyrizoContextPluginsWorker(context, workerParams) {

    override fun initialize(params: Bundle?) {}

    override fun getRequiredPermissions(): Array<String> = arrayOf()

    @Throws(Exception::class)
    override fun getData(): ContextData {
        Logger.appendTag(TAG).d("Fetching Language Data ...")
        return LanguageData()
    }

    override fun isSupported(): Boolean = true
}
