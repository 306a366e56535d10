/*
 * Holds extension functions wrapping NativeLibWrapper routines that copy camera image planes and
 * NV12 byte arrays. Each one checks in Kotlin that buffers are direct and arrays are large enough
 * before calling native code, because the native side receives raw offsets and strides. A false
 * native return becomes a RuntimeException.
 */
package image

import android.graphics.Rect
import android.media.Image
import com.calnevia.live.core.NativeLibWrapper
import util.json.GeometryUtils
import java.nio.Buffer
import java.nio.ByteBuffer

internal fun Image.Plane.copyCroppedPlane(target: ByteArray, targetOffset: Int, targetRowStride: Int, scaleLevel: Int, crop: Rect) {
    if (!buffer.isDirect) throw IllegalArgumentException("Non-direct source buffer")
    // scaleLevel is a right shift, so each level halves both sides. Example: a 100×80 crop,
    // scaleLevel 1, stride 64 and offset 0 needs (40−1)*64+50 = 2546 bytes, because the last row
    // needs only its width.
    val minTargetSize = ((crop.height() shr scaleLevel) - 1) * targetRowStride + (crop.width() shr scaleLevel) + targetOffset
    if (target.size < minTargetSize) throw IllegalArgumentException("Invalid target array size")
    if (!NativeLibWrapper.extractPlaneCropped(buffer, rowStride, pixelStride, crop.left, crop.top, crop.right, crop.bottom, target, targetOffset, targetRowStride, scaleLevel)) throw RuntimeException("JNI error")
}

internal fun ByteBuffer.writeSwappedPairs(source: ByteArray, sourceOffset: Int, pairCount: Int) {
    // Each pair is two bytes, so pairCount pairs read pairCount*2 bytes starting at sourceOffset.
    if (source.size < sourceOffset + pairCount * 2) throw IllegalArgumentException("Invalid source array size")
    if (!isDirect) throw IllegalArgumentException("Non-direct target buffer")
    // Writing starts at the buffer's current position, and the position is advanced past the
    // written bytes afterwards.
    val pos = position()
    if (capacity() < pos + pairCount * 2) throw IllegalArgumentException("Invalid target buffer size")
    if (!NativeLibWrapper.putPairsSwapped(this, pos, source, sourceOffset, pairCount)) throw RuntimeException("JNI error")
    (this as Buffer).position(pos + pairCount * 2)
}

internal fun ByteArray.copyPlaneToImage(sourceOffset: Int, sourceRowStride: Int, sourcePixelStride: Int, target: Image.Plane, width: Int, height: Int) {
    // The source must reach the last pixel of the last row, which is one byte past that pixel's
    // offset.
    val minSourceSize = (width - 1) * sourcePixelStride + GeometryUtils.rowOffset(height, -1, sourceRowStride, sourceOffset) + 1
    if (size < minSourceSize) throw IllegalArgumentException("Invalid source array size")
    if (!target.buffer.isDirect) throw IllegalArgumentException("Non-direct target buffer")
    if (!NativeLibWrapper.copyPlane(this, sourceOffset, sourceRowStride, sourcePixelStride, target.buffer, target.rowStride, target.pixelStride, width, height)) throw RuntimeException("JNI error")
}

internal fun ByteArray.downsampleNv12(target: ByteArray, width: Int, height: Int, scaleLevel: Int) {
    val sourceSize = width * height
    // NV12 holds a full-size Y plane followed by interleaved UV at quarter size, so 1.5×
    // width*height. Example: 640×480 needs 460800 bytes, and at scaleLevel 1 the target needs
    // 320*240*3/2 = 115200.
    val minSourceSize = sourceSize * 3 / 2
    if (size < minSourceSize) throw IllegalArgumentException("Invalid source array size")
    val targetSize = (width shr scaleLevel) * (height shr scaleLevel)
    val minTargetSize = targetSize * 3 / 2
    if (target.size < minTargetSize) throw IllegalArgumentException("Invalid target array size")
    if (!NativeLibWrapper.sampleNV12(target, this, width, height, scaleLevel)) throw RuntimeException("JNI error")
}
