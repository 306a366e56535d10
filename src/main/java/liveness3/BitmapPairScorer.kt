/*
 * Scores a pair of bitmaps in one interpreter run. Both are converted to float RGB tensors and
 * stacked as a batch of two. The one output float is the score, and a missing interpreter or a
 * failed run gives 0.
 */
package liveness3

import android.graphics.Bitmap

import java.util.concurrent.TimeUnit

class BitmapPairScorer : InterpreterModel<Pair<Bitmap, Bitmap>, Float>() {
  override fun getModelFileName() = "steve_0006.tflite"

  private val converter = FloatTensorConverter()
  /**
   * This one-element buffer is reused by every call on the instance.
   */
  private val output = floatArrayOf(0f)

  override fun infer(data: Pair<Bitmap, Bitmap>): Float {
    val tfLite = interpreterFuture.get(5, TimeUnit.SECONDS) ?: return 0f

    // The batch is sized from the first bitmap. Each slot is then replaced by the converter's
    // whole array, so the second bitmap's size is not checked here.
    val input = Array(2) { Array(data.first.height) { Array(data.first.width) { FloatArray(3) } } }
    input[0] = converter.toFloatTensor(data.first)[0]
    input[1] = converter.toFloatTensor(data.second)[0]

    var score = 0f
    try {
      tfLite.run(input, output)
      score = output[0]
    } catch (e: Exception) {
      // A failed run leaves the score at 0
    }

    return score
  }
}
