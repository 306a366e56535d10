/*
 * Holds the look of an anti-scam message in one value: text, background, corner radius and flash
 * colour, with colours defaulting to LivenessResources ids.
 */
package brasalor

import res.LivenessResources

data class AntiScamCustomization @JvmOverloads constructor(
    val textMessage: String? = null,
    var textFont: Int? = null,
    var textSize: Int? = null,
    var textColor: ColorValue = ColorValue.ColorRes(LivenessResources.ColorIds.antiScamText),
    var textAlpha: Int? = 100,
    var textStyle: Int? = null,
    var backgroundColor: ColorValue = ColorValue.ColorRes(LivenessResources.ColorIds.antiScamBackground),
    var backgroundOpacity: Int = 100,

    var cornerRadius: Int = 20,
    var flashColor: ColorValue = ColorValue.ColorRes(LivenessResources.ColorIds.antiScamFlash)
)
