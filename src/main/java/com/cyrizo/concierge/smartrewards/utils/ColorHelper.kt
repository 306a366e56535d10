package com.cyrizo.concierge.smartrewards.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.cyrizo.commons.library.logging.Logger

/**
 * Helper class crated to handle converting Colors from String format to a GradientDrawable
 */
internal object ColorHelper {

    /**
     * Generates gradient drawables from a list of hex colored in [String] format.
     *
     * @param gradient [List] of [String] hex colors that represents the background gradient.
     *
     * @return [GradientDrawable]
     */
    fun generateGradientDrawable(gradient: List<String>): GradientDrawable {

        // Throw exception if no color is passed from the UI.
        require(gradient.isNotEmpty()) { "Number of colors must be greater than 1." }

        // Convert the list of Color Hex into a list of Int Colors to be passed to the GradientDrawable
        val processedArray = IntArray(gradient.size)

        // Convert each Hex value to a color int; invalid values stay 0
        for (i in gradient.indices) {
            // A failed parse leaves 0 (transparent black) in that slot, so the gradient keeps one
            // stop per input. For example, ["#FF0000", "oops"] becomes [0xFFFF0000, 0], a fade
            // from red to transparent.
            try {
                processedArray[i] = Color.parseColor(gradient[i])
            } catch (e: IllegalArgumentException) {
                Logger.e("generateGradientDrawable : Invalid Color, please provide in valid hex format (eg: #000000)")
            }

        }

        // Initialize GradientDrawable with all colors of the linear gradient
        return GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,  // change orientation here
                processedArray
        )
    }

    /**
     * Provides the default background color.
     *
     * @return [Color.WHITE]
     */
    fun defaultBackgroundColor(): Int = Color.WHITE
}
