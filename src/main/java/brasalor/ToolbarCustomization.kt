package brasalor

import res.LivenessResources.ColorIds
import res.LivenessResources.IconIds
import res.LivenessResources.StyleIds

/**
 * A class for controlling the visual properties of the toolbar.
 */
data class ToolbarCustomization @JvmOverloads constructor(

    /**
     * Integer ID for a Resource-located custom icon image.
     */
    var closeButtonIcon: Int? = IconIds.toolbarCloseIcon,

    /**
     * Color value for close button.
     */
    var closeButtonColor: ColorValue = ColorValue.ColorRes(ColorIds.toolbarCloseButtonColor),

    /**
     * String value for the label that appears in the Toolbar.
     *
     * Defaulted to "Liveness".
     */
    var titleText: String? = "Liveness",

    /**
     * Integer ID for the title font.
     *
     * Not defaulted.
     */
    var titleFont: Int? = null,

    /**
     * Integer value for the title font size.
     *
     * Not defaulted.
     */
    var titleSize: Int? = null,

    /**
     * Integer value for the title font style.
     *
     * Not defaulted.
     */
    var titleFontStyle: Int? = null,

    /**
     * Color value for title color.
     */
    var titleColor: ColorValue = ColorValue.ColorRes(ColorIds.toolbarTitleColor),

    /**
     * Integer value for title alpha.
     */
    var titleAlpha: Int? = null,

    /**
     * Boolean flag as to whether the title text should be centered in the Toolbar.
     */
    var isTitleCentered: Boolean = true,

    /**
     * Integer Resource ID for the style of the title.
     */
    var titleStyle: Int? = StyleIds.toolbarTitle,

    /**
     * Color value for background color.
     */
    var backgroundColor: ColorValue = ColorValue.ColorRes(ColorIds.toolbarBackground),

    /**
     * Integer value for background alpha.
     */
    var backgroundAlpha: Int = 0
)
