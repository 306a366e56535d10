package brasalor

import res.Resources2

data class FrameVisualization @JvmOverloads constructor(
    val enabled: Boolean = true,
    val icons: Icons = Icons(),
    val gradientColor: ColorValue = ColorValue.ColorRes(Resources2.ColorIds.frameAligned),
)
