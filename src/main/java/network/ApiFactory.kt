package network

import api.ForensicApi
import api.LicenseApi
import app.util4.AppUtils
import auth.TokenInterceptor
import auth.model.Token
import com.bridenix.banking.ServerConfig
import com.calnevia.live.core.PureLiveLivenessSDK
import com.calnevia.live.network.PureLiveConnection
import interceptors.HeaderInterceptor
import interceptors.LoggingInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the liveness SDK's API clients. Every request carries the SDK's headers and is logged;
 * calls of an authorised connection also carry its token.
 */
object ApiFactory {

    private fun <T> build(baseUrl: String, type: Class<T>, vararg interceptors: Interceptor): T {
        val client = OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor(PureLiveLivenessSDK.requireContext()))
            .apply { interceptors.forEach { addInterceptor(it) } }
            .addInterceptor(LoggingInterceptor())
            .build()
        return Retrofit.Builder()
            .baseUrl(ServerConfig.url(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(AppUtils.gson))
            .build()
            .create(type)
    }

    fun createAuthApi(baseUrl: String): ForensicApi = build(baseUrl, ForensicApi::class.java)

    fun create(connection: PureLiveConnection, token: Token): ForensicApi =
        build(connection.baseUrl, ForensicApi::class.java, TokenInterceptor(createAuthApi(connection.baseUrl), token))

    fun createApi(url: String): LicenseApi = build(url, LicenseApi::class.java)
}
