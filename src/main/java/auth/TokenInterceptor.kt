/*
 * Adds an access-token header and signature to each outgoing request, refreshing the token first
 * when it nears expiry; requests to the AB-testing config path skip the expiry check but still get
 * the header.
 */
package auth

import api.ForensicApi
import auth.model.RefreshTokenRequest
import auth.model.Token
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import security.network.request.headers.HeaderBuilder

internal class TokenInterceptor(
    private val nonAuthApi: ForensicApi,
    @Volatile private var token: Token,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!chain.request().url.toString().endsWith("/api/ab-testings-configs")) {
            // Locking lets one thread refresh while others wait and then see the new token.
            synchronized(this) {
            val expireDate = token.expireDate
            // Times are in seconds: expireDate 10000 at now 6000 leaves 4000, at most 5000, so it
            // refreshes.
            val expired = token.expireToken != null && expireDate != null && expireDate - System.currentTimeMillis() / 1000 <= 5000

            if (expired) {
                val refreshRequest = runBlocking(Dispatchers.IO) {
                    nonAuthApi.refreshToken(
                        token.accessToken,
                        RefreshTokenRequest(token.expireToken!!)
                    )
                }

                token = Token(
                    accessToken = refreshRequest.accessToken,
                    expireToken = refreshRequest.expireToken,
                    expireDate = refreshRequest.expireDate?.toLong()
                )
            }
            }
        }

        // Volatile makes the newest token visible here outside the lock.
        val request = chain.request().newBuilder()
            .header("X-Forensic-Access-Token", token.accessToken)

        // Signs the builder in place before the request is built
        HeaderBuilder.sign(request)

        return chain.proceed(request.build())
    }
}
