/*
 * Finishes a recording session by waiting for its pending result and reporting either an error or
 * the recorded media to the view.
 */
package app.liveness2

import com.calnevia.live.exceptions.PureLiveException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import res.LivenessResources

private suspend fun BaseLivenessSession.finishRecording() {
    // The processing message is shown on the main thread and only when a pending result exists to
    // wait for.
    withContext(Dispatchers.Main) {
        if (pendingResult != null) {
            view.onItemSelected(
                LivenessResources.MessageResIds.PROCESSING,
                null
            )
        }
    }

    val result = pendingResult?.await()
    if(result != null && result.isFailure){
        val error = result.exceptionOrNull()
        val e = (error as? PureLiveException)
        view.onResult(
            // 30 is used when the failure carries no error code of its own
            errorCode = e?.errorCode ?: 30,
            errorMessage = error?.message

        )
    }else{
        // Reached on success and also when pendingResult is null, so both cases report code -1
        // with mediaList.
        view.onResult(
        errorCode = -1,
        mediaList = mediaList
        )
    }
}
