/*
 * Runs a multi-output detection model and returns its outputs by display name. The rule map loads
 * in the background alongside the interpreter. infer waits for both, resizes the image if needed,
 * and fills one output array per rule. Each array is turned into a value through its rule. Any
 * exception or missing result gives an empty map.
 */
package liveness3

import android.content.Context
import android.graphics.Bitmap
import android.util.Size

import app.podium2.PodiumRules
import app.stage.Output

import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.image.ops.ResizeOp

class PodiumDetector(private val context: Context) : InterpreterModel<TensorImage, Map<String, Output>>() {
  override fun getModelFileName() = "podium.tflite"

  private val outputInfoFuture = Executors.newSingleThreadExecutor().let { executor ->
    executor.submit(Callable {
      PodiumRules.loadRuleMap(context)
    }).also { executor.shutdown() }
  }

  @Volatile
  private var inputSize: Size = Size(240, 320)

  override fun onInterpreterLoaded(interpreter: Interpreter) {
    super.onInterpreterLoaded(interpreter)
    val shape = interpreter.getInputTensor(0).shape()
    // For example, a shape of [1, 320, 240, 3] becomes Size(240, 320).
    inputSize = Size(shape[2], shape[1])
  }

  override fun infer(data: TensorImage): Map<String, Output> {
    // runCatching swallows exceptions, including timeouts from get, and falls through to the empty
    // map at the end. The returns inside the block exit infer directly.
    runCatching {
      val outputInfo = outputInfoFuture.get(5, TimeUnit.SECONDS) ?: return emptyMap()
      val interpreter = interpreterFuture.get(5, TimeUnit.SECONDS) ?: return emptyMap()
      val shape = interpreter.getInputTensor(0).shape()
      val size = Size(shape[2], shape[1])
      inputSize = size

      val output = LinkedHashMap<Int, Any>()
      // Arrays are keyed by each rule's index, so two rules sharing an index share the later
      // rule's array.
      outputInfo.forEach { output[it.value.index] = it.value.createOutputArray() }
      // Both height and width are compared against the model's input size.
      val input =
        if (data.height != size.height || data.width != size.width) {
          // Resize a copy of the image to the model's input size
          val dataType = data.dataType
          // The resize works on a copy made with the image's own data type.
          val copy = TensorImage.createFrom(data, dataType)
          val imageProcessor =
            ImageProcessor.Builder()
              .add(ResizeOp(size.height, size.width, ResizeOp.ResizeMethod.BILINEAR))
              .build()
          val processedImage = imageProcessor.process(copy)
          processedImage
        } else {
          // Already at the model's input size
          data
        }

      interpreter.runForMultipleInputsOutputs(arrayOf(input.tensorBuffer.buffer), output)
      return outputInfo.entries
        .mapNotNull { (displayName, detectorOutput) ->
          val tensorValue = output[detectorOutput.index]!!.run {
            detectorOutput.toTensorValue(this)
          }
          // Rules whose value comes back null are dropped, so the map can have fewer entries than
          // there are rules.
          tensorValue?.let { displayName to it }
        }
        .toMap()
    }
    return emptyMap()
  }

  fun detectBitmap(data: Bitmap): Map<String, Output> {
    val imageProcessor =
      ImageProcessor.Builder()
        .add(ResizeOp(inputSize.height, inputSize.width, ResizeOp.ResizeMethod.BILINEAR))
        .build()
    // The image is loaded as FLOAT32 and resized to the last known input size. infer resizes it
    // again only if the model's current shape differs.
    val processedImage = imageProcessor.process(TensorImage(DataType.FLOAT32).apply { load(data) })
    return infer(processedImage)
  }
}
