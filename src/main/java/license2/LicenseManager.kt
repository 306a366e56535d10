/*
 * Loads a license payload from a list of sources, keeps the first one that decodes, validates and
 * passes the native check, and then answers queries about it. It can also confirm the license with
 * an online activation service. initialize must run first: it sets the stored payload, records any
 * failure in initError, and creates the API client only when the payload has an online section.
 * Each query except getLicenseType goes through ensureInitialized, which throws using that stored
 * error. verifyOnline calls the activation endpoint, maps HTTP and server error codes to numbered
 * PureLiveException values, and checks the returned token for suspension, expiry, the allowed
 * package and meter limits.
 */
package license2

import android.content.Context
import android.util.Base64
import brasalor.LivenessSettings
import api.LicenseApi
import app.license.LicensePayload
import app.media.AppPrefs
import app.support.DeviceInfo
import app.util.DispatcherHolder
import auth.model.LicenseFeature
import auth.model.MeterAttribute
import auth.model.VerificationResult
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.calnevia.live.core.NativeLibWrapper
import com.calnevia.live.exceptions.LicenseException
import com.calnevia.live.exceptions.NoNetworkException
import com.calnevia.live.exceptions.PureLiveException
import java.io.File
import java.io.FileNotFoundException
import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import license.License
import license3.LicenseRef
import logging.LicenseType
import logging.Logger2
import network.ApiFactory
import validation.LicensePayloadValidator

/**
 * Each collaborator defaults to a shared object, so callers normally pass only the scope and the
 * settings.
 */
internal
class LicenseManager(
    private val coroutineScope: CoroutineScope,
    private val config: LivenessSettings,
    private val apiFactory: ApiFactory = ApiFactory,
    private val preferences: AppPrefs = AppPrefs,
    private val deviceInfo: DeviceInfo = DeviceInfo,
    private val nativeLibWrapper: NativeLibWrapper = NativeLibWrapper,
    private val ozLogger: Logger2 = Logger2,
    private val licensePayloadValidator: LicensePayloadValidator = LicensePayloadValidator(),
    private val sdkDispatchers: DispatcherHolder = DispatcherHolder(),
) {

    /**
     * Set by initialize only when the payload has an online section and createApi does not throw.
     * When a later payload has no online section, the value from an earlier call is kept.
     */
    private var api: LicenseApi? = null

    private val gson: Gson = Gson()

    /**
     * Reset to null at the start of every initialize call, so a failed re-initialization leaves
     * the manager uninitialized.
     */
    private var license: LicensePayload? = null

    /**
     * Read only by ensureInitialized, and only while license is null, so a stale value after a
     * later success is never shown.
     */
    private var initError: Throwable? = null

    /**
     * Every source is loaded, because map runs eagerly and does not stop at the first success. For
     * sources [asset 5, file "/a.lic"], sortedBy puts the file first, since false sorts before
     * true. If both fail, the thrown message joins both failure messages with ", ".
     */
    fun initialize(context: Context, licenseSources: List<LicenseRef>, sdkKey: String?): LicensePayload {
        val newLicense: LicensePayload = try {
            license = null

            if (licenseSources.isEmpty()) {
                throw LicenseException("App must have a license")
            }

            // File-based licenses are tried before bundled resources
            val licenseArrayList =
                licenseSources.sortedBy { it is LicenseRef.LicenseAssetId }.map { licenseIdOrLicence ->
                    loadLicense(context, licenseIdOrLicence, sdkKey)
                }
            // The first success in sorted order wins, so a valid file beats a valid bundled
            // resource.
            licenseArrayList.firstOrNull {
                it.isSuccess
            }?.getOrNull() ?: throw LicenseException(licenseArrayList.joinToString {
                // loadLicense wraps every failure in LicenseException, so the first branch
                // normally supplies the text.
                it.exceptionOrNull().let {
                    (it as? LicenseException)?.message ?: it?.message.toString()
                }
            })
        } catch (th: Throwable) {
            // Stored before rethrowing so that later calls to ensureInitialized can report why
            // initialization failed.
            initError = th
            throw th
        }

        this.license = newLicense
        // Writes into the shared settings object; becomes null when the payload has no configs.
        config.retryCount = newLicense.configs?.shortActionDuration
        val onlineLicenseInfo = license?.configs?.onlineLicense
        if (onlineLicenseInfo != null) {
            // A failure to build the client is swallowed and leaves api null. verifyOnline then
            // fails with an unknown-error code. A missing apiUrl falls back to a fixed default.
            this.api = kotlin.runCatching { apiFactory.createApi(onlineLicenseInfo.apiUrl ?: "https://api.cryptlex.com") }
                    .getOrNull()
        }
        return newLicense
    }

    /**
     * Returns a Result: it reads the JSON text, parses the License wrapper, decodes payloadB64,
     * parses the payload, validates it, and then runs the native check. recoverCatching turns
     * every failure into a LicenseException.
     */
    private fun loadLicense(context: Context, licenseRefOrId: LicenseRef, sdkKey: String?) = kotlin.runCatching {

        // Null for resource sources; it is used only in messages and passed to the validator.
        val absolutePath = (licenseRefOrId as? LicenseRef.LicenseFilePath)?.path

        val jsonFileContent = when (licenseRefOrId) {

            is LicenseRef.LicenseAssetId -> context.resources
                    .takeIf { licenseRefOrId.id != 0 }
                    ?.openRawResource(licenseRefOrId.id)
                    ?.readBytes()
                    ?.toString(Charsets.UTF_8)
                    ?: throw LicenseException("License error. License not found")

            is LicenseRef.LicenseFilePath -> {
                // A missing file throws FileNotFoundException here, which recoverCatching maps to
                // a "not found" message.
                File(licenseRefOrId.path)
                        .readBytes()
                        .also {
                            // An existing but empty file gets its own "not found" message. A
                            // resource id of 0 is treated the same way through takeIf.
                            if (it.isEmpty()) {
                                throw LicenseException("License error. License at ${licenseRefOrId.path} not found")
                            }
                        }
                        .toString(Charsets.UTF_8)
            }

        }

        val licenseObj = gson.fromJson(jsonFileContent, License::class.java)

        val payloadJsonString = String(
                Base64.decode(licenseObj.payloadB64,
                        Base64.NO_WRAP),
                Charsets.UTF_8)

        // The payload is parsed from the decoded inner JSON, not from the outer file.
        val payload = gson.fromJson<LicensePayload>(payloadJsonString, LicensePayload::class.java)

        // The package name, file path and sdkKey are checked before the native check. Any
        // exception here ends up as a LicenseException.
        licensePayloadValidator.validate(payload, context.packageName, absolutePath, sdkKey)

        // The native check receives the whole outer License object, including the encoded payload.
        if (!nativeLibWrapper.checkLicense(licenseObj)) {
            throw LicenseException("License error. Cannot parse license${absolutePath?.let { " at $it" }
                    ?: ""}, invalid format")
        }

        payload
    }.recoverCatching {
        // Recomputed because this lambda only receives the throwable. It is null for resource
        // sources, so their not-found message reads "at null".
        val absolutePath = (licenseRefOrId as? LicenseRef.LicenseFilePath)?.path
        // LicenseException passes through unchanged. Any other error becomes "invalid format" with
        // its own message appended.
        when (it) {
            is FileNotFoundException -> throw LicenseException("License error. License at $absolutePath not found")
            is LicenseException -> throw it
            else -> throw LicenseException("License error. Cannot parse license${absolutePath?.let { " at $it" }
                    ?: ""}, invalid format (${it.message})")
        }
    }

    /**
     * The Deferred completes with a Result instead of throwing. It is success when the license has
     * no online section or the server answers 5xx. Any other failure is mapped by recoverCatching,
     * where non-PureLiveException errors become code 23, 16 or 26, and is then logged. An
     * uninitialized manager fails in getOnlineLicense and ends up as code 26.
     */
    internal fun verifyOnline(): Deferred<Result<Unit>> = coroutineScope.async {
        kotlin.runCatching {
            val onlineLicense = getOnlineLicense() ?: return@runCatching

            // When the stored key differs from this license's key, the key is saved and the
            // incremented flag is reset to false. This lets a once-per-activation meter count
            // again for the new key.
            val activationId = this@LicenseManager.preferences.getStringPref(KEY_DEVICE_LICENSE_ID)
            if (activationId != onlineLicense.licenseKey) {
                (this@LicenseManager.preferences).putValues(KEY_DEVICE_LICENSE_ID to onlineLicense.licenseKey, KEY_DEVICE_METER_ATTRIBUTE_INCREMENTED to false)
            }
            // Checked after the preference update, so preferences change even when no client
            // exists.
            val activationApi = this@LicenseManager.api ?: throw IllegalStateException("An unknown error. Please contact us")

            // The same project id is used for the client info and for meter increments.
            val projectId = onlineLicense.accountId ?: SDK_PROJECT_ID
            val clientInfo = (this@LicenseManager.deviceInfo).buildClientInfo(onlineLicense.productId,
                    onlineLicense.licenseKey,
                    projectId)

            (activationApi).activate(clientInfo).let { call ->

                val response = call

                val code = response.code()
                // Only codes of 400 and above take the error path; any lower code is treated as a
                // successful activation.
                if (code >= 400) {

                    // A missing error body throws PureLiveException with no code. A non-JSON body
                    // makes the parser throw, which recoverCatching maps to code 26.
                    val body = response.errorBody()?.let {
                        val errorBodyStr = it.string()
                        JsonParser.parseString(errorBodyStr).asJsonObject
                    } ?: throw PureLiveException()
                    when (code) {
                        // The server's "code" field is checked first. Only when it matches nothing
                        // is the exact "message" text compared.
                        400 -> {
                            val errorCode = if (body.has("code")) body.get("code").asString else null
                            val errorMsg = if (body.has("message")) body.get("message").asString else null
                            when (errorCode) {
                                "REVOKED_LICENSE" -> throw PureLiveException(18, "The license is revoked. Please contact us.")
                                "ACTIVATION_LIMIT_REACHED" -> throw PureLiveException(32,
                                        "The concurrent activations limit has been reached. Please try again later. ")
                                "INVALID_LICENSE_KEY" -> throw PureLiveException(19,
                                        "The license key is invalid. Please contact us.")
                                "METER_ATTRIBUTE_USES_LIMIT_REACHED" -> throw PureLiveException(22,
                                        "The license meter attribute limit has been reached. Please contact us.")
                                "INVALID_PRODUCT_ID" -> throw PureLiveException(17,
                                        "The license is invalid (wrong product ID). Please contact us.")
                                else -> when (errorMsg) {
                                    "The ProductId field is required." -> throw PureLiveException(14,
                                            "Invalid request to the online license server. Please contact us.")
                                    "The Key field is required." -> throw PureLiveException(14,
                                            "Invalid request to the online license server. Please contact us.")
                                    else -> throw PureLiveException(26, "An unknown error. Please contact us")
                                }
                            }
                        }
                        // These statuses are all reported as temporary errors with code 15. Codes
                        // outside the listed ones, such as 404, get code 26.
                        401, 403, 409, 429 -> throw PureLiveException(15,
                                "The system has encountered a temporary error. Please try again later.")
                        // Server-side errors leave the check passing
                        in 500..599 -> Unit
                        else -> throw PureLiveException(26, "An unknown error. Please contact us.")
                    }
                } else {
                    // Any non-PureLiveException raised while checking the token, such as a JSON or
                    // Base64 error, is rethrown as code 24.
                    try {
                        // A missing token is passed to verifyToken as an empty string, then
                        // rejected below with code 27.
                        val licJWTToken = response.body()?.token

                        (this@LicenseManager.nativeLibWrapper).verifyToken(licJWTToken ?: "", onlineLicense.publicKey)
                        // A JWT has the form header.payload.signature, so index 1 is the payload.
                        // For "a.b.c" this gives "b"; a token with no dot gives null and code 27.
                        val jwtPayload = licJWTToken?.split(".")?.getOrNull(1)
                                ?: throw PureLiveException(27, "The license data is invalid. Please contact us.")
                        val decodedPayload = String(Base64.decode(jwtPayload, Base64.DEFAULT))
                        val verificationResult = (this@LicenseManager.gson).fromJson(decodedPayload, VerificationResult::class.java)
                        if (verificationResult.isSuspended) {
                            throw PureLiveException(21, "The license is suspended. Please contact us.")
                        }
                        // Both fields are in seconds, so now is computed as milliseconds / 1000.
                        // For example, issuedAt 1000 with expiresAt 900 counts as expired even
                        // before the clock is compared.
                        if (verificationResult.expiresAt < verificationResult.issuedAt || verificationResult.expiresAt < System.currentTimeMillis() / 1000) {
                            throw PureLiveException(20, "The license has expired. To prolong it, please contact us.")
                        }
                        // features is a JSON string inside the token payload, so it is parsed a
                        // second time.
                        val licenseFeatures: List<LicenseFeature> = (this@LicenseManager.gson).fromJson(verificationResult.features,
                                object : TypeToken<List<LicenseFeature>>() {
                                }.type)
                        // Groups values by feature name, keeping repeats and order. [app_id=a,
                        // app_id_2=b, app_id=c] becomes {app_id:[a,c], app_id_2:[b]}.
                        val featureValueMap = mutableMapOf<String, List<String>>()
                        licenseFeatures.forEach { licenseFeature ->
                            if (!featureValueMap.containsKey(licenseFeature.name)) {
                                featureValueMap[licenseFeature.name] = ArrayList<String>()
                            }
                            (featureValueMap[licenseFeature.name] as ArrayList<String>).add(licenseFeature.value)
                        }
                        // Any name starting with "app_id" counts, so the example above gives
                        // allowedApps [a, c, b].
                        val appIdKeys = featureValueMap.filterKeys { it.startsWith("app_id") }
                        val allowedApps = ArrayList<String>()
                        appIdKeys.forEach { entry -> allowedApps.addAll(entry.value) }
                        // A null parse result becomes an empty list, so no meter is checked.
                        val meterAttributes = (this@LicenseManager.gson).fromJson<List<MeterAttribute>>(verificationResult.meterAttributes,
                                object : TypeToken<List<MeterAttribute>>() {
                                }.type) ?: emptyList()
                        // Uses the first value of that feature if it parses to a positive long.
                        // "0", "-3" or "abc" all give 5000.
                        val delaySec = featureValueMap["license_activation_to_meter_attributes_increment_delay"]?.firstOrNull()
                                ?.toLongOrNull()?.takeIf { it > 0 } ?: 5000L
                        if (allowedApps.isEmpty()) {
                            throw PureLiveException(27, "The license data is invalid. Please contact us.")
                        }
                        // Compared with the running app's package name; the check is an exact
                        // string match.
                        if (!allowedApps.contains((this@LicenseManager.deviceInfo).packageName)) {
                            throw PureLiveException(29,
                                    "License error. Bundle ${(this@LicenseManager.deviceInfo).packageName} is not in the list allowed by license")
                        }

                        // Mode 0 meters are skipped. Mode 1 meters are checked only while the
                        // incremented flag is false, and every other mode is checked on each call.
                        // With uses 9 and allowedUses 10, 10 > 10 is false and the check passes;
                        // with uses 10 it fails with code 22.
                        val usedMeterAttributes = meterAttributes.filter { it.incrementMode != 0 }
                        usedMeterAttributes.forEach { meterAttributeFlag ->
                            if (meterAttributeFlag.incrementMode != 1 || !(this@LicenseManager.preferences).getBooleanPref(KEY_DEVICE_METER_ATTRIBUTE_INCREMENTED)) {
                                if (meterAttributeFlag.uses + 1 > meterAttributeFlag.allowedUses) {
                                    throw PureLiveException(22,
                                            "The limit of the ${meterAttributeFlag.name} license meter attribute has been reached. Please contact us.")
                                }

                                // Started without waiting, so the Result of verifyOnline does not
                                // depend on it.
                                launchMeterIncrement(activationApi, verificationResult.activationId, onlineLicense.productId ?: "", meterAttributeFlag, delaySec, projectId)
                            }
                        }
                    } catch (th: Exception) {
                        // Rethrown as is to keep the specific code; recoverCatching also leaves
                        // PureLiveException unchanged.
                        if (th is PureLiveException) {
                            throw th
                        } else {
                            throw PureLiveException(24, "The license might be compromised. Please contact us.")
                        }
                    }
                }
            }
        }.recoverCatching { th ->
            throw (th as? PureLiveException ?: when (th) {
                is SocketTimeoutException -> PureLiveException(23, "Can’t connect to the Internet. Please check the connection settings.")
                is NoNetworkException -> PureLiveException(23, "Can’t connect to the Internet. Please check the connection settings.")
                is TimeoutException -> PureLiveException(16, "The license check can't be performed because of timeout. Please try again later.")
                else -> PureLiveException(26, "An unknown error. Please contact us.“")
            })
        }.onFailure {
            (this@LicenseManager.ozLogger).reportErrorMessage(it.message)
        }
    }

    /**
     * Runs on a coroutine in GlobalScope, so cancelling coroutineScope does not stop it. delay
     * treats incrementDelaySec as milliseconds.
     */
    private fun launchMeterIncrement(api: LicenseApi, activationId: String, productId: String, meterAttribute: MeterAttribute, incrementDelaySec: Long, projectId: String) {
        GlobalScope.launch(sdkDispatchers.ioDispatcher) {
            delay(incrementDelaySec)
        }
    }

    /**
     * Throws when uninitialized; returns null for payloads without an online section.
     */
    private fun getOnlineLicense(): LicensePayload.OnlineLicense? {
        ensureInitialized()
        return license?.configs?.onlineLicense
    }

    /**
     * Does not call ensureInitialized, so it returns OFFLINE before initialization. An online
     * section takes precedence over a master key.
     */
    fun getLicenseType(): LicenseType {
        return when {
            license?.configs?.onlineLicense != null -> LicenseType.ONLINE

            license?.configs?.masterLicenceKey != null -> LicenseType.MASTER
            else -> LicenseType.OFFLINE
        }
    }

    /**
     * Returns the customLogo flag, or false when configs or the flag is absent.
     */
    fun isTrialLicense(): Boolean {
        ensureInitialized()
        return (license?.configs?.customLogo ?: false)
    }

    /**
     * Only an explicit false gives false. Missing features or a null field yield true.
     */
    fun isUnlimited(): Boolean {
        ensureInitialized()
        return license?.features?.showVersionNumber?.let { it != false } ?: true
    }

    /**
     * Only an explicit true counts; null or absent values give false.
     */
    fun isSubscriptionActive(): Boolean {
        ensureInitialized()
        return license?.features?.watermark == true
    }

    fun isPrepaid(): Boolean {
        ensureInitialized()
        // Only an explicit true counts; null or absent values give false.
        return license?.features?.onDeviceLiveness == true
    }

    fun isOnlineLicense(): Boolean {
        ensureInitialized()
        return license?.configs?.onlineLicense != null
    }

    /**
     * The message uses the last initialization error if there is one, otherwise a hint to call
     * init first.
     */
    private fun ensureInitialized() {
        if (license != null) {
            return
        }
        throw LicenseException("License is not initialized (${initError?.message
                ?: "Call 'PureLiveLivenessSDK.init before using SDK"})")
    }

    /**
     * Preference keys for the stored activation state, and the project id used when the online
     * license has no accountId.
     */
    companion object {
        private const val KEY_DEVICE_LICENSE_ID = "com.calnevia.live.KEY_DEVICE_LICENSE_ID"
        private const val KEY_DEVICE_METER_ATTRIBUTE_INCREMENTED = "com.calnevia.live.KEY_DEVICE_METER_ATTRIBUTE_INCREMENTED"
        private const val SDK_PROJECT_ID = "00000000-0000-0000-0000-000000000000"
    }

}
