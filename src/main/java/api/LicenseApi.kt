package api

import auth.model.ActivationRequest
import auth.model.ActivationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The online licence server: activates this device for a licence key.
 */
interface LicenseApi {
    @POST("v3/activations")
    suspend fun activate(@Body request: ActivationRequest): Response<ActivationResponse>
}
