/*
 * Sends the given image into the session's frame channel, suspending until the channel accepts it.
 */
package liveness2

import kotlinx.coroutines.CoroutineScope
import org.tensorflow.lite.support.image.l_2

internal class ImageSendLambda(
  private val session: LivenessSession,
  private val image: l_2,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    LivenessSession.getFrameChannel(session).send(image)
  }
}
