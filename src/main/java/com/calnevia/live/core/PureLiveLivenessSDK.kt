package com.calnevia.live.core

import android.content.Context
import android.content.Intent
import api.ConnectionType
import app.license.LicensePayload
import app.support.MediaFiles
import brasalor.LivenessSettings
import com.calnevia.live.core.model.PureLiveAbstractMedia
import com.calnevia.live.core.model.PureLiveAction
import com.calnevia.live.exceptions.LicenseException
import com.calnevia.live.exceptions.PureLiveException
import com.calnevia.live.network.PureLiveConnection
import com.calnevia.live.network.PureLiveService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import license2.LicenseManager
import license3.LicenseRef

/**
 * The liveness SDK's entry point. init keeps the application context and checks the licence; the
 * settings, the licence session and the back-end service live here for the rest of the SDK.
 */
object PureLiveLivenessSDK {

    private var appContext: Context? = null

    val sdkScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @JvmStatic
    val config = LivenessSettings()

    internal val sessionManager by lazy { LicenseManager(sdkScope, config) }

    private val service by lazy {
        PureLiveService(config, sdkScope).also { it.initialize(requireContext()) }
    }

    /**
     * The licence sources are checked off the main thread; the listener hears on the main thread
     * the licence that passed, or why none did.
     */
    @JvmStatic
    fun init(context: Context, licenseSources: List<LicenseRef>, listener: StatusListener<LicensePayload>?) {
        val context = context.applicationContext ?: context
        appContext = context
        sdkScope.launch {
            val result = runCatching { sessionManager.initialize(context, licenseSources, null) }
            withContext(Dispatchers.Main) {
                result.fold(
                    { listener?.onSuccess(it) },
                    { listener?.onError(it as? PureLiveException ?: PureLiveException(it)) }
                )
            }
        }
    }

    fun requireContext(): Context =
        appContext ?: throw LicenseException("Call 'PureLiveLivenessSDK.init' before using SDK")

    fun getLibraryVersion(): String = "8.7.3"

    /**
     * The intent that starts the liveness capture (screens.LivenessActivity, named by class name)
     * of the given actions, passed as ordinals the way LivenessActivity.createIntent does.
     */
    @JvmStatic
    fun createStartIntent(actions: List<PureLiveAction>): Intent =
        Intent().setClassName(requireContext(), "com.calnevia.live.screens.LivenessActivity")
            .putExtra("com.calnevia.live.ACTIONS", actions.map(PureLiveAction::ordinal).toIntArray())

    /** The error message that a capture result carries, or null when the capture succeeded. */
    @JvmStatic
    fun getErrorFromIntent(data: Intent?): String? =
        data?.getStringExtra("com.calnevia.live.ERROR_MESSAGE")

    /** The media that a capture result carries; empty when it carries none. */
    @JvmStatic
    fun getResultFromIntent(data: Intent?): List<PureLiveAbstractMedia> =
        data?.getParcelableArrayExtra("com.calnevia.live.MEDIA_RESULT")
            ?.filterIsInstance<PureLiveAbstractMedia>()
            .orEmpty()

    /** Deletes the captured photos and videos. */
    fun clearMedia() {
        val context = requireContext()
        MediaFiles.clearMediaCache(context)
        MediaFiles.clearVideoCache(context)
    }

    /** Ready once init has run and the back end is configured. */
    fun isReady(): Boolean = appContext != null && service.hasCoreApi()

    internal fun getService(): PureLiveService = service

    /** Sets (or, with null, clears) the analysis API connection; the listener gets the access token. */
    @JvmStatic
    @JvmOverloads
    fun setApiConnection(connection: PureLiveConnection?, listener: StatusListener<String?>? = null) {
        service.setConnection(connection, ConnectionType.CORE, listener)
    }
}
