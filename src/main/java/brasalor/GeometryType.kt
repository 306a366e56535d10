/*
 * Closed set of frame shapes, each fixing a ratio; rectangle and square also pass their corner
 * radius as radius.
 */
package brasalor

sealed class GeometryType @JvmOverloads constructor(val ratio: Float, val radius: Int = 0) {
    object Oval : GeometryType(1.6f)
    object Circle2 : GeometryType(1.1f)
    data class Rectangle(val cornersRadius: Int) : GeometryType(1.6f, cornersRadius)
    data class Square(val cornersRadius: Int) : GeometryType(1f, cornersRadius)
}
