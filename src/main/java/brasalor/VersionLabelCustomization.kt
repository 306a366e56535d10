package brasalor

import res.LivenessResources

/**
 * 版本信息
 *
 * @property textColor 文字颜色
 * @property textAlpha 文字透明度
 * @property textStyle 文字style资源ID
 * @property textFont 字体
 * @property textFontStyle 文字样式
 */
data class VersionLabelCustomization(
    var textFont: Int? = null,

    var textSize: Int? = null,

    var textFontStyle: Int? = null,

    var textColor: ColorValue = ColorValue.ColorRes(LivenessResources.ColorIds.versionLabelText),

    var textAlpha: Int? = null,

    val textStyle: Int = LivenessResources.StyleIds.versionLabelText,
)
