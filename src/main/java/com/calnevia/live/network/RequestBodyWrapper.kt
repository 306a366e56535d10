/*
 * Passes the content type and body writing straight to the wrapped RequestBody; other members keep
 * RequestBody defaults.
 */
package com.calnevia.live.network

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

class RequestBodyWrapper(private val body: RequestBody) : RequestBody() {
    override fun contentType(): MediaType? {
        return body.contentType()
    }

    override fun writeTo(sink: BufferedSink) {
        body.writeTo(sink)
    }
}
