/*
 * Scores one bitmap with a TensorFlow Lite model. It waits for the interpreter, fits the image to
 * the model's input height and width, converts it to a byte tensor and returns the first of four
 * output floats.
 */
package liveness3

import android.graphics.Bitmap

import face.align.FaceAligner

import java.nio.FloatBuffer
import java.util.concurrent.TimeUnit

class AlitaScorer : InterpreterModel<Bitmap?, Float>() {
  override fun getModelFileName() = "alita_4t3_android_v11.tflite"

  private val converter = ByteTensorConverter()

  override fun infer(data: Bitmap?): Float {
    // Returns 1 when loading failed, and also for a null bitmap at the next lines. A load still
    // pending after 5 seconds makes get throw TimeoutException, which is not caught here.
    val tfLite = interpreterFuture.get(5, TimeUnit.SECONDS) ?: return 1f
    // The input shape is read as [batch, height, width, channels], so index 2 is the width and
    // index 1 is the height.
    val modelInputWidth = tfLite.getInputTensor(0).shape()[2]
    val modelInputHeight = tfLite.getInputTensor(0).shape()[1]
    var image = data ?: return 1f
    val modelOutput = FloatBuffer.allocate(4)

    // Images larger than the model input are center-cropped; others are scaled to the model input size.
    if (image.height > modelInputHeight || image.width > modelInputWidth) {
      // For example, a 300x200 bitmap with a 224x224 input takes this branch, because its width
      // exceeds 224.
      image = FaceAligner.centerCrop(image, modelInputHeight, modelInputWidth)
    } else {
      // Passing false turns off bilinear filtering when scaling.
      image = Bitmap.createScaledBitmap(image, modelInputWidth, modelInputHeight, false)
    }
    tfLite.run(converter.toByteTensor(image), modelOutput)
    return modelOutput[0]
  }
}
