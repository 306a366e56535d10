/*
 * Gson-mapped license data: expiry, feature flags, allowed app IDs and nested configs, including
 * optional online license details. Every property is nullable, so missing JSON keys yield nulls
 * rather than errors.
 */
package app.license

import com.google.gson.annotations.SerializedName

data class LicensePayload(
    @SerializedName("expires") val expires: Float?,
    @SerializedName("features") val features: Features?,
    @SerializedName("app_ids") val appIds: List<String>?,
    @SerializedName("configs") val configs: LicenseConfigs?
) {
    data class Features(
        @SerializedName("watermark") val watermark: Boolean?,
        @SerializedName("liveness") val liveness: Boolean?,
        @SerializedName("on-device-liveness") val onDeviceLiveness: Boolean?,
        @SerializedName("version-on-screen") val showVersionNumber: Boolean?,
    )

    /**
     * Unlike the sibling types, this is a plain class, so two instances compare by identity, not
     * by field values.
     */
    class OnlineLicense(
        @SerializedName("product_id") val productId: String?,
        @SerializedName("license_key") val licenseKey: String?,
        @SerializedName("web_api_url") val apiUrl: String?,
        @SerializedName("account_id") val accountId: String?,
        @SerializedName("rsa_public_key_base64") val publicKey: String?
    )

    data class LicenseConfigs @JvmOverloads constructor(
        @SerializedName("online_license") var onlineLicense: OnlineLicense? = null,
        @SerializedName("short_action_duration") val shortActionDuration: Int? = null,
        @SerializedName("master_license_public_key") val masterLicenceKey: String? = null,
        @SerializedName("custom_logo") val customLogo: Boolean? = null
    )
}
