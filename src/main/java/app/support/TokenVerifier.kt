/*
 * Checks a JWT's RS256 signature against a given RSA public key and throws when the check fails.
 * The token is parsed with the Android JWT library and then adapted to the java-jwt DecodedJWT
 * interface, whose header, payload and signature come straight from the dot-separated token parts.
 * A custom Algorithm recomputes SHA256withRSA over those parts. java-jwt's verifier runs it
 * together with its own claim checks, with issued-at ignored.
 */
package app.support

import android.util.Base64
import com.auth0.android.jwt.JWT
import com.auth0.jwt.algorithms.Algorithm
import com.auth0.jwt.interfaces.Claim
import com.auth0.jwt.interfaces.DecodedJWT
import java.security.Signature
import java.security.interfaces.RSAPublicKey

internal object TokenVerifier {

	fun verifyToken(token: String, publicKey: RSAPublicKey) {
		// Splitting on "." puts the header at index 0, the payload at 1 and the signature at 2,
		// all still as base64url text; a token with fewer than three parts throws when those are
		// read.
		JWT(token).let { jwt ->
			val parts = token.split(".")

			object : DecodedJWT {
				override fun getAlgorithm(): String? = jwt.header["alg"]

				override fun getType(): String? = jwt.header["typ"]

				override fun getContentType(): String? = null

				override fun getKeyId(): String? = jwt.getClaim("key").asString()

				override fun getPayload(): String = parts[1]

				override fun getClaims(): Map<String, Claim> = jwt.claims.keys.associateWith { getClaim(it) }.toMutableMap()

				override fun getHeader(): String = parts[0]

				override fun getAudience(): List<String>? = jwt.audience

				// Wraps each Android-library claim so that java-jwt's claim checks can read its
				// values through their own Claim type.
				override fun getClaim(name: String): Claim = jwt.getClaim(name).let { claim ->
					object : Claim {
						override fun asBoolean() = claim.asBoolean()
						override fun asInt() = claim.asInt()
						override fun asString() = claim.asString()
						override fun asDate() = claim.asDate()
						override fun asDouble() = claim.asDouble()
						override fun isNull() = claim == null
						override fun isMissing() = claim == null
						override fun <T> asArray(clazz: Class<T>?): Array<T> = claim.asArray(clazz)
						override fun <T> asList(clazz: Class<T>?): List<T> = claim.asList(clazz)
						override fun asLong() = claim.asLong()
						override fun <T : Any?> `as`(clazz: Class<T>?): T? = claim.asObject(clazz)
						override fun asMap(): Map<String, Any> = mutableMapOf()
					}
				}

				override fun getHeaderClaim(identifier: String?): Claim? = null

				override fun getSignature(): String = parts[2]

				override fun getIssuer() = jwt.issuer

				override fun getSubject() = jwt.subject

				override fun getExpiresAt() = jwt.expiresAt

				override fun getNotBefore() = jwt.notBefore

				override fun getIssuedAt() = jwt.issuedAt

				override fun getId() = jwt.id

				override fun getToken(): String = token

			}.let { decoded ->
				object : Algorithm("RS256", "SHA256withRSA") {

					@Deprecated("Deprecated in Java", ReplaceWith("byteArrayOf()"))
					override fun sign(keyBytes: ByteArray?): ByteArray = byteArrayOf()

					override fun verify(jwt: DecodedJWT?) {
						// Verifies over the exact "header.payload" text that was received, not
						// re-encoded claims, and uses the captured decoded token rather than the
						// jwt argument; the signature is decoded as URL-safe base64, and a
						// mismatch throws IllegalStateException.
						Signature.getInstance("SHA256withRSA").run {
							initVerify(publicKey)
							update(decoded.header.toByteArray())
							update('.'.code.toByte())
							update(decoded.payload.toByteArray())
							if (!verify(Base64.decode(decoded.signature, Base64.URL_SAFE)))
								throw IllegalStateException("Verification failed")
						}
					}
				}.let { algorithm ->
					com.auth0.jwt.JWT.require(algorithm).ignoreIssuedAt().build().verify(decoded)
				}
			}
		}
	}

}
