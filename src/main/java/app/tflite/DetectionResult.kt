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
 * first, and the model's prototype masks (empty when the model has none).
 */
class DetectionResult(
    val detections: List<Detection>,
    val protos: Array<Array<FloatArray>>
)
