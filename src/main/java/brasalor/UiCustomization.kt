/*
 * Holds the screen's visual settings in one immutable value: six nested customization objects
 * created with their defaults, a status-bar flag that defaults to hidden, and three optional
 * settings that stay null unless supplied.
 */
package brasalor

/**
 * Every parameter has a default, so UiCustomization() alone is a complete configuration, and
 * copy() can change a single field.
 */
data class UiCustomization(
    val toolbarCustomization: ToolbarCustomization = ToolbarCustomization(),
    val centerHintCustomization: CenterHintCustomization = CenterHintCustomization(),
    val hintAnimation: HintAnimation = HintAnimation(),
    val faceFrameCustomization: FaceFrameCustomization = FaceFrameCustomization(),
    val versionLabelCustomization: VersionLabelCustomization = VersionLabelCustomization(),
    val backgroundCustomization: BackgroundCustomization = BackgroundCustomization(),

    // 隐藏掉状态栏
    val hideStatusBar: Boolean = true,

    val dialogStyle: Int? = null,
    val antiScamCustomization: AntiScamCustomization? = null,
    val logoCustomization: LogoCustomization? = null,
)
