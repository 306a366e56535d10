/*
 * Wraps a ForensicApi client with persisted connections, authentication and retrying uploads.
 * initialize must run first: it opens the preferences and restores both stored connections through
 * setConnection, which authenticates, saves the result and installs the API for its
 * ConnectionType. Installing a core API starts updateBrasaLor, which applies remote settings to
 * config. Each listener-style method hands a suspend block and its listener to
 * AppUtils.launchWithMapping. The suspend methods wait for an API through getApi or getEventsApi,
 * so calls made before a connection exists fail with ApiNotInitializedException after the wait.
 */
package com.calnevia.live.network

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.calnevia.live.core.NativeLibWrapper
import com.calnevia.live.core.StatusListener
import com.calnevia.live.core.ListenerFactory
import com.calnevia.live.core.model.PureLiveAbstractMedia
import com.calnevia.live.exceptions.ApiNotInitializedException
import com.calnevia.live.exceptions.PureLiveException
import app.util4.AppUtils
import api.ConnectionType
import api.ForensicApi
import app.support.DeviceInfo
import auth.model.AuthRequest
import model.ErrorResponse
import auth.model.EventSessionRequest
import auth.model.Token
import brasalor.LivenessSettings
import api.analysis.AddFolderResponse
import api.analysis.AnalysesRequest
import api.analysis.AnalysesResponse
import api.analysis.Media
import network.ApiFactory
import logging.AnalyticsEvent
import logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.HttpException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import java.net.HttpURLConnection
import kotlin.text.Charsets

internal class PureLiveService(
    private val config: LivenessSettings,
    private val coroutineScope: CoroutineScope,
    private val apiFactory: ApiFactory = ApiFactory,
    private val deviceInfo: DeviceInfo = DeviceInfo,
    private val nativeLib: NativeLibWrapper = NativeLibWrapper
) {
    /**
     * Stays null until initialize runs; until then, saving and restoring connections do nothing.
     */
    private var preferences: SharedPreferences? = null
    /**
     * Readable from outside but assigned only inside setConnection, together with the matching
     * API.
     */
    var coreConnection: PureLiveConnection? = null
        private set
    var eventsConnection: PureLiveConnection? = null
        private set
    private var coreApi: ForensicApi? = null
    private var eventsApi: ForensicApi? = null

    // Waits up to two seconds for the core API to be configured.
    private suspend fun getApi(): ForensicApi {
        // Polls every 200 ms, so about ten checks happen before the timeout returns null and the
        // exception is thrown.
        return withTimeoutOrNull(2000L) {
            while (!hasCoreApi()) {
                delay(200L)
            }
            coreApi
        } ?: throw ApiNotInitializedException()
    }

    // Waits up to two seconds for the events API, then falls back to the core API.
    private suspend fun getEventsApi(): ForensicApi {
        return withTimeoutOrNull(2000L) {
            while (!hasEventsApi()) {
                delay(200L)
            }
            eventsApi
        } ?: getApi()
    }

    internal fun hasEventsApi(): Boolean {
        return eventsApi != null
    }

    fun hasCoreApi(): Boolean {
        return coreApi != null
    }

    fun initialize(context: Context) {
        preferences = context.getSharedPreferences("OZ_AUTH", Context.MODE_PRIVATE)

        // Both restores call setConnection without a listener, so a failed stored login is not
        // reported to any caller.
        restoreConnection(ConnectionType.CORE)
        restoreConnection(ConnectionType.EVENTS)
    }

    fun restoreConnection(type: ConnectionType): Result<NetworkResult?> {
        // Returns success with null when preferences are unset or nothing is stored under the key.
        // Decoding runs the save steps in reverse: Base64 decode, decrypt, Base64 decode again,
        // then read UTF-8 JSON.
        return runCatching {
            preferences?.getString(
                    if (type == ConnectionType.CORE) API_CONNECTION else EVENTS_CONNECTION,
                    null)?.let {
                setConnection(
                        AppUtils.gson
                                .fromJson(
                                        Base64.decode(
                                                nativeLib.decryptData(Base64.decode(it, Base64.DEFAULT)), Base64.DEFAULT
                                        ).toString(Charsets.UTF_8),
                                        PureLiveConnection::class.java),
                        type,
                        null)
            }
        }
    }

    private fun setCoreApi(value: ForensicApi?) {
        coreApi = value
        // Clearing the core API skips the settings fetch; setting it first means the getApi call
        // in updateBrasaLor returns at once.
        if (value != null) {
            updateBrasaLor()
        }
    }

    fun setConnection(
            connection: PureLiveConnection?,
            type: ConnectionType,
            statusListener: StatusListener<String?>? = null
    ): NetworkResult {
        return AppUtils.launchWithMapping(
                coroutineScope,
                {
                    // A null connection yields three nulls, which clears the stored entry and the
                    // fields for this type.
                    val (token, api, storedConnection) = if (connection == null) {
                        Triple(null, null, null)
                    } else {
                        // If auth throws, nothing below runs, so the stored connection and the
                        // fields keep their old values.
                        val authToken = auth(connection)
                        // Only the token and the user name are persisted, not the password.
                        val connectionToStore = PureLiveConnection.fromToken(connection.baseUrl, authToken)
                                .copy(username = connection.username)
                        Triple(authToken, apiFactory.create(connection, authToken), connectionToStore)
                    }
                    // Saved before the fields change, so the stored copy always holds the token
                    // rather than the password.
                    saveConnection(type, storedConnection)
                    when (type) {
                        ConnectionType.EVENTS -> {
                            eventsConnection = connection
                            eventsApi = api
                        }
                        ConnectionType.CORE -> {
                            coreConnection = connection
                            setCoreApi(api)
                        }
                    }
                    token
                },
                ListenerFactory.create(
                        onSuccess = { token: Token? -> statusListener?.onSuccess(token?.accessToken) },
                        onError = { error: PureLiveException -> statusListener?.onError(error) }
                ))
    }

    /**
     * Encoding order: JSON, Base64, encrypt, Base64 again. A null connection writes a null string,
     * which removes the key from SharedPreferences.
     */
    private fun saveConnection(type: ConnectionType, connection: PureLiveConnection?): Result<Unit?> {
        return runCatching {
            val data: String? = connection?.let {
                val json = AppUtils.gson.toJson(it)
                val stringB64 = Base64.encode(json.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                Base64.encode(NativeLibWrapper.encryptData(stringB64), Base64.DEFAULT).toString(Charsets.UTF_8)
            }

            preferences?.edit()?.putString(
                if (type == ConnectionType.CORE) API_CONNECTION else EVENTS_CONNECTION, data)?.apply()
        }
    }

    /**
     * Every multipart body in this class goes through this wrapper before it is sent.
     */
    fun RequestBody.wrapRequestBody(): RequestBodyWrapper {
        return RequestBodyWrapper(this)
    }

    /**
     * On success the fetched configuration is applied to config; a failure is only logged, so
     * config keeps its current values.
     */
    fun updateBrasaLor(): NetworkResult {
        return AppUtils.launchWithMapping(
                coroutineScope,
                suspend { getApi().getAbTestingConfigs() },
                ListenerFactory.create(onSuccess = {
                    config.applyConfig(it)
                }, onError = {
                    Logger2.log(
                            "PureLiveLivenessSDK",
                            "error by retrieving ABTesting Configuration: ${it.stackTraceToString()}"
                    )
                })
        )
    }

    fun uploadEvents(entries: List<AnalyticsEvent>, listener: StatusListener<Unit>?): NetworkResult? {
        // Checked up front so the listener gets an error at once instead of after the wait in
        // getEventsApi.
        if (!hasEventsApi() && !hasCoreApi()) {
            listener?.onError(ApiNotInitializedException())
            return null
        }
        return AppUtils.launchWithMapping(
                coroutineScope,
                { getEventsApi().postEventSession(EventSessionRequest(entries)) },
                listener
        )
    }

    fun uploadMedia(
            media: PureLiveAbstractMedia,
            folderId: String,
            listener: StatusListener<Media?>?
    ): NetworkResult {
        return AppUtils.launchWithMapping(
                coroutineScope,
                { uploadMedia(folderId, media, null) },
                listener
        )
    }

    suspend fun uploadMedia(
            folderId: String,
            media: PureLiveAbstractMedia,
            uploadListener: ((attempt: Int, progress: Int) -> Unit)?
    ): Media? {
        var attempt = 0
        // Read once, so every retry sends the same bytes without reading the file again.
        val mediaBytes = media.file.readBytes()
        // Tags start with the tag value or an empty string, then additionalTags, then two video
        // tags for selfies. For example, tag null, additionalTags ["x"] and a video selfie give
        // ["", "x", "video_selfie", "orientation_portrait"].
        val payload = deviceInfo.createRequest(!config.legacyLicenseStub).withMediaData(
                mapOf(media.mediaName to (listOf(media.tag?.value ?: "") + media.additionalTags +
                        (listOf("video_selfie", "orientation_portrait").takeIf { media.isVideoSelfie }
                                ?: emptyList()))),
                mapOf(media.mediaName to media.metaData)
        )
        var result: List<Media>?
        do {
            attempt++
            result = try {
                getApi()
                        .uploadMedia(
                                folderId,
                                MultipartBody.Part.createFormData(
                                        media.mediaName,
                                        media.file.name,
                                        ProgressRequestBody(mediaBytes) { progress ->
                                            uploadListener?.invoke(attempt, progress)
                                        }.wrapRequestBody()),
                                MultipartBody.Part.createFormData(
                                        "payload",
                                        null,
                                        RequestBody.create(null, AppUtils.gson.toJson(payload))
                                                .wrapRequestBody()),
                        )
            }
            catch (throwable: Throwable) {
                // The last allowed attempt rethrows any error. With attemptsCount 3, two failures
                // that can be retried return null, and a third failure is thrown.
                if (attempt >= config.uploadSettings.attemptsCount) {
                    throw throwable
                } else {
                    // Network timeouts and unknown hosts are retried. Other exceptions are
                    // rethrown, and so are HTTP errors with code below 300, 401, or 400 with error
                    // body code 3. Other HTTP codes such as 500 are retried.
                    when (throwable) {
                        is SocketTimeoutException, is TimeoutException, is UnknownHostException -> {
                        }
                        is HttpException -> {
                            val errorBody = throwable.response()?.errorBody()?.string()
                            val errorResponse = errorBody?.let {
                                // A body that cannot be parsed gives a null errorResponse, so a
                                // 400 with such a body is retried.
                                runCatching { AppUtils.gson.fromJson(it, ErrorResponse::class.java) }.getOrNull()
                            }

                            if (throwable.code() == HttpURLConnection.HTTP_BAD_REQUEST && errorResponse?.code == 3) {
                                throw throwable
                            } else if (throwable.code() < 300 || throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                throw throwable
                            }
                        }
                        else -> {
                            throw throwable
                        }
                    }
                }
                null
            }
            // This wait follows every attempt, the successful one included.
            delay(config.uploadSettings.attemptsTimeout)
        } while (result == null && attempt < config.uploadSettings.attemptsCount)
        // An empty list from the server ends the loop and returns null, the same as a missing
        // result.
        return result?.firstOrNull()
    }

    fun addFolder(folderMeta: Map<String, String>?, listener: StatusListener<AddFolderResponse>?): NetworkResult {
        return AppUtils.launchWithMapping(coroutineScope, { addFolder(folderMeta) }, listener)
    }

    suspend fun addFolder(folderMeta: Map<String, String>? = null): AddFolderResponse {
        val payloadJson = AppUtils.gson
                .toJsonTree(deviceInfo.createRequest(!config.legacyLicenseStub)).asJsonObject
                ?.also {
                    // Entries are added only when the request already has a "folder:meta_data"
                    // object; otherwise folderMeta is ignored. An entry with an existing key
                    // replaces that value.
                    it.getAsJsonObject("folder:meta_data")?.also { meta ->
                        folderMeta?.forEach { entry ->
                            meta.addProperty(entry.key, entry.value)
                        }
                    }
                }
                .toString()
        return getApi()
                .createFolder(
                        MultipartBody.Part.createFormData(
                                "payload",
                                null,
                                RequestBody.create(null, payloadJson).wrapRequestBody()))
    }

    fun addFolderAnalyzes(
            folderId: String,
            analyses: AnalysesRequest,
            listener: StatusListener<List<AnalysesResponse>>?
    ): NetworkResult {
        return AppUtils.launchWithMapping(
                coroutineScope,
                { addFolderAnalyzes(folderId, analyses) },
                listener
        )
    }

    suspend fun addFolderAnalyzes(
            folderId: String,
            analyzesRequest: AnalysesRequest
    ): List<AnalysesResponse> {
        return getApi().createAnalyses(folderId, analyzesRequest)
    }

    fun deleteFolder(folderId: String, listener: StatusListener<Unit>?): NetworkResult {
        return AppUtils.launchWithMapping(coroutineScope, { getApi().deleteFolder(folderId) }, listener)
    }

    fun getAnalysis(analyseId: String, listener: StatusListener<AnalysesResponse>?): NetworkResult {
        return AppUtils.launchWithMapping(coroutineScope, { getAnalysis(analyseId) }, listener)
    }

    private suspend fun getAnalysis(analyseId: String): AnalysesResponse {
        return getApi().getAnalysis(analyseId)
    }

    fun getAnalyzesForFolder(folderId: String, listener: StatusListener<List<AnalysesResponse>>?): NetworkResult {
        return AppUtils.launchWithMapping(coroutineScope, { getAnalyzesForFolder(folderId) }, listener)
    }

    suspend fun getAnalyzesForFolder(folderId: String): List<AnalysesResponse> {
        return getApi().getFolderAnalyses(folderId)
    }

    fun getFolderMedia(folderId: String, listener: StatusListener<List<Media>>?): NetworkResult {
        return AppUtils.launchWithMapping(coroutineScope, { getFolderMedia(folderId) }, listener)
    }

    private suspend fun getFolderMedia(folderId: String): List<Media> {
        return getApi().getFolderMedia(folderId)
    }

    suspend fun getFolder(folderId: String): AddFolderResponse {
        return getApi().getFolder(folderId)
    }

    @Deprecated(
            message = "Use method setApiConnection to setup connection",
            replaceWith = ReplaceWith("setApiConnection(connection)", "com.calnevia.live.core.PureLiveLivenessSDK")
    )
    @Throws(PureLiveException::class)
    fun connectWithCredentials(
            email: String,
            password: String,
            listener: StatusListener<String?>?
    ): NetworkResult {
        // Only a core connection is set; the error is thrown to the caller, not passed to the
        // listener.
        val baseUrl = config.baseUrl

        if (baseUrl == null) {
            throw PureLiveException("Please set PureLiveConfig with baseURL != null")
        } else {
            return setConnection(
                    PureLiveConnection.ofCredentials(baseUrl, email, password),
                    ConnectionType.CORE,
                    listener)
        }
    }

    private suspend fun auth(connection: PureLiveConnection): Token {
        return when (connection.type) {
            Type.CREDENTIALS -> {
                // The returned expireDate is converted to Long for the Token.
                apiFactory.createAuthApi(connection.baseUrl)
                    .authorize(AuthRequest(AuthRequest.Credentials(connection.username, connection.password)))
                    .let { Token(it.accessToken, it.expireToken, it.expireDate?.toLong()) }
            }
            // A token connection needs no network call; a null accessToken becomes an empty
            // string.
            Type.TOKEN -> Token(connection.accessToken ?: "", null, null)
        }
    }

    companion object {
        /**
         * Core uses this key; every other ConnectionType is saved and restored under
         * EVENTS_CONNECTION.
         */
        private const val API_CONNECTION = "api_connection"
        private const val EVENTS_CONNECTION = "events_connection"
    }
}
