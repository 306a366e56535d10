package zs

import com.calnevia.live.core.StatusListener
import com.calnevia.live.exceptions.PureLiveException
import java.util.concurrent.BlockingQueue

/**
 * Hands the outcome of one event upload to the waiting sender thread: true when it was uploaded.
 */
class UploadCallback(private val queue: BlockingQueue<Boolean>) : StatusListener<Unit> {
    override fun onSuccess(result: Unit) {
        queue.put(true)
    }

    override fun onError(error: PureLiveException) {
        queue.put(false)
    }
}
