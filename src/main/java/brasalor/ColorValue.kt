package brasalor

import android.content.Context
import android.graphics.Color
import androidx.core.graphics.ColorUtils

sealed class ColorValue {

    /**
     * A null alpha means 100 (opaque). Truncation is applied, so 50 gives 50 * 2.55 = 127.5,
     * stored as 127.
     */
    fun toColorInt(context: Context, alpha: Int? = null): Int {
        // Color.parseColor throws IllegalArgumentException on an unparseable hex string.
        val colorInt = when (this) {
            is ColorInt -> colorInt
            is ColorRes -> context.resources.getColor(this.colorRes)
            is ColorHex -> Color.parseColor(this.colorHex)
        }
        // alpha is a percentage (0..100), scaled to 0..255
        return ColorUtils.setAlphaComponent(colorInt, ((alpha ?: 100).toFloat() * 2.55f).toInt())
    }

    fun toColorHex(context: Context): String {
        // A ColorHex string is returned as given; other colors have alpha masked off, giving six
        // RGB digits.
        return if (this is ColorHex) colorHex else String.format("#%06X", (0xFFFFFF and this.toColorInt(context)))
    }

    /**
     * Color integer. Type: int
     *
     * Container for an integer color value.
     */
    data class ColorInt(
        val colorInt: Int,
    ) : ColorValue()

    /**
     * Android color resource. Type: int
     *
     * Container for an Android color resource ID.
     */
    data class ColorRes(
        val colorRes: Int,
    ) : ColorValue()

    /**
     * Hex color. Type: String
     *
     * Container for a hex color value.
     */
    data class ColorHex(
        val colorHex: String,
    ) : ColorValue()
}
