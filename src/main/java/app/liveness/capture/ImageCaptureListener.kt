package app.liveness.capture

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import image2.FrameReceiver

/**
 * An analyzer that hands the [android.media.Image] of each frame to a [FrameReceiver].
 */
internal class ImageCaptureListener(

    /** The receiver of the captured images. */
    private val imageCapture: FrameReceiver

) : ImageAnalysis.Analyzer {

    /**
     * processImage must be done with the Image before it returns, because the proxy is closed
     * right after.
     */
    override fun analyze(image: ImageProxy) {
        image.image?.let { imageCapture.processImage(it) }
        // Close the ImageProxy so that the next frame can be delivered.
        image.close()
    }
}
