/*
 * Streams a fixed byte array as an OkHttp request body and reports upload percentage through an
 * optional callback. It declares no content type, and its length is the array size.
 */
package com.calnevia.live.network

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink

class ProgressRequestBody(
    private val bytes: ByteArray,
    private val onProgress: ((progress: Int) -> Unit)?
) : RequestBody() {

    override fun contentType(): MediaType? = null

    override fun contentLength(): Long = bytes.size.toLong()

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val contentLength = contentLength()
        sink.apply {
            var uploaded = 0L
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            bytes.inputStream().use {
                var read = it.read(buffer)
                while (read != -1) {
                    // Progress is computed before the chunk is counted, so it reflects bytes
                    // already sent. For example, 16384 bytes in 8192-byte chunks report 0 and then
                    // 50, and this loop never reports 100.
                    val progress = (uploaded * 100f / contentLength).toInt()
                    onProgress?.invoke(progress)
                    uploaded += read
                    write(buffer, 0, read)
                    read = it.read(buffer)
                }
            }
        }
    }
}
