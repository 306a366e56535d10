package auth.model

/**
 * The device and app facts sent to the licence server when an online licence is activated.
 */
data class ActivationRequest(
    val system: String,
    val systemVersion: String,
    val hardwareId: String,
    val deviceModel: String,
    val deviceId: String,
    val identityToken: String?,
    val idfv: String?,
    val idfa: String,
    val sdkVersion: String,
    val appBundle: String,
    val platform: String,
)
