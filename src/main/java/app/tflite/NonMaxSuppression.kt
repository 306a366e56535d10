package app.tflite

/**
 * Decodes the raw output of a YOLO detection or segmentation model and drops overlapping boxes.
 */
object NonMaxSuppression {

    /**
     * output0 holds one column per candidate (rows: centre x, centre y, width, height, one score
     * per class, then mask coefficients); a candidate-per-row layout is accepted too. Boxes given
     * in model-input units or normalised to 0..1 are mapped to the original image, whose shape is
     * (height, width). Candidates under confThreshold are dropped; of two boxes of one class that
     * overlap by more than iouThreshold only the better scored one is kept.
     */
    fun suppress(
        output0: Array<FloatArray>,
        output1: Array<Array<FloatArray>>,
        imgsz: Int,
        originalShape: IntArray,
        numClasses: Int,
        confThreshold: Float,
        iouThreshold: Float
    ): DetectionResult {
        if (output0.isEmpty()) return DetectionResult(emptyList(), output1)
        // Features run down the rows when there are fewer rows than candidates.
        val featuresInRows = output0.size <= output0[0].size
        val numFeatures = if (featuresInRows) output0.size else output0[0].size
        val numCandidates = if (featuresInRows) output0[0].size else output0.size
        fun value(feature: Int, candidate: Int): Float =
            if (featuresInRows) output0[feature][candidate] else output0[candidate][feature]

        val numMask = maxOf(0, numFeatures - 4 - numClasses)
        val originalHeight = originalShape[0].toFloat()
        val originalWidth = if (originalShape.size > 1) originalShape[1].toFloat() else originalHeight

        // Exports that normalise boxes give coordinates no larger than about 1.
        var maxCoordinate = 0f
        for (i in 0 until numCandidates) {
            for (f in 0 until 4) maxCoordinate = maxOf(maxCoordinate, value(f, i))
        }
        val inputScale = if (maxCoordinate <= 2f) imgsz.toFloat() else 1f
        val scaleX = originalWidth / imgsz
        val scaleY = originalHeight / imgsz

        val candidates = ArrayList<Detection>()
        for (i in 0 until numCandidates) {
            var bestClass = -1
            var bestScore = 0f
            for (c in 0 until numClasses) {
                val score = value(4 + c, i)
                if (score > bestScore) {
                    bestScore = score
                    bestClass = c
                }
            }
            if (bestClass < 0 || bestScore < confThreshold) continue
            val cx = value(0, i) * inputScale
            val cy = value(1, i) * inputScale
            val w = value(2, i) * inputScale
            val h = value(3, i) * inputScale
            val coefficients = FloatArray(numMask) { value(4 + numClasses + it, i) }
            candidates.add(
                Detection(
                    ((cx - w / 2f) * scaleX).coerceIn(0f, originalWidth),
                    ((cy - h / 2f) * scaleY).coerceIn(0f, originalHeight),
                    ((cx + w / 2f) * scaleX).coerceIn(0f, originalWidth),
                    ((cy + h / 2f) * scaleY).coerceIn(0f, originalHeight),
                    bestClass,
                    bestScore,
                    coefficients
                )
            )
        }

        candidates.sortByDescending { it.score }
        val kept = ArrayList<Detection>()
        for (candidate in candidates) {
            val overlaps = kept.any { it.classId == candidate.classId && iou(it, candidate) > iouThreshold }
            if (!overlaps) kept.add(candidate)
        }
        return DetectionResult(kept, output1)
    }

    private fun iou(a: Detection, b: Detection): Float {
        val left = maxOf(a.left, b.left)
        val top = maxOf(a.top, b.top)
        val right = minOf(a.right, b.right)
        val bottom = minOf(a.bottom, b.bottom)
        val intersection = maxOf(0f, right - left) * maxOf(0f, bottom - top)
        val union = (a.right - a.left) * (a.bottom - a.top) + (b.right - b.left) * (b.bottom - b.top) - intersection
        return if (union <= 0f) 0f else intersection / union
    }
}
