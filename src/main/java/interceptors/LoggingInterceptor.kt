/*
 * Logs each HTTP request and its outcome through Logger2 and forwards the request unchanged.
 * Nothing is logged for URLs ending in /api/event_sessions. URLs that match an excluded path are
 * logged without their request or response bodies. A successful response is logged with its body
 * parsed as JSON. Non-2xx responses and thrown exceptions are reported as errors, keyed by the
 * X-Lamb-TraceID header. Any exception from the chain is rethrown after it is reported.
 */
package interceptors

import com.google.gson.JsonParser
import logging.AnalyticsEvent.AnalyticsAction
import logging.AnalyticsEvent.AnalyticsPayload
import logging.AnalyticsEvent.AnalyticsPayload.ErrorInfo
import logging.Logger2
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okio.Buffer

class LoggingInterceptor : Interceptor {
    companion object UrlMatcher {
        @Deprecated("")
        private val excludedPaths = setOf(
            "/authorize/auth", "/v3/activations", "/authorize/refresh"
        )

        /**
         * This is a suffix match on the full URL string, so a query string after the path stops it
         * from matching.
         */
        fun isExcludedPath(url: String): Boolean = excludedPaths.any { url.endsWith(it) }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val traceId: String? = request.header("X-Lamb-TraceID")

        val isNotEventSession: Boolean = url.toString().endsWith("/api/event_sessions").not()
        val isExcludedPath = UrlMatcher.isExcludedPath(url.toString())

        if (isNotEventSession) {
            // The request body is copied only for application/json content outside excluded paths.
            // A failure while reading it logs a null body and does not stop the request.
            Logger2.logEvent(AnalyticsAction.REQUEST, AnalyticsPayload(
                    requestBody = request.body.takeIf { requestBody ->
                        requestBody?.contentType()?.let { it.type == "application" && it.subtype == "json" } == true && !isExcludedPath
                    }?.let {
                        runCatching {
                            Buffer().use { buffer ->
                                request.body?.writeTo(buffer)
                                buffer.readUtf8().also { buffer.clear() }
                            }
                        }.getOrNull()
                    },
                    httpRequest = url.toString(),
                    httpMethod = request.method,
                    transactionId = traceId
                )
            )
        }

        return runCatching {
            chain.proceed(request)
        }.onSuccess { response ->
            val responseBody = response.peekBody(8096).string()
            if (isNotEventSession) {
                if (response.isSuccessful) {
                    Logger2.logEvent(AnalyticsAction.RESPONSE, AnalyticsPayload(
                            response = when (isExcludedPath) {
                                // A body that is not valid JSON is logged as a null response.
                                false -> runCatching { JsonParser.parseString(responseBody) }.getOrNull()
                                true -> null
                            }, transactionId = traceId
                        )
                    )
                } else {
                    Logger2.reportError(
                        message = responseBody, errorInfo = ErrorInfo(
                            traceId, response.code
                        )
                    )
                    Logger2.log("server", "request $url returned error: $responseBody")
                }
            }
        }.onFailure { throwable ->
            if (isNotEventSession) {
                Logger2.reportError(
                    message = throwable.message, errorInfo = ErrorInfo(
                        traceId
                    )
                )
                Logger2.log("server", "request $url failed with error: ${throwable.message}")
            }
        }.getOrThrow()
    }
}
