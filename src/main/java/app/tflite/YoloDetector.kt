/*
 * Runs a two-output YOLO-style TFLite model on a bitmap and passes the raw outputs to
 * NonMaxSuppression.suppress, which produces the returned DetectionResult. initialize()
 * memory-maps the asset, creates the interpreter and allocates one buffer per output tensor, sized
 * from the shapes the model reports. detect() normalizes the bitmap, fills those buffers in place
 * and passes their first batch along with the image size, class count and thresholds. initialize()
 * must complete before detect(), and every call reuses the same buffers.
 */
package app.tflite

import android.content.res.AssetManager
import android.graphics.Bitmap
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import kotlin.jvm.Throws
import kotlin.RuntimeException
import kotlin.Exception
import org.tensorflow.lite.DataType
import org.tensorflow.lite.Interpreter
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import org.tensorflow.lite.support.common.ops.CastOp
import org.tensorflow.lite.support.common.ops.NormalizeOp

// TFLite Detection Model

class YoloDetector(
    var modelName: String,
    var imgsz: Int,
    val numClasses: Int,
    val assetManager: AssetManager,
    var confThreshold: Float,
    var iouThreshold: Float,
    var numberThreads: Int,
) {

    private lateinit var interpreter: Interpreter
    private lateinit var inputTensor: TensorImage
    private lateinit var output0: Array<Array<FloatArray>>
    private lateinit var output1: Array<Array<Array<FloatArray>>>
    private lateinit var outputMap: Map<Int, Any>
    private var inferenceCount = 0
    private var lastTimeMillis = System.currentTimeMillis()

    private val imageProcessor: ImageProcessor = ImageProcessor.Builder()
        .add(NormalizeOp(0f, 255f)) // Normalize all pixels between 0 and 1
        .add(CastOp(DataType.FLOAT32))
        .build()

    /**
     * Maps only the asset's byte range, read-only. The finally block closes the stream and
     * descriptor after mapping, and the returned buffer stays usable afterwards.
     */
    private fun loadModelFile(assets: AssetManager, modelFilename: String): MappedByteBuffer {
        val fileDescriptor = assets.openFd(modelFilename)
        val inputStream = FileInputStream(fileDescriptor.fileDescriptor)
        try {
            val fileChannel = inputStream.channel
            val startOffset = fileDescriptor.startOffset
            val declaredLength = fileDescriptor.declaredLength
            return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
        } finally {
            inputStream.close()
            fileDescriptor.close()
        }
    }

    @Throws(IOException::class)
    fun initialize() {

        val modelBuffer = loadModelFile(assetManager, modelName)
        try {
            val options = Interpreter.Options()
            options.setNumThreads(numberThreads)
            // If the first construction throws, a second attempt runs with freshly built options
            // and the same thread count. A failure there reaches the outer catch and is rethrown
            // as RuntimeException.
            interpreter = try {
                Interpreter(modelBuffer, options)
            } catch (e: Exception) {
                val fallbackOptions = Interpreter.Options()
                fallbackOptions.setNumThreads(numberThreads)
                Interpreter(modelBuffer, fallbackOptions)
            }

            // Get output shapes
            val shape0 = interpreter.getOutputTensor(0).shape()
            val shape1 = interpreter.getOutputTensor(1).shape()

            // Allocate output buffers based on detected shapes
            output0 = Array(1) { Array(shape0[1]) { FloatArray(shape0[2]) } }

            // Output 0 is treated as rank 3 and output 1 as rank 4, both batch first. For example,
            // shape0 [1, 32, 8400] allocates one 32 by 8400 grid.
            output1 = Array(1) { Array(shape1[1]) { Array(shape1[2]) { FloatArray(shape1[3]) } } }

            // Setup output map for Multi-Output YOLO models
            outputMap = mapOf(0 to output0, 1 to output1)

        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }



    fun detect(bitmap: Bitmap, originalShape: IntArray): DetectionResult {
        inputTensor = TensorImage(DataType.FLOAT32)

        inputTensor.load(bitmap)

        // Pixels are only scaled by 1/255 and not resized, so the bitmap must already match the
        // model's input size. In this class, imgsz is used only as an argument to suppress.
        val finalInputTensor: ByteBuffer = imageProcessor.process(inputTensor).buffer

        // The output map's keys are output tensor indices 0 and 1, which tell the interpreter
        // which preallocated buffer to fill for each output.
        interpreter.runForMultipleInputsOutputs(arrayOf(finalInputTensor), outputMap)

        // Reset the inference counter and timestamp every 10 inferences
        inferenceCount++
        if (inferenceCount % 10 == 0) {
            inferenceCount = 0
            lastTimeMillis = System.currentTimeMillis()
        }

        return NonMaxSuppression.suppress(
            output0[0], output1[0],
            imgsz, originalShape, numClasses,
            confThreshold, iouThreshold
        )
    }



}
