/*
 * Mutable face frame settings: shape, stroke width, not-aligned and aligned stroke colors, stroke
 * alpha, vertical position, padding, plus a separately held visualization block.
 */
package brasalor

import res.LivenessResources

data class FaceFrameCustomization @JvmOverloads constructor(
    var geometryType: GeometryType = GeometryType.Oval,
    var strokeWidth: Int = 5,
    var strokeFaceNotAlignedColor: ColorValue = ColorValue.ColorRes(LivenessResources.ColorIds.frameNotAligned),
    var strokeFaceAlignedColor: ColorValue = ColorValue.ColorRes(LivenessResources.ColorIds.frameAligned),
    var strokeAlpha: Int = 100,
    var verticalPosition: Int = 50,
    var strokePadding: Int = 5,
) {
    var frameVisualization: FrameVisualization = FrameVisualization()
}
