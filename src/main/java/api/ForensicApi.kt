/*
 * Declares, for Retrofit, the HTTP calls the client makes to the forensic backend: issuing and
 * refreshing tokens, creating, reading and deleting folders, uploading media into a folder,
 * starting and polling analyses on it, posting event sessions and fetching A/B testing
 * configuration. Each method is a suspend function, so Retrofit sends the request and converts the
 * body to the declared type when a coroutine calls it. A non-2xx response comes back as an
 * exception, not as a return value.
 */
package api

import brasalor.BrasaLor
import api.analysis.AddFolderResponse
import api.analysis.AnalysesRequest
import api.analysis.AnalysesResponse
import api.analysis.Media
import auth.model.AuthRequest
import auth.model.AuthResponse
import auth.model.EventSessionRequest
import auth.model.RefreshTokenRequest
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ForensicApi {
    @Headers("Content-Type: application/json", "Cache-Control: no-cache")
    @POST("api/authorize/auth")
    suspend fun authorize(@Body auth: AuthRequest): AuthResponse

    /**
     * Sends the current access token in the X-Forensic-Access-Token header together with the
     * refresh body. The reply has the same AuthResponse shape as authorize.
     */
    @Headers("Content-Type: application/json", "Cache-Control: no-cache")
    @POST("api/authorize/refresh")
    suspend fun refreshToken(
        @Header("X-Forensic-Access-Token") token: String,
        @Body auth: RefreshTokenRequest
    ): AuthResponse

    /**
     * Multipart endpoints declare no fixed Content-Type header, so Retrofit writes the multipart
     * type and its boundary itself.
     */
    @Multipart
    @POST("api/folders")
    suspend fun createFolder(@Part payload: MultipartBody.Part): AddFolderResponse

    @GET("api/folders/{folder_id}/")
    suspend fun getFolder(
        @Path("folder_id") folderId: String
    ): AddFolderResponse

    /**
     * Returns Unit, so any body the server sends back is discarded. Only failing status codes are
     * visible, as exceptions.
     */
    @Headers("Content-Type: application/json", "Cache-Control: no-cache")
    @DELETE("api/folders/{folder_id}")
    suspend fun deleteFolder(
        @Path("folder_id") folderId: String
    )

    @GET("api/folders/{folder_id}/media/")
    suspend fun getFolderMedia(
        @Path("folder_id") folderId: String
    ): List<Media>

    /**
     * Sends the media file and a separate payload part in one multipart request, and the server
     * answers with a list of Media.
     */
    @Multipart
    @POST("api/folders/{folder_id}/media")
    suspend fun uploadMedia(
        @Path("folder_id") folderId: String,
        @Part media: MultipartBody.Part,
        @Part payload: MultipartBody.Part
    ): List<Media>

    @Headers("Content-Type: application/json", "Cache-Control: no-cache")
    @POST("api/folders/{folder_id}/analyses")
    suspend fun createAnalyses(
        @Path("folder_id") folderId: String,
        @Body analyses: AnalysesRequest
    ): List<AnalysesResponse>

    @POST("api/event_sessions")
    suspend fun postEventSession(
        @Body eventSession: EventSessionRequest
    )

    @Headers("Content-Type: application/json", "Cache-Control: no-cache")
    @GET("api/folders/{folder_id}/analyses")
    suspend fun getFolderAnalyses(
        @Path("folder_id") folderId: String
    ): List<AnalysesResponse>

    @Headers("Content-Type: application/json", "Cache-Control: no-cache")
    @GET("api/analyses/{analyse_id}")
    suspend fun getAnalysis(
        @Path("analyse_id") analyseId: String
    ): AnalysesResponse

    @GET("api/ab-testings-configs")
    suspend fun getAbTestingConfigs(): BrasaLor
}
