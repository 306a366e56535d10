/*
 * Converts a bitmap into a [1][height][width][3] byte array of red, green and blue, read pixel by
 * pixel. Alpha is dropped.
 */
package liveness3

import android.graphics.Bitmap
import android.graphics.Color

class ByteTensorConverter {
  fun toByteTensor(bitmap: Bitmap): Array<Array<Array<ByteArray>>> {
    val width = bitmap.width
    val height = bitmap.height
    val inputBuffer = Array(1) { Array(height) { Array(width) { ByteArray(3) } } }

    for (y in 0 until height) {
      for (x in 0 until width) {
        val pixelValue = bitmap.getPixel(x, y)
        // toByte keeps the low 8 bits, so a channel value of 200 is stored as the signed byte -56
        // with the same bit pattern.
        inputBuffer[0][y][x][0] = Color.red(pixelValue).toByte()
        inputBuffer[0][y][x][1] = Color.green(pixelValue).toByte()
        inputBuffer[0][y][x][2] = Color.blue(pixelValue).toByte()
      }
    }
    return inputBuffer
  }
}
