/*
 * Wraps a TensorFlow Lite classification model stored as an app asset. initialize() memory-maps
 * the model, builds an interpreter with the given thread count and sizes a one-row output buffer
 * from the model's output shape. classify() then scales a bitmap's pixels to float32, runs the
 * interpreter and returns the scores. initialize() must complete before classify(), because both
 * the interpreter and the output buffer are lateinit.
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

// TFLite Classification Model

class ClassifierModel(
    var modelName: String,
    val assetManager: AssetManager,
    var numberThreads: Int
) {
    private val logTag= "TFLiteClassModel"

    private lateinit var interpreter: Interpreter
    private lateinit var inputTensor: TensorImage
    private lateinit var output: Array<FloatArray>

    /**
     * NormalizeOp(0, 255) computes (x - 0) / 255, so a channel value of 255 becomes 1.0 and 51
     * becomes 0.2.
     */
    private val imageProcessor: ImageProcessor = ImageProcessor.Builder()
        .add(NormalizeOp(0f, 255f)) // Normalize all pixels between 0 and 1
        .add(CastOp(DataType.FLOAT32))
        .build()

    /**
     * Maps only the asset's byte range (startOffset, declaredLength) read-only. The use blocks
     * close the stream and descriptor after mapping, and the mapped buffer stays valid once its
     * channel is closed.
     */
    private fun loadModelFile(assets: AssetManager, modelFilename: String): MappedByteBuffer {
        return assets.openFd(modelFilename).use { fileDescriptor ->
            FileInputStream(fileDescriptor.fileDescriptor).use { inputStream ->
                val fileChannel = inputStream.channel
                val startOffset = fileDescriptor.startOffset
                val declaredLength = fileDescriptor.declaredLength
                fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength)
            }
        }
    }

    @Throws(IOException::class)
    fun initialize() {

        // An IOException from opening the asset propagates directly because this call sits before
        // the try; failures while building the interpreter are wrapped in RuntimeException below.
        val modelBuffer = loadModelFile(assetManager, modelName)
        try {
            val options = Interpreter.Options()
            options.setNumThreads(numberThreads)
            interpreter = Interpreter(modelBuffer, options)

            // Expects an output shape of [1, N]; for example, a shape of [1, 16] gives one row of
            // 16 floats.
            val outputShape = interpreter.getOutputTensor(0).shape()
            output = Array(1) {
                FloatArray(
                    outputShape[1]
                )
            }

        } catch (e: Exception) {
            e.message
            throw RuntimeException(e)
        }
    }

    fun classify(bitmap: Bitmap): FloatArray {
        inputTensor = TensorImage(DataType.FLOAT32)


        // The pipeline has no resize step, so the bitmap must already match the model's input
        // dimensions.
        inputTensor.load(bitmap)

        val finalInputTensor: ByteBuffer = imageProcessor.process(inputTensor).buffer

        interpreter.run(finalInputTensor, output)

        // Returns the shared output row itself, so the next classify call overwrites these scores.
        return output[0]
    }

}
