package license

import android.content.Context
import android.util.Base64
import app.crypto2.CryptoHelper
import com.fenvabex.mfl.face.model.LivenessConfiguration
import com.fenvabex.mfl.face.model.LivenessResponseData
import com.fenvabex.mnr.NFCParams
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * Checks the NFC reader's licence configuration and encrypts the chip data for the bank's server.
 *
 * The configuration is five dot-separated Base64 parts: the AES-encrypted licence JSON, its IV, its
 * AES key, the RSA signature of the JSON and the issuer's public key (PEM). The JSON holds the
 * licence "expiryDate" (yyyy-MM-dd), the "bundleIds" it is issued for and the document's
 * "nfcParams" (documentNumber, dateOfBirth, dateOfExpiry, timeStamp).
 */
class ExecutionCommand {

    /** The verified licence JSON; null until validate succeeds. */
    var cachedData: JSONObject? = null

    /** The issuer's public key from the verified configuration. */
    lateinit var publicKey: String

    /** The liveness SDK's verified configuration (set by SDK.initialize). */
    var livenessConfiguration: LivenessConfiguration? = null

    /** Base64 hash of the face image last sent; the liveness result must carry the same. */
    var imageHash: String? = null

    /** The verified liveness result. */
    var responseData: LivenessResponseData? = null

    val licenseFileManager = LicenseFileManager()

    /**
     * "OK" when the signature verifies and the licence names this app; otherwise the reason.
     */
    fun validate(context: Context, data: String): String {
        val parts = data.split(".")
        if (parts.size < 5) {
            return "Invalid configuration"
        }
        val key = String(Base64.decode(parts[4], Base64.DEFAULT), Charsets.UTF_8)
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .replace("\r", "")
            .replace("\n", "")
        val json: JSONObject
        try {
            val decrypted = CryptoHelper.decryptAes(parts[0], parts[2], parts[1])
            val encoded = String(Base64.encode(decrypted.toByteArray(Charsets.UTF_8), Base64.DEFAULT), Charsets.UTF_8)
            if (!CryptoHelper.verifySignature(encoded, parts[3], key)) {
                return "Invalid configuration signature"
            }
            json = JSONObject(decrypted)
        } catch (e: Exception) {
            return "Invalid configuration"
        }
        val bundleIds = json.optJSONArray("bundleIds")
        val issuedForApp = bundleIds != null && (0 until bundleIds.length()).any { bundleIds.optString(it) == context.packageName }
        if (!issuedForApp) {
            return "Invalid bundle id"
        }
        cachedData = json
        publicKey = key
        return "OK"
    }

    /** The licence expiry of the validated configuration, or null when it is missing or past. */
    fun getLicenseExpiry(): String? {
        val expiry = cachedData?.optString("expiryDate").orEmpty()
        if (expiry.isEmpty()) return null
        val expiryDate = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(expiry)
        } catch (e: Exception) {
            null
        } ?: return null
        // Valid through the whole expiry day.
        return if (Date().time < expiryDate.time + DAY_MS) expiry else null
    }

    /** The licence expiry of the validated configuration as a date, or null when it is missing or past. */
    fun expiryDate(): Calendar? {
        val expiry = getLicenseExpiry() ?: return null
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(expiry) ?: return null
        return Calendar.getInstance().apply { time = date }
    }

    fun getNfcParams(): NFCParams? {
        val params = cachedData?.optJSONObject("nfcParams") ?: return null
        return NFCParams(
            documentNumber = params.optString("documentNumber", null),
            dateOfBirth = params.optString("dateOfBirth", null),
            dateOfExpiry = params.optString("dateOfExpiry", null),
            timeStamp = params.optString("timeStamp", null),
        )
    }

    /** Encrypts data for the issuer with the configuration's public key. */
    fun encrypt(data: String): String {
        if (!::publicKey.isInitialized) throw IllegalStateException("The configuration is not validated")
        return CryptoHelper.encryptPayload(data, publicKey)
    }

    private companion object {
        const val DAY_MS = 24L * 60 * 60 * 1000
    }
}
