package auth.model

import com.google.gson.annotations.SerializedName

/**
 * The analysis API's answer to a login or token refresh: the access token, the token that renews
 * it and when the access token expires (seconds since the epoch).
 */
data class AuthResponse(
  @SerializedName("access_token") val accessToken: String,
  @SerializedName("expire_token") val expireToken: String? = null,
  @SerializedName("expire_date") val expireDate: Double? = null,
)
