/*
 * Holds a background colour, which defaults to a LivenessResources colour id, and an alpha that
 * defaults to 56.
 */
package brasalor

import res.LivenessResources

data class BackgroundCustomization @JvmOverloads constructor(
    var backgroundColor: ColorValue = ColorValue.ColorRes(LivenessResources.ColorIds.customizationBackground),
    var backgroundAlpha: Int = 56
)
