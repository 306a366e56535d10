package brasalor

import res.Resources2

/**
 * Nullable fields default to null, while textStyle, colors, opacity and corner radius are non-null
 * with defaults.
 */
data class CenterHintCustomization @JvmOverloads constructor(
    var textFont: Int? = null,
    var textFontStyle: Int? = null,
    var textColor: ColorValue = ColorValue.ColorRes(Resources2.ColorIds.centerHintText),
    var textSize: Int? = null,

    var verticalPosition:Int? = null,

    var textStyle: Int = Resources2.StyleIds.centerHintText,

    var backgroundColor: ColorValue = ColorValue.ColorRes(Resources2.ColorIds.centerHintBackground),
    var backgroundOpacity: Int = 56,
    var backgroundCornerRadius: Int = 14,
    var textAlpha: Int? = null,
)
