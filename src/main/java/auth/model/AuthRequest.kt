package auth.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the analysis API's login: the account's credentials.
 */
data class AuthRequest(
  @SerializedName("credentials") val credentials: Credentials,
) {
  data class Credentials(
    @SerializedName("email") val email: String?,
    @SerializedName("password") val password: String?,
  )
}
