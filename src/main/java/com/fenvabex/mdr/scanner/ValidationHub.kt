package com.fenvabex.mdr.scanner

import app.tflite.DetectionResult
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.core.MatOfPoint as Contour
import org.opencv.core.MatOfDouble as MeanStdMat
import org.opencv.core.Rect as Rect2D
import org.opencv.core.Size as Size2D
import kotlin.math.pow

class ValidationHub {
    companion object Validator{
        /**
         * Function checks if a document is valid and meets the necessary criteria.
         *
         * @param mat: Image matrix of the document
         * @param detections: Class detections for the document
         * @param docType: Type of the document
         * @param ratio: Minimum ratio of the image width the MRZ should occupy
         * @param var_threshold: Minimum Variance value of the image. Prevent blurry and blank image
         * @return Return status code of the document
         * 0 : Valid document, OK
         *
         * 1 : MRZ missing, too small or insufficient
         *
         * 2 : Image is blurry
         */
        fun validateDocument(mat: Mat, detections: DetectionResult, docType: String, ratio: Float,
                             var_threshold: Int=5,): Int {
            if (detections.labels.contains("mrz")) {
                // Get the mrz bounding box
                val mrzIndex = detections.labels.indexOf("mrz")
                val mrzBox = detections.boxes[mrzIndex]

                // Crop the image to the mrz rows, across the full width minus the padding
                val paddingX = (mat.cols() * .02).toInt()
                val paddingY = ((mrzBox[3] - mrzBox[1]) * .05).toInt()
                val x = paddingX
                val y = (mrzBox[1].toInt() - paddingY).coerceAtLeast(0)
                val w = mat.cols() - 2 * paddingX - 1
                var h = 2 * paddingY + (mrzBox[3] - mrzBox[1]).toInt() - 1
                if (y + h > mat.rows()) {
                    h = mat.rows() - y
                }
                val mrzImage = Mat(mat, Rect2D(x + 1, y + 1, w - 1, h - 1))
                // Convert to grayscale
                var mrzGray = Mat()
                Imgproc.cvtColor(mrzImage.clone(), mrzGray, Imgproc.COLOR_BGR2GRAY)
                // Apply Gaussian blur to reduce noise and improve edge detection
                val gBlur = Mat()
                Imgproc.GaussianBlur(mrzGray, gBlur, Size2D(5.0, 5.0), 0.0)

                // Binarize with an inverted Otsu threshold
                val edges = Mat()
                Imgproc.threshold(gBlur, edges, 0.0, 255.0, Imgproc.THRESH_BINARY_INV + Imgproc.THRESH_OTSU)
                // Use morphological operations to fill gaps between characters and words
                val kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, Size2D((mrzGray.cols()/30).toDouble(), 1.0))
                val line = Mat()
                Imgproc.morphologyEx(edges, line, Imgproc.MORPH_CLOSE, kernel)
                val contours = ArrayList<Contour>()
                Imgproc.findContours(line, contours, Mat(), Imgproc.RETR_EXTERNAL, Imgproc.CHAIN_APPROX_SIMPLE)
                // Filter out bounding boxes that are too tall
                val filteredBoxes: MutableList<Contour> = mutableListOf()
                for (con in contours) {
                    val box = Imgproc.boundingRect(con)
                    val (bw, bh) = listOf(box.width, box.height)
                    if (bw / bh >= 2) {
                        filteredBoxes.add(con)
                    }
                }
                // Sort the filtered boxes by length, pick longest ones out
                val sortedBoxes = filteredBoxes.sortedWith(compareByDescending<Contour>{
                        Imgproc.boundingRect(it).width })
                // If doc type is passport, take the largest 2 bounding boxes, else 3
                val mrzCount = if (docType == "Passport") 2 else 3
                val mrzBoxes = ArrayList(sortedBoxes.take(mrzCount))
                // If boxes are less then passport (2) or other documents (3), return false (1: Fail)
                if (mrzBoxes.size < mrzCount) {
                    return 1
                }
                // If the width of the mrz boxes is less than the given ratio of the mrz image
                for (box in mrzBoxes) {
                    if (Imgproc.boundingRect(box).width.toDouble() / mrzGray.cols() < ratio) {
                        return 1
                    }
                }
                // Laplacian kernel for edge detection
                val result = Mat()
                Imgproc.Laplacian(mrzGray, result, CvType.CV_16S, 1)

                // Calculate mean and standard deviation of image intensities
                val meanMat = MeanStdMat()
                val stdDevMat = MeanStdMat()
                Core.meanStdDev(result, meanMat, stdDevMat)

                val variance = stdDevMat.get(0, 0)[0].pow(2.0)

                // Check if the image is blurry based on Variance
                return if (variance < var_threshold) { 2 } else { 0 }
            } else {
                // Documents without an MRZ are accepted only for these types
                return  when (docType) {
                    "ARE-New_front", "ARE-Old_front", "Visa" -> 0
                    else -> 1
                }
            }
        }
    }
}
