/*
 * Converts a bitmap into a [1][height][width][3] float array of red, green and blue, read pixel by
 * pixel. Alpha is dropped.
 */
package liveness3

import android.graphics.Bitmap
import android.graphics.Color

class FloatTensorConverter {
  fun toFloatTensor(bitmap: Bitmap): Array<Array<Array<FloatArray>>> {
    val width = bitmap.width
    val height = bitmap.height
    val inputBuffer = Array(1) { Array(height) { Array(width) { FloatArray(3) } } }

    for (y in 0 until height) {
      for (x in 0 until width) {
        val pixelValue = bitmap.getPixel(x, y)

        // Values stay in 0..255 with no normalization, so a pure red pixel becomes [255, 0, 0].
        inputBuffer[0][y][x][0] = Color.red(pixelValue).toFloat()
        inputBuffer[0][y][x][1] = Color.green(pixelValue).toFloat()
        inputBuffer[0][y][x][2] = Color.blue(pixelValue).toFloat()
      }
    }
    return inputBuffer
  }
}
