/*
 * Groups the text, position and backdrop settings for a centre hint into one mutable value, with
 * colours and the text style defaulting to LivenessResources ids.
 */
package brasalor

import res.LivenessResources

/**
 * Font, font style, size, vertical position and alpha default to null and stay without a value.
 * textStyle always starts from a LivenessResources style id.
 */
data class CenterHintCustomization @JvmOverloads constructor(
    var textFont: Int? = null,
    var textFontStyle: Int? = null,
    var textColor: ColorValue = ColorValue.ColorRes(LivenessResources.ColorIds.centerHintText),
    var textSize: Int? = null,

    var verticalPosition:Int? = null,

    var textStyle: Int = LivenessResources.StyleIds.centerHintText,

    var backgroundColor: ColorValue = ColorValue.ColorRes(LivenessResources.ColorIds.centerHintBackground),
    var backgroundOpacity: Int = 56,
    var backgroundCornerRadius: Int = 14,
    var textAlpha: Int? = null,
)
