package app.tflite

/**
 * One object found by a YoloDetector: its box in the original image's pixels (left, top, right,
 * bottom), the index of its class, the class score and, for segmentation models, the mask
 * coefficients that weight the prototype masks.
 */
class Detection(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float,
    val classId: Int,
    val score: Float,
    val maskCoefficients: FloatArray
)

/**
 * What YoloDetector.detect returns: the detections left after non-max suppression, best score
 * first, and the model's prototype masks (empty when the model has none). With the class names
 * the model was run with (DetectionConstants), each detection also has its label.
 */
class DetectionResult(
    val detections: List<Detection>,
    val protos: Array<Array<FloatArray>>,
    val names: Array<String?> = emptyArray()
) {
    /** Each detection's class name, in the order of detections. */
    val labels: List<String?>
        get() = detections.map { names.getOrNull(it.classId) }

    /** Each detection's box (left, top, right, bottom), in the order of detections. */
    val boxes: List<FloatArray>
        get() = detections.map { floatArrayOf(it.left, it.top, it.right, it.bottom) }
}
