/*
 * Implements a TensorFlow Lite image operator that brings an RGB TensorImage to a fixed target
 * size and reloads the new bitmap into the same TensorImage. Images smaller than the target in
 * either dimension are center-cropped through FaceAligner, and all others are scaled. The reported
 * output size is always the target size, whatever the input.
 */
package image

import android.graphics.Bitmap
import android.graphics.PointF
import face.align.FaceAligner
import org.tensorflow.lite.support.image.ColorSpaceType
import org.tensorflow.lite.support.image.ImageOperator
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.common.internal.SupportPreconditions

internal class CropOrScaleOp(val targetHeight: Int, val targetWidth: Int) : ImageOperator {

    override fun apply(image: TensorImage): TensorImage {
        SupportPreconditions.checkArgument(image.colorSpaceType == ColorSpaceType.RGB, "Only RGB images are supported in ResizeOp, but not " + image.colorSpaceType.name)
        val height: Int = image.bitmap.height
        val width: Int = image.bitmap.width
        // Example with a 224×224 target: a 200×300 image has height below 224, so it is
        // center-cropped. A 640×480 image is scaled straight to 224×224 without keeping its aspect
        // ratio.
        val bitmap = if (height < targetHeight || width < targetWidth) FaceAligner.centerCrop(image.bitmap, targetHeight, targetWidth) else Bitmap.createScaledBitmap(image.bitmap, targetWidth, targetHeight, true)
        image.load(bitmap)
        return image
    }

    override fun inverseTransform(point: PointF, inputHeight: Int, inputWidth: Int): PointF {
        // Scales a point by input/target ratio, e.g. x=112 with input width 448 and target width
        // 224 gives 224.
        return PointF((point.x * inputWidth) / targetWidth, (point.y * inputHeight) / targetHeight)
    }

    override fun getOutputImageHeight(inputHeight: Int, inputWidth: Int): Int {
        return targetHeight
    }

    override fun getOutputImageWidth(inputHeight: Int, inputWidth: Int): Int {
        return targetWidth
    }
}
