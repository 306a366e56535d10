/*
 * Turns each (from, percentage) progress report for one media into an UploadingMedia status
 * carrying that media, its index and the list size.
 */
package analysis

import app.upload.UploadRequest
import com.calnevia.live.core.model.PureLiveAbstractMedia

internal class ProgressLambda(val callback: (UploadRequest.UploadStatus) -> Unit, private val media: PureLiveAbstractMedia, val mediaIndex: Int, val mediaList: List<PureLiveAbstractMedia>): (Int, Int) -> Unit {

    override fun invoke(from: Int, percentage: Int) {
        callback.invoke(UploadRequest.UploadStatus.UploadingMedia(media, mediaIndex, mediaList.size, from, percentage))
    }
}
