/*
 * Describes an icon as either an animation resource or a drawable, and each variant passes its
 * size and orientation up to the base class.
 */
package brasalor

import android.graphics.drawable.Drawable
import android.util.Size
import com.calnevia.live.customization.Orientation

sealed class Icon(val iconSize: Size, val iconOrientation: Orientation) {
    /**
     * JvmOverloads lets Java callers leave out the trailing orientation and size, which then
     * default to TOP and 24 by 24.
     */
    data class AnimatedIcon @JvmOverloads constructor(
        val animationRes: Int,
        val orientation: Orientation = Orientation.TOP,
        val size: Size = Size(24, 24)
    ) : Icon(size, orientation)

    data class DrawableIcon @JvmOverloads constructor(
        val icon: Drawable,
        val shadow: Int,
        val orientation: Orientation = Orientation.TOP,
        val size: Size = Size(24, 24)
    ) : Icon(size, orientation)
}
