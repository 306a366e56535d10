package brasalor

import res.Resources2

data class BackgroundCustomization @JvmOverloads constructor(
    var backgroundColor: ColorValue = ColorValue.ColorRes(Resources2.ColorIds.customizationBackground),
    var backgroundAlpha: Int = 56
)
