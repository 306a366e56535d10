/*
 * Runs a multi-stage document scan on each camera frame inside a coroutine on the Default
 * dispatcher, reporting progress through uiCallback and the finished scan through resultCallback.
 * The frame is scaled to 1440x1440 and converted to a Mat. A segmentation model locates the
 * document, and its corners are mapped into view coordinates. Frame, position and stability checks
 * follow. The Mat then goes through alignDocument, orientation classification, document-type
 * classification, a field detector chosen by runModel, and DocumentScanValidator. The shared
 * lastTime field throttles the later stages, and each rejection past the first check restarts the
 * interval.
 */
package com.fenvabex.mdr.scanner

import android.graphics.Bitmap
import android.graphics.RectF
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageProxy
import geometry.BoxPoint
import geometry.Size2D
import imageutil.bitmapToMat
import imageutil.imageToBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import resources.ScanResultCodes.MessageCodes
import resources.ScanResultCodes.ResultCodes
import app.tflite.DetectionConstants
import app.tflite.DetectionResult
import app.tflite.ModelManager
import tflite.YOLOUtils

class DocumentScanner(private val tfLiteModelManager: ModelManager) {
    private val scope = CoroutineScope(Dispatchers.Default)

    // ── Timing ───────────────────────────────────────────────────────────────
    private var lastTime = 0L

    /**
     * Lets initTimestamp seed lastTime only once; handleClassified sets it back to true after
     * emitting a result, so the next initTimestamp call starts a fresh interval.
     */
    private var firstFrame = true

    @ExperimentalGetImage
    fun processImage(
        imageProxy: ImageProxy,
        imageWidth: Int,
        imageHeight: Int,
        maskRect: RectF,
        uiCallback: (messageCode: Int, resultCode: Int) -> Unit,
        resultCallback: (Bitmap, String, DetectionResult) -> Unit,
        debugCallback: (PolygonDrawable) -> Unit
    ) {
        scope.launch {
            // The non-null assertion throws inside the coroutine if the proxy carries no image.
            val mediaImage = imageProxy.image!!
            // Both sides are forced to 1440 whatever the camera's aspect ratio, so later
            // coordinate mapping must undo this stretch.
            val rawBitmap = Bitmap.createScaledBitmap(
                imageToBitmap(mediaImage), 1440, 1440, true
            )
            val mat = bitmapToMat(rawBitmap)

            Core.B2(mat, mat, 0)

            // ── Stage 1: Document segmentation ──────────────────────────────
            val detection = YOLOUtils.documentDetect(
                mat,
                tfLiteModelManager.documentSegmenter,
                416
            )
            val detectPolygon = detection.getPolygon()

            // Any polygon whose height field is not exactly 4.0 ends the frame with NO_DOCUMENT;
            // unlike the later rejections, this one leaves lastTime unchanged.
            if (detectPolygon.height != 4.0) {
                uiCallback(MessageCodes.NO_DOCUMENT, ResultCodes.NO_DOCUMENT)
                imageProxy.close()
                mat.release()
                return@launch
            }

            // ── Coordinate mapping ───────────────────────────────────────────
            val cornerBoxPoints = YOLOUtils.toBoxPoints(detection.getCorners())

            // Integer arithmetic; for example, if mat.E0() and mat.n() both return 1440 with
            // imageWidth 1080 and imageHeight 1920, scaledNewHeight is 1080 and offsetY is (1080 -
            // 1920) / 2 = -420.
            val scaledNewHeight = mat.E0() * imageWidth / mat.n()
            val offsetY = (scaledNewHeight - imageHeight) / 2
            val columnIds: IntArray = intArrayOf(imageWidth, scaledNewHeight)

            val scaledCorners = YOLOUtils.scaleBoxPoints(
                cornerBoxPoints, intArrayOf(mat.n(), mat.E0()), columnIds, offsetY
            )

            if (!YOLOUtils.isWithinFrame(scaledCorners)) {
                lastTime = System.currentTimeMillis()
                uiCallback(MessageCodes.OUTSIDE_FRAME, ResultCodes.ERROR)
                imageProxy.close()
                mat.release()
                return@launch
            }

            // A 0 result means well placed, 1 maps to TOO_FAR, and any other non-zero code maps to
            // NOT_ALIGNED; 0.3 is passed as the tolerance.
            val positionCode = YOLOUtils.checkPosition(scaledCorners, maskRect, 0.3)
            if (positionCode != 0) {
                lastTime = System.currentTimeMillis()
                uiCallback(
                    if (positionCode == 1) MessageCodes.TOO_FAR else MessageCodes.NOT_ALIGNED,
                    ResultCodes.ERROR
                )
                imageProxy.close()
                mat.release()
                return@launch
            }

            // Stability is judged on the unscaled model-space corners with a tolerance of 10.0,
            // not on scaledCorners.
            if (!YOLOUtils.isStable(cornerBoxPoints, 10.0)) {
                lastTime = System.currentTimeMillis()
                uiCallback(MessageCodes.UNSTABLE, ResultCodes.ERROR)
                imageProxy.close()
                mat.release()
                return@launch
            }

            // STABLE is reported before the throttle check, so the UI can show readiness even when
            // this frame goes no further.
            uiCallback(MessageCodes.STABLE, ResultCodes.READY_TO_CLASSIFY)

            // Throttle alignment to at most once per configured interval.
            val elapsed = System.currentTimeMillis() - lastTime
            // With minIntervalMs of 1000, a rejection at time t sends every frame arriving before
            // t + 1000 out here, so alignment waits until the document has passed all checks for a
            // full interval.
            if (elapsed < ScanConfig.minIntervalMs) {
                imageProxy.close()
                mat.release()
                return@launch
            }

            alignAndClassify(mat, cornerBoxPoints, imageProxy, uiCallback, resultCallback)
            mat.release()
        }
    }

    // ── Stage 2: Align → classify orientation → handleClassified ─────────────
    private fun alignAndClassify(
        mat: Mat,
        cornerBoxPoints: Array<BoxPoint>,
        imageProxy: ImageProxy,
        onUIUpdate: (Int, Int) -> Unit,
        onResultReady: (Bitmap, String, DetectionResult) -> Unit
    ) {
        // alignDocument receives a clone, which alignAndClassify releases itself, while the caller
        // releases its own mat after this method returns.
        val source = mat.clone()
        val aligned = YOLOUtils.alignDocument(
            source, cornerBoxPoints, DetectionConstants.FRONT_IMG_SIZE
        )

        val orientProbs = YOLOUtils.classify(
            aligned, tfLiteModelManager.invertedClassifier, 320
        )
        // Only the label "inverted" triggers a further in-place pass on aligned before type
        // classification.
        val angleLabel = DetectionConstants.ORIENTATION_LABELS[YOLOUtils.argMax(orientProbs)]
        if (angleLabel == "inverted") Core.B2(aligned, aligned, 1)

        // ── Stage 3: Document-type classifier ───────────────────────────────────
        handleClassified(aligned, imageProxy, onUIUpdate, onResultReady)
        aligned.release()
        source.release()
    }

    // ── Stage 3: Classify doc type, run appropriate model, validate & emit ────
    private fun handleClassified(
        aligned: Mat,
        imageProxy: ImageProxy,
        onUIUpdate: (Int, Int) -> Unit,
        onResultReady: (Bitmap, String, DetectionResult) -> Unit
    ) {
        val typeProbs = YOLOUtils.classify(
            aligned, tfLiteModelManager.documentTypeClassifier, 416
        )
        // The highest class probability must reach 0.85; a best score of 0.84 is rejected as
        // NO_DOCUMENT even when the label is known.
        val confidence = YOLOUtils.maxScore(typeProbs)
        val label = DetectionConstants.DOCUMENT_LABELS[YOLOUtils.argMax(typeProbs)]

        // Only classify when the best class probability reaches the threshold.
        if (confidence < 0.85f) {
            lastTime = System.currentTimeMillis()
            onUIUpdate(MessageCodes.NO_DOCUMENT, ResultCodes.NO_DOCUMENT)
            imageProxy.close()
            return
        }

        // For passports runModel resizes aligned in place, so validation and the emitted bitmap
        // both see the resized Mat.
        val detectionResult = runModel(label, aligned)
        detectionResult.label = label

        // Passports skip the completeness check and go straight to hasDocument.
        if (!detectionResult.complete && label != "Passport") {
            lastTime = System.currentTimeMillis()
            onUIUpdate(MessageCodes.MRZ_NOT_FULL, ResultCodes.ERROR)
            imageProxy.close()
            return
        }

        if (!detectionResult.hasDocument()) {
            lastTime = System.currentTimeMillis()
            onUIUpdate(MessageCodes.NO_DETECTION, ResultCodes.ERROR)
            imageProxy.close()
            return
        }

        // Any non-zero code from the validator rejects the scan; 0.8f is passed as its threshold.
        if (DocumentScanValidator.validateDocument(aligned, detectionResult, label, 0.8f) != 0) {
            lastTime = System.currentTimeMillis()
            onUIUpdate(MessageCodes.UNDETECTED, ResultCodes.ERROR)
            imageProxy.close()
            return
        }

        // All validations passed — emit result
        val bmp = Bitmap.createBitmap(aligned.n(), aligned.E0(), Bitmap.Config.RGB_565)
        Utils.matToBitmap(aligned, bmp, false)
        onResultReady(bmp, label, detectionResult)
        // Re-arms initTimestamp so the next scan starts its throttle window afresh.
        firstFrame = true
    }

    // ── Model router ─────────────────────────────────────────────────────────
    // Passport        → passportCategoryDetector
    // Other documents → mrzDetector
    private fun runModel(label: String, mat: Mat): DetectionResult {
        // The label string must match "Passport" exactly; every other label, including unknown
        // ones, goes to the MRZ detector with FIELD_NAMES.
        return if (label == "Passport") {
            Imgproc.resize(
                mat, mat,
                Size2D(
                    DetectionConstants.BACK_IMG_SIZE[0].toDouble(),
                    DetectionConstants.PASSPORT_IMG_SIZE[1].toDouble()
                )
            )
            YOLOUtils.detect(mat, tfLiteModelManager.passportCategoryDetector, 640, DetectionConstants.PASSPORT_FIELD_NAMES)
        } else {
            YOLOUtils.detect(mat, tfLiteModelManager.mrzDetector, 640, DetectionConstants.FIELD_NAMES)
        }
    }

    /**
     * Repeated calls leave lastTime unchanged until a successful result sets firstFrame back to
     * true.
     */
    fun initTimestamp() {
        if (firstFrame) {
            lastTime = System.currentTimeMillis()
            firstFrame = false
        }
    }
}
