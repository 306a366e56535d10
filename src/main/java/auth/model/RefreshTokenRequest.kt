/*
 * Carries the expiring token, which Gson serializes under the "expire_token" key.
 */
package auth.model

import com.google.gson.annotations.SerializedName

data class RefreshTokenRequest(
  @SerializedName("expire_token") private var expireToken: String = "",
)
