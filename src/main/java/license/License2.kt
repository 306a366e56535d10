/*
 * Gson model that maps the payload_b64, signature and enc_public_key JSON fields to properties.
 */
package license

import com.google.gson.annotations.SerializedName

data class License(
    @SerializedName("payload_b64")
    val payloadB64: String,

    @SerializedName("signature")
    val signature: String,

    @SerializedName("enc_public_key")
    val encodedPublicKey: String,
)
