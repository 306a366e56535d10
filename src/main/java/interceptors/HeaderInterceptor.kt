package interceptors

import android.content.Context
import android.os.Build
import app.support.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Response
import security.SecurityLib
import java.util.Locale
import java.util.UUID

class HeaderInterceptor(private val context: Context?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // An empty brand or "unknown" falls back to manufacturer, then Build.UNKNOWN.
        val brandName = DeviceInfo.getBrand().takeIf { it.isNotEmpty() && it != "unknown"  }
            ?: DeviceInfo.getManufacturer().takeIf { it.isNotEmpty() }
            ?: Build.UNKNOWN

        val familyName: String = DeviceInfo.getModel().takeIf {
            it.isNotEmpty()
        } ?: Build.UNKNOWN

        // With a null context, locale and package-name headers go out as empty strings.
        val locale: Locale? = context?.resources?.configuration?.locales?.get(0)

        val originalRequest = chain.request()
        // LoggingInterceptor reads X-Lamb-TraceID from the request, so it sees the fresh random ID
        // only when this interceptor runs earlier in the chain.
        val requestBuilder = originalRequest.newBuilder()
            .a("X-Lamb-Device-Platform", "android")
            .a("X-Lamb-Device-OS-Version", Build.VERSION.RELEASE)
            .a("X-Lamb-Device-Family", "$brandName $familyName")
            .a("X-Lamb-Device-Locale", locale?.language ?: "")
            .a("X-Lamb-App-Identifier", context?.packageName ?: "")
            .a("X-Lamb-App-Version", "8.7.3")
            .a("X-Lamb-App-Build", "80703")
            .a("X-Lamb-OZSDK-Version", "8.7.3")
            .a("X-Forensic-SDK-Version", "8.7.3")
            .a("X-Forensic-SDK-Build", "80703")
            .a("X-Forensic-SDK-Bundle-ID", context?.packageName ?: "")
            .a("X-Lamb-TraceID", UUID.randomUUID().toString())
        // Signing works on the builder, before the request is built.
        SecurityLib.Requests.HeaderBuilder.HeaderSigner.sign(requestBuilder)

        return chain.proceed(requestBuilder.build())
    }
}
