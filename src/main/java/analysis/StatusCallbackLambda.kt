/*
 * Delivers one stored status to its listener from inside a coroutine.
 */
package analysis

import app.upload.UploadRequest

internal class StatusCallbackLambda(val callback: UploadRequest.UploadListener, val status: UploadRequest.UploadStatus) {

    suspend fun run() {
        callback.onStatusChanged(status)
    }
}
