/*
 * Holds an access token with an optional expiring token and expiry date.
 */
package auth.model

data class Token(
  val accessToken: String,
  val expireToken: String? = null,
  val expireDate: Long? = null,
)
