/*
 * Holds the liveness SDK's runtime settings and derives many read-only values from a remotely
 * supplied flag set. Callers set plain fields directly. applyConfig takes a BrasaLor flag object,
 * pushes some of its fields into logging, podium rules, camera and attempt settings, keeps it as
 * abTestFlags and saves a copy in preferences. Most derived properties read one abTestFlags field
 * with a fixed default, so their values change only after applyConfig. getAbTestValue reads the
 * saved copy rather than the in-memory flags, and apiConnection needs baseUrl assigned first.
 */
package brasalor

import android.os.Build
import android.util.Size
import app.logging.PureLiveLogging
import app.media.AppPrefs
import app.podium2.PodiumRules
import com.google.gson.JsonParser
import com.calnevia.live.core.ErrorListener
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.core.model.PureLiveAttemptsSettings
import com.calnevia.live.core.model.PureLiveLocalizationCode
import com.calnevia.live.exceptions.PureLiveException
import com.calnevia.live.network.PureLiveConnection
import logging.LogLevel
import logging.Logger2
import java.util.Locale

class LivenessSettings(
    private val preferences: AppPrefs = AppPrefs,
    private val ozLogger: Logger2 = Logger2
) {
    @Deprecated(
        message = "Use method setApiConnection to setup connection",
        replaceWith = ReplaceWith(
            "setApiConnection(connection)",
            "com.calnevia.live.core.PureLiveLivenessSDK"
        )
    )
    var baseUrl: String? = null

    @Deprecated(
        message = "Use method setApiConnection to setup connection",
        replaceWith = ReplaceWith(
            "setApiConnection(connection)",
            "com.calnevia.live.core.PureLiveLivenessSDK"
        )
    )
    var apiConnection: String? = null
        @Throws(PureLiveException::class)
        set(value) {
            // Throws before storing anything when baseUrl is null, even if the new value is null;
            // a non-null value also builds a token connection and installs it in the SDK.
            val baseUrl = baseUrl ?: throw PureLiveException("Set baseURL first")
            value?.let {
                val connection = PureLiveConnection.ofToken(baseUrl, it)
                PureLiveLivenessSDK.setApiConnection(connection)
            }
            field = value
        }
    var resolution: PureLiveAttemptsSettings? = null
    var locale: Locale? = null
    var enabled = false
    var secure = false
    var listener: ErrorListener? = null

    @Deprecated(message = "Will be removed after the last license with this field expires")
    var retryCount: Int? = null
    private var timeoutMillis: Int? = null
    var localizationCode: PureLiveLocalizationCode? = null
        set(value) {
            field = value
            // Keeps locale in step with the code, and clearing the code clears locale; assigning
            // locale directly leaves this field unchanged.
            locale = value?.code
        }
    /**
     * True on any release below Android 13, and on Android 13 unless the model is one of the two
     * listed; on later releases it is false until applyConfig overrides it.
     */
    var legacyCamera: Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU &&
            Build.MODEL !in arrayOf("Pixel 4a", "Pixel 4 XL")

    var uiConfig = UiCustomization()

    var storage: PureLiveLogging = PureLiveLogging()
        set(value) {
            // The logger receives the new config before the field changes.
            ozLogger.config = value
            field = value
        }

    var uploadSettings = PureLiveUploadMediaSettings(2, 0)

    var abTestFlags: BrasaLor = BrasaLor()
        private set

    fun setTimeoutMillis(value: Int) {
        // The range is inclusive: 500 and 5000 are accepted, while 499 throws and keeps the
        // previous value.
        if (value !in 500..5000)
            throw IllegalArgumentException("Please specify the value within 500-5000 (ms)")
        timeoutMillis = value
    }

    fun applyConfig(flags: BrasaLor?) {
        if (flags == null) return
        // A flag field is applied only when it is non-null, so absent fields leave earlier
        // settings in place; the flag object itself is still stored and saved below.
        flags.attemptsCount?.let {
            resolution = PureLiveAttemptsSettings(it.single, it.common)
        }
        flags.logLevel?.let {
            ozLogger.level = LogLevel.fromString(it) ?: LogLevel.ERROR
        }
        flags.podiumRules?.let {
            PodiumRules.updateRules(it)
        }
        flags.optimizeSemiPlanar?.let {
            legacyCamera = it
        }

        abTestFlags = flags
        // Podium rules are not persisted with the stored configuration
        preferences.putValues(Pair("com.calnevia.live.KEY_AB_TESTING_CONFIGS", flags.copy(podiumRules = null)))
    }

    val isAbTestingEnabled
        get() = abTestFlags.cameraConfiguration?.swapUV ?: true

    val maxDurationMs
        get() = abTestFlags.recordSettings?.bitrate ?: 10_000_000

    val isVerbose
        get() = abTestFlags.cameraXEnabled ?: false

    val isOfflineAllowed
        get() = abTestFlags.disallowMultipleOutputs ?: true

    val experimentKeys: List<String>
        get() = abTestFlags.encodersBanned ?: emptyList()

    val isFrameCheckEnabled: Boolean
        get() = abTestFlags.cameraConfiguration?.nativeNV ?: false

    val maxFrames
        get() = abTestFlags.cameraConfiguration?.orientation

    val minFrames
        get() = abTestFlags.cameraConfiguration?.previewRotation

    val isCaptureEnabled: Boolean
        get() = abTestFlags.renderScriptEnabled ?: true

    val previewSize: Size?
        get() = abTestFlags.recordSettings?.resolution?.let {
            // Puts the longer side first, so a 720x1280 resolution yields Size(1280, 720); a
            // square resolution stays unchanged.
            if (it.width > it.height) {
                Size(it.width, it.height)
            } else {
                Size(it.height, it.width)
            }
        }

    val isAudioEnabled: Boolean
        get() = abTestFlags.saveFailedActionVideo ?: false

    val isFaceCheckEnabled: Boolean
        get() = abTestFlags.faceCheckEnabled ?: false

    val isLivenessCheckEnabled: Boolean
        get() = abTestFlags.livenessCheckEnabled ?: false

    fun getAbTestValue(key: String): String? {
        val value = JsonParser.parseString(preferences.getStringPref("com.calnevia.live.KEY_AB_TESTING_CONFIGS")).asJsonObject[key]
        return value?.toString()
    }

    val resolvedTimeoutMillis: Int
        get() = timeoutMillis ?: abTestFlags.shortActionDuration ?: retryCount ?: 700

    var deadline: Long? = null

    /** Device requests then report no successful licence check. */
    var legacyLicenseStub: Boolean = false
}
