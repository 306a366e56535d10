/*
 * Produces fixed-size face crops from bitmaps. alignFace pads the source into a square, warps it
 * so that three relative landmarks land on fixed template points, and downsizes the result to
 * 112x112. centerCrop scales a bitmap until it fills the target size and trims the overflow evenly
 * on both sides. Each method returns a new bitmap and leaves the input untouched.
 */
package face.align

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF

object FaceAligner {

    @JvmStatic
    fun alignFace(srcImage: Bitmap, facialLandmarks: Array<DoubleArray>): Bitmap {
        val srcWidth = srcImage.width
        val srcHeight = srcImage.height
        // The square's side is the larger dimension, so the whole source fits at the top-left of
        // the padded bitmap.
        val length = maxOf(srcWidth, srcHeight)
        val referenceFacialPoints = arrayOf(
            doubleArrayOf(38.2946, 51.6963),
            doubleArrayOf(73.5318, 51.5014),
            doubleArrayOf(56.0252, 71.7366)
        )
        val ratio = 112.0
        // Scale the reference points from the 112x112 template to the padded square size
        for (i in 0 until 3) {
            for (j in 0 until 2) {
                referenceFacialPoints[i][j] /= ratio
                referenceFacialPoints[i][j] *= length.toDouble()
            }
        }
        // Pixels outside the source stay transparent in the padded bitmap.
        val paddedBitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(paddedBitmap)
        canvas.drawBitmap(srcImage, 0f, 0f, null)
        val resBitmap = Bitmap.createBitmap(length, length, Bitmap.Config.ARGB_8888)
        val resultCanvas = Canvas(resBitmap)
        // Landmarks are relative coordinates, converted here to pixels
        val srcPoints = floatArrayOf(
            facialLandmarks[0][0].toFloat() * srcWidth, facialLandmarks[0][1].toFloat() * srcHeight,
            facialLandmarks[1][0].toFloat() * srcWidth, facialLandmarks[1][1].toFloat() * srcHeight,
            facialLandmarks[2][0].toFloat() * srcWidth, facialLandmarks[2][1].toFloat() * srcHeight
        )
        val dstPoints = floatArrayOf(
            referenceFacialPoints[0][0].toFloat(), referenceFacialPoints[0][1].toFloat(),
            referenceFacialPoints[1][0].toFloat(), referenceFacialPoints[1][1].toFloat(),
            referenceFacialPoints[2][0].toFloat(), referenceFacialPoints[2][1].toFloat()
        )
        val matrix = Matrix()
        // With three point pairs, setPolyToPoly yields an affine transform that maps each landmark
        // onto its template point.
        matrix.setPolyToPoly(srcPoints, 0, dstPoints, 0, 3)
        resultCanvas.drawBitmap(paddedBitmap, matrix, null)
        // Because the template was scaled by length/112, shrinking to 112 puts the landmarks back
        // on the original template coordinates. filter=false gives nearest-neighbour sampling.
        val finalBitmap = Bitmap.createScaledBitmap(resBitmap, 112, 112, false)
        // Only the intermediates are recycled; the caller owns srcImage and finalBitmap.
        paddedBitmap.recycle()
        resBitmap.recycle()
        return finalBitmap
    }

    @JvmStatic
    fun centerCrop(source: Bitmap, targetHeight: Int, targetWidth: Int): Bitmap {
        val sourceWidth = source.width
        val sourceHeight = source.height
        // Taking the larger ratio makes the scaled image cover both target dimensions. Example:
        // for a 200x100 source into 100x100, the scale is max(0.5, 1) = 1 and the rect runs from
        // -50 to 150, so 50 px are cut on each side.
        val scale = maxOf(targetWidth / sourceWidth.toFloat(), targetHeight / sourceHeight.toFloat())
        val scaledWidth = sourceWidth * scale
        val scaledHeight = sourceHeight * scale
        val rect = RectF(
            (targetWidth - scaledWidth) / 2,
            (targetHeight - scaledHeight) / 2,
            scaledWidth + (targetWidth - scaledWidth) / 2,
            scaledHeight + (targetHeight - scaledHeight) / 2
        )
        // Whatever part of the rect falls outside the canvas is clipped, which performs the crop.
        val result = Bitmap.createBitmap(targetWidth, targetHeight, source.config)
        val canvas = Canvas(result)
        canvas.drawBitmap(source, null, rect, null)
        return result
    }
}
