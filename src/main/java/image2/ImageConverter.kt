/*
 * Turns an AnalysisImage's YUV bytes into a rotated and resized FLOAT32 TensorImage. convert picks
 * a power-of-two downsampling step and, when the step is above zero, shrinks the bytes with
 * downsampleNv12. It then makes an ARGB bitmap with RenderScript's YUV-to-RGB intrinsic and
 * applies rotation and CropOrScaleOp through an ImageProcessor. The byte array, input allocation
 * and output bitmap are cached under the instance lock and rebuilt only when sizes change. release
 * destroys them, and the RenderScript objects are created lazily.
 */
package image2

import brasalor.LivenessSettings
import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicYuvToRGB
import android.util.Size
import image.CropOrScaleOp
import image.downsampleNv12
import imageops.Rotate90Op
import org.tensorflow.lite.DataType
import org.tensorflow.lite.support.image.ImageProcessor
import org.tensorflow.lite.support.image.TensorImage
import kotlin.math.max

class ImageConverter(config: LivenessSettings, private val context: Context) {
    /**
     * In convert, R90 and R270 select Rotate90Op arguments -1 and -3, and R0 adds no rotation.
     */
    enum class Rotation(val degrees: Int) {
        R90(90),
        R0(0),
        R270(270)
    }

    private lateinit var renderScript: RenderScript
    private lateinit var scriptYuvToRgb: ScriptIntrinsicYuvToRGB

    /**
     * Once true, convert returns null instead of touching destroyed RenderScript objects.
     */
    private var released = false
    private var yuvBytes: ByteArray? = null
    private var yuvAllocation: Allocation? = null
    private var bitmapPair: Pair<Allocation, Bitmap>? = null

    fun convert(image: AnalysisImage, targetSize: Size, orientation: Rotation): TensorImage? {
        // The first call only creates the RenderScript context and intrinsic and returns null, so
        // no tensor is produced for the first frame.
        if (!this::renderScript.isInitialized) {
            renderScript = RenderScript.create(context)
            scriptYuvToRgb = ScriptIntrinsicYuvToRGB.create(
                renderScript, Element.U8_4(renderScript)
            )
            return null
        }

        // The step starts at log2 of the largest power of two not above the source-to-target
        // ratio. It is halved while width is not divisible by 4<<step or height by 2<<step. For
        // example, 1280x720 to 224x224 gives ratio 5 and step 2; 1280%16 and 720%8 are 0, so the
        // result is 320x180.
        return try {
            // Determine roughly what area to downsample over
            val downsampleScale = Integer.numberOfTrailingZeros(
                Integer.highestOneBit(
                    (max(image.width(), image.height())) /
                            (max(targetSize.width, targetSize.height))
                )
            ).takeZeroTo31().let { maxScale ->
                generateSequence(maxScale) { if (it / 2 > 0) it / 2 else null }.find {
                    // Halving stops at 1, so step 0 is reached only through the ?: fallback, which
                    // also covers a ratio of 0.
                    image.width() % (1 shl (it + 2)) == 0 &&
                            image.height() % (1 shl (it + 1)) == 0
                }
            } ?: 0

            val downsampleDim = Size(
                image.width() shr downsampleScale, image.height() shr downsampleScale
            )

            // Start conversion
            val outputBitmapTyped = image.bytes().let {
                if (released) throw ConversionException()

                synchronized(this) {
                    // released is checked again inside the lock so a concurrent release cannot
                    // destroy allocations while they are being filled; ConversionException becomes
                    // a null result.
                    if (released) throw ConversionException()
                    var yuvAllocationSynced = yuvAllocation
                    // For 320x180 this is 86400 bytes.
                    val size = downsampleDim.width * downsampleDim.height * 3 / 2

                    if (yuvAllocationSynced == null ||
                        yuvAllocationSynced.type.x != size
                    ) {
                        // The allocation is recreated only when the byte count changes, and the
                        // old one is destroyed first.
                        yuvAllocationSynced?.destroy()
                        yuvAllocationSynced = Allocation.createSized(
                            renderScript, Element.U8(renderScript), size
                        )
                        yuvAllocation = yuvAllocationSynced
                    }

                    if (downsampleScale > 0) {
                        val downsampledBuffer = let {
                            val downsampleBufferSize =
                                downsampleDim.width * downsampleDim.height * 3 / 2

                            var pixelBufferSynced = yuvBytes
                            if (pixelBufferSynced == null ||
                                pixelBufferSynced.size != downsampleBufferSize
                            ) {
                                pixelBufferSynced = ByteArray(downsampleBufferSize)
                                yuvBytes = pixelBufferSynced
                            }

                            // Writes into the cached yuvBytes array, given the full-size
                            // dimensions and the step.
                            downsampleNv12(
                                image.bytes(),
                                pixelBufferSynced,
                                image.width(),
                                image.height(),
                                downsampleScale
                            )

                            pixelBufferSynced
                        }

                        yuvAllocationSynced.copyFrom(downsampledBuffer)
                    } else {
                        // With step 0, the frame bytes are copied unchanged into an allocation
                        // sized from the full dimensions.
                        yuvAllocationSynced.copyFrom(image.bytes())
                    }

                    var bitmapPairSynced = bitmapPair
                    // The allocation and bitmap are rebuilt together when the dimensions change.
                    if (bitmapPairSynced == null || bitmapPairSynced.second.width != downsampleDim.width ||
                        bitmapPairSynced.second.height != downsampleDim.height
                    ) {
                        bitmapPairSynced?.apply {
                            first.destroy()
                            second.recycle()
                        }

                        val newBitmap = Bitmap.createBitmap(
                            downsampleDim.width,
                            downsampleDim.height,
                            Bitmap.Config.ARGB_8888
                        )

                        bitmapPairSynced = Pair(
                            Allocation.createFromBitmap(renderScript, newBitmap), newBitmap
                        ).also { bitmapPair = it }
                    }

                    val (outputAlloc, outputBitmap) = bitmapPairSynced
                    // Locking the intrinsic keeps setInput and forEach paired.
                    synchronized(scriptYuvToRgb) {
                        scriptYuvToRgb.setInput(yuvAllocationSynced)
                        scriptYuvToRgb.forEach(outputAlloc)
                    }

                    // The cached Bitmap is the one returned, so the next call overwrites its
                    // pixels.
                    outputAlloc.copyTo(outputBitmap)
                    outputBitmap
                }
            }

            // Create the rotation and resize operations
            val processor = ImageProcessor.Builder().apply {
                when (orientation) {
                    Rotation.R270 -> add(Rotate90Op(-3))

                    Rotation.R90 -> add(Rotate90Op(-1))
                    Rotation.R0 -> Unit
                }

                // CropOrScaleOp receives the height before the width.
                add(CropOrScaleOp(targetSize.height, targetSize.width))
            }.build()

            // Copy the bitmap to a tensor image
            val outputBitmapBuffer = TensorImage(DataType.FLOAT32).apply {
                load(outputBitmapTyped)
            }

            // Run the operations
            processor.process(outputBitmapBuffer)
        } catch (e: ConversionException) {
            null
        }
    }

    fun release() {
        synchronized(this) {
            // Repeated calls do nothing. The isInitialized checks cover a release that comes
            // before the first convert.
            if (!released) {
                released = true

                yuvAllocation?.destroy()
                yuvAllocation = null

                bitmapPair?.apply {
                    first.destroy()
                    second.recycle()
                }
                bitmapPair = null

                if (this::scriptYuvToRgb.isInitialized) scriptYuvToRgb.destroy()
                if (this::renderScript.isInitialized) renderScript.destroy()
            }
        }
    }

    private fun Int.takeZeroTo31(): Int? {
        // Returns null outside 0..30, which includes the 32 that numberOfTrailingZeros returns
        // when the ratio is 0.
        return takeIf { it in 0..30 }
    }

    class ConversionException : Exception()
}
