/*
 * Immutable frame visualization settings: an enabled flag, icons and a gradient color,
 * aligned-frame color by default.
 */
package brasalor

import res.LivenessResources

data class FrameVisualization @JvmOverloads constructor(
    val enabled: Boolean = true,
    val icons: Icons = Icons(),
    val gradientColor: ColorValue = ColorValue.ColorRes(LivenessResources.ColorIds.frameAligned),
)
