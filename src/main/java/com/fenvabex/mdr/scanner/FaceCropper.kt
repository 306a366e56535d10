/*
 * Finds a face on a document bitmap and crops a box around it, delivering the crop or null to a
 * callback on the main thread. cropFaceAsync copies the input to RGB_565, which
 * android.media.FaceDetector requires, and queues work on a single-thread executor, so crops run
 * one at a time. The worker first trims the bitmap to even dimensions, then detects at most one
 * face and writes the result into the shared croppedFace field. It posts that value to the main
 * looper.
 */
package com.fenvabex.mdr.scanner

import android.graphics.Bitmap
import android.graphics.PointF
import android.media.FaceDetector
import android.os.Handler
import android.os.Looper
import app.imageutil.DocLogger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FaceCropper {
    interface FaceCropCallback {
        fun onFaceCropped(bitmap: Bitmap?)
    }

    private var croppedFace: Bitmap? = null

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun cropFaceAsync(documentBitmap: Bitmap, faceCropCallback: FaceCropCallback) {
        // The copy is made on the caller's thread, so the worker gets its own RGB_565 bitmap.
        val copied = documentBitmap.copy(Bitmap.Config.RGB_565, false)
        this.callback = faceCropCallback
        executor.execute { processDocument(copied, faceCropCallback) }
    }

    private var callback: FaceCropCallback? = null

    private fun processDocument(bitmap: Bitmap, callback: FaceCropCallback) {
        cropFace(bitmap)
        // croppedFace is read right after cropFace on the same worker thread, so the executor's
        // serialization keeps one job's result from mixing with another's.
        val result = croppedFace
        mainHandler.post { callback.onFaceCropped(result) }
    }

    private fun cropFace(bitmap: Bitmap) {
        val scaledBitmap = scaleToEven(bitmap)
        // The final argument caps detection at one face, matching the one-slot faces array.
        val detector = FaceDetector(scaledBitmap.width, scaledBitmap.height, 1)
        val faces = arrayOfNulls<FaceDetector.Face>(1)
        detector.findFaces(scaledBitmap, faces)

        val face = faces[0]
        if (face != null) {
            val eyesDistance = face.eyesDistance().toDouble()
            // The face box is four eye distances wide and tall enough to keep a 3:4
            // width-to-height ratio: eyes 50 px apart give faceLength 200, width 200, height about
            // 266, left at midX - 100 and top at midY - 121.
            val faceLength = (eyesDistance / 0.25).toFloat()
            val midPoint = PointF()
            face.getMidPoint(midPoint)

            val leftF = (midPoint.x - faceLength / 2).toInt().coerceAtLeast(0).toFloat()
            val topF = (midPoint.y - ((0.60 * faceLength).toInt() + 1)).toInt().coerceAtLeast(0).toFloat()
            var imageHeight = (faceLength / 0.75).toFloat()
            var imageWidth = faceLength

            // On overflow the size is first set to the full bitmap extent, and the lines below cut
            // it back to the remaining space: with width 1000 and left 900, width becomes 1000 -
            // (1900 - 1000) = 100, ending at the right edge.
            if (leftF + imageWidth > scaledBitmap.width) imageWidth = scaledBitmap.width.toFloat()
            if (topF + imageHeight > scaledBitmap.height) imageHeight = scaledBitmap.height.toFloat()

            var height = imageHeight
            if (topF + height > scaledBitmap.height) height -= (topF + height) - scaledBitmap.height
            var width = imageWidth
            if (leftF + width > scaledBitmap.width) width -= (leftF + width) - scaledBitmap.width

            try {
                croppedFace = Bitmap.createBitmap(
                    scaledBitmap,
                    leftF.toInt(), topF.toInt(), width.toInt(), height.toInt()
                )
            } catch (e: IllegalArgumentException) {
                // A rejected crop rectangle is logged and does not reach the callback as an
                // exception.
                e.printStackTrace()
                DocLogger.forceDebug("cropFace-> ${e.message}")
            }
        } else {
            croppedFace = null
            DocLogger.forceDebug("cropFace-> no face detected from document")
        }
    }

    private fun scaleToEven(bitmap: Bitmap): Bitmap {
        val h = bitmap.height
        val w = bitmap.width
        // FaceDetector needs an even width, so one pixel is dropped from odd sides: 1001x701
        // becomes 1000x700.
        val scaledW = if (w % 2 == 1) w - 1 else w
        val scaledH = if (h % 2 == 1) h - 1 else h
        return Bitmap.createScaledBitmap(bitmap, scaledW, scaledH, true)
    }
}
