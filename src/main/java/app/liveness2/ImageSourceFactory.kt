/*
 * Creates a new ImageConverter from the session's config and its view's context on each call.
 */
package app.liveness2

import image2.ImageConverter

private class ImageSourceFactory(
    private val session: BaseLivenessSession
) : () -> ImageConverter {
    override fun invoke(): ImageConverter {
        return ImageConverter(
            session.config,
            session.livenessView.context
        )
    }
}
