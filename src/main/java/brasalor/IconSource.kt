/*
 * Holds an icon's source as either a bitmap object or a drawable resource integer.
 */
package brasalor

sealed class IconSource {
    data class Bitmap(val bitmap: android.graphics.Bitmap) : IconSource()
    data class Drawable(val resource: Int) : IconSource()
}
