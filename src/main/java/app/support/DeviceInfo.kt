/*
 * Collects device and app identity for backend requests: a persisted random device UID, build
 * fields with empty-string fallbacks, and the host package name from the SDK context.
 * buildClientInfo packs these into an ActivationRequest, while createRequest wraps deviceDetails
 * and a result flag in a DimenUtils payload.
 */
package app.support

import android.os.Build
import auth.model.ActivationRequest
import auth.model.DimenUtils
import app.media.AppPrefs
import com.calnevia.live.core.PureLiveLivenessSDK
import java.util.UUID

internal object DeviceInfo {

    /**
     * Returns the stored UID or a new random UUID and writes it back on every read, so the first
     * call fixes the value that later calls return.
     */
    val deviceUid
        get() =
            (AppPrefs.getStringPref("com.calnevia.live.KEY_DEVICE_UID") ?: UUID.randomUUID().toString())
                .also { AppPrefs.putValues("com.calnevia.live.KEY_DEVICE_UID" to it) }

    val packageName
        get() = PureLiveLivenessSDK.requireContext().packageName

    val manufacturer
        get() = android.os.Build.MANUFACTURER ?: ""

    val brand
        get() = android.os.Build.BRAND ?: ""

    val model
        get() = android.os.Build.MODEL ?: ""

    val displayId: String
        get() = android.os.Build.DISPLAY

    /**
     * deviceModel uses brand unless it is empty or "unknown", else manufacturer, followed by model
     * or "unknown": brand "unknown", manufacturer "Foo" and model "" give "Foo unknown".
     */
    fun buildClientInfo(identityToken: String?, idfv: String?, idfa: String) = ActivationRequest(
        system = "android",
        systemVersion = Build.VERSION.RELEASE,
        hardwareId = deviceUid + deviceUid,
        deviceModel = "${brand.takeIf { it.isNotEmpty() && it != "unknown" } ?: manufacturer} ${model.takeIf { it.isNotEmpty() } ?: "unknown"}",
        deviceId = deviceUid,
        identityToken = identityToken,
        idfv = idfv,
        idfa = idfa,
        sdkVersion = "8.7.3",
        appBundle = packageName.take(256),
        platform = "android",
    )

    fun deviceDetails() = DimenUtils.Payload.Details(
        manufacturer = manufacturer,
        device = android.os.Build.DEVICE ?: "",
        model = model,
        displayId = displayId,
        sdkVersion = "8.7.3",
        systemVersion = Build.VERSION.SDK_INT.toString(),
        deviceUid = deviceUid
    )

    fun createRequest(success: Boolean) = DimenUtils(
        DimenUtils.Payload(
            details = deviceDetails(),
            media = null,
            result = success.toString(),
            sdkVersion = com.calnevia.live.core.PureLiveLivenessSDK.getLibraryVersion()
        )
    )

}
