package app.support

import android.util.Base64
import com.auth0.android.jwt.e_2
import com.auth0.jwt.d_2
import java.security.Signature
import java.security.interfaces.RSAPublicKey

internal object TokenVerifier {

	/**
	 * Throws when the signature does not match publicKey and returns normally otherwise.
	 */
	fun verifyToken(token: String, publicKey: RSAPublicKey) {
		e_2(token).let { jwt ->
			val parts = token.split(".")

			object : ob.c_2 {
				override fun getAlgorithm(): String? = jwt.i()["alg"] as String?

				override fun getType(): String? = jwt.i()["typ"] as String?

				override fun getContentType(): String? = null

				override fun f(): String? = jwt.d("key").b()

				override fun j(): String = parts[1]

				override fun k(): Map<String, ob.a_2> = jwt.e().keys.associateWith { q(it) }.toMutableMap()

				override fun l(): String = parts[0]

				override fun p(): List<String> = jwt.c()

				override fun q(name: String): ob.a_2 = jwt.d(name).let { claim ->
					object : ob.a_2 {
						override fun a() = claim.a()
						override fun e() = claim.e()
						override fun b() = claim.b()
						override fun h() = claim.h()
						override fun g() = claim.g()
						override fun i() = claim == null
						override fun <T> c(clazz: Class<T>?): Array<T> = claim.c(clazz)
						override fun <T> d(clazz: Class<T>?): List<T> = claim.d(clazz)
						override fun f() = claim.f()
						override fun <T : Any?> j(clazz: Class<T>?): T = claim.i(clazz)
						override fun asMap(): Map<String, Any> = mutableMapOf()
					}
				}

				override fun r(identifier: String?): ob.a_2? = null

				override fun s(): String = parts[2]

				override fun a() = jwt.o()

				override fun c() = jwt.g()

				override fun b() = jwt.r()

				override fun t() = jwt.n()

				override fun d() = jwt.m()

				override fun getId() = jwt.k()

				override fun getToken(): String = token

			}.let { decoded ->
				object : nb.a_2("RS256", "SHA256withRSA") {

					@Deprecated("Deprecated in Java", ReplaceWith("byteArrayOf()"))
					override fun E(keyBytes: ByteArray?): ByteArray = byteArrayOf()

					override fun G(jwt: ob.c_2?) {
						Signature.getInstance("SHA256withRSA").run {
							initVerify(publicKey)
							// The signed input is the raw header and payload segments joined by
							// '.'. They are not decoded.
							update(decoded.l().toByteArray())
							update('.'.code.toByte())
							update(decoded.j().toByteArray())
							// The signature segment is base64url, so it is decoded with URL_SAFE.
							if (!verify(Base64.decode(decoded.s(), Base64.URL_SAFE)))
								throw IllegalStateException("Verification failed")
						}
					}
				}.let { algorithm ->
					d_2.a_2(algorithm).apply { d = true }.build().a(decoded)
				}
			}
		}
	}

}
