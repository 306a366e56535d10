/*
 * Adds device, locale, app and trace headers to each outgoing OkHttp request, then passes it on
 * down the chain. Brand and model come from DeviceInfo with fallbacks. Locale and package name
 * come from the optional Context, so a null context gives empty header values instead of an
 * exception. Each request gets a fresh random trace ID. HeaderBuilder.sign gets the builder only
 * after every header has been added.
 */
package interceptors

import android.content.Context
import android.os.Build
import app.support.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Response
import security.network.request.headers.HeaderBuilder
import java.util.Locale
import java.util.UUID

class HeaderInterceptor(private val context: Context?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Brand falls back to the manufacturer when it is empty or "unknown", then to
        // Build.UNKNOWN. For example, brand "unknown" with manufacturer "" gives Build.UNKNOWN.
        val brandName = DeviceInfo.brand.takeIf { it.isNotEmpty() && it != "unknown"  }
            ?: DeviceInfo.manufacturer.takeIf { it.isNotEmpty() }
            ?: Build.UNKNOWN

        val familyName: String = DeviceInfo.model.takeIf {
            it.isNotEmpty()
        } ?: Build.UNKNOWN

        // A null anywhere in this chain gives a null locale, and the locale header is then sent
        // empty.
        val locale: Locale? = context?.resources?.configuration?.locales?.get(0)

        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
            .addHeader("X-Lamb-Device-Platform", "android")
            .addHeader("X-Lamb-Device-OS-Version", Build.VERSION.RELEASE)
            .addHeader("X-Lamb-Device-Family", "$brandName $familyName")
            .addHeader("X-Lamb-Device-Locale", locale?.language ?: "")
            .addHeader("X-Lamb-App-Identifier", context?.packageName ?: "")
            .addHeader("X-Lamb-App-Version", "8.7.3")
            .addHeader("X-Lamb-App-Build", "80703")
            .addHeader("X-Lamb-OZSDK-Version", "8.7.3")
            .addHeader("X-Forensic-SDK-Version", "8.7.3")
            .addHeader("X-Forensic-SDK-Build", "80703")
            .addHeader("X-Forensic-SDK-Bundle-ID", context?.packageName ?: "")
            .addHeader("X-Lamb-TraceID", UUID.randomUUID().toString())
        // Signing works on the builder, before the request is built.
        HeaderBuilder.sign(requestBuilder)

        return chain.proceed(requestBuilder.build())
    }
}
