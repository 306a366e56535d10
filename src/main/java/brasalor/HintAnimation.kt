package brasalor

import res.Resources2

data class HintAnimation @JvmOverloads constructor(
    var hintGradientColor: ColorValue = ColorValue.ColorRes(Resources2.ColorIds.frameAligned),
    var hintGradientOpacity: Int? = 100,
    var animationIconSize: Int = 80,
    var hideAnimation: Boolean = false,
)
