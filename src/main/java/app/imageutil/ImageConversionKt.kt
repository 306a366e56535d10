package app.imageutil

import android.graphics.Bitmap
import android.media.Image
import org.opencv.android.Utils
import org.opencv.core.Mat

/**
 * Converts a Bitmap to an OpenCV Mat.
 * The bitmap is first copied into a mutable ARGB_8888 bitmap.
 *
 * @return An OpenCV Mat object representing the same image data as this Bitmap
 */
fun Bitmap.bitmapToMat(): Mat {
    val mat = Mat()
    // Copying gives a mutable ARGB_8888 bitmap whatever the source config is, and leaves the
    // receiver unchanged.
    val bmp32 = this.copy(Bitmap.Config.ARGB_8888, true)
    Utils.bitmapToMat(bmp32, mat, false)
    return mat
}

/**
 * Converts an Android Image to a Bitmap.
 * The bitmap width includes the row padding of the first plane,
 * and the ARGB_8888 configuration is used.
 *
 * @return A Bitmap object representing the same image data as this Image
 */
fun Image.imageToBitmap(): Bitmap {
    val buffer = planes[0].buffer
    val pixelStride = planes[0].pixelStride
    val rowStride = planes[0].rowStride
    // With width 100, pixelStride 4 and rowStride 416, the padding is 16 bytes, so the bitmap is
    // 104 pixels wide.
    val rowPadding = rowStride - pixelStride * width
    val bitmap: Bitmap = Bitmap.createBitmap(
        width + rowPadding / pixelStride,
        height,
        Bitmap.Config.ARGB_8888
    )
    // The widened width makes each bitmap row span rowStride bytes, matching the buffer layout row
    // for row.
    bitmap.copyPixelsFromBuffer(buffer)
    return bitmap
}
