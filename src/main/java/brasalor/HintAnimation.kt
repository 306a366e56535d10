/*
 * Mutable hint animation settings: a gradient color with a nullable opacity, an icon size, and a
 * hide flag.
 */
package brasalor

import res.LivenessResources

data class HintAnimation @JvmOverloads constructor(
    var hintGradientColor: ColorValue = ColorValue.ColorRes(LivenessResources.ColorIds.frameAligned),
    var hintGradientOpacity: Int? = 100,
    var animationIconSize: Int = 80,
    var hideAnimation: Boolean = false,
)
