package util.json

/**
 * Offsets into an image plane stored row after row.
 */
object GeometryUtils {

    /**
     * The offset of row rows + delta of a plane whose rows lie rowStride bytes apart from offset:
     * rowOffset(height, -1, stride, offset) is where the last row starts.
     */
    fun rowOffset(rows: Int, delta: Int, rowStride: Int, offset: Int): Int = (rows + delta) * rowStride + offset
}
