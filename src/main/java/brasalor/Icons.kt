/*
 * Gathers the full set of named icons into one data class whose defaults are 24 by 24 animated
 * icons built from IconResIds, so callers can replace single entries with copy or named arguments.
 */
package brasalor

import brasalor.Icon.AnimatedIcon
import com.calnevia.live.customization.Orientation
import res.LivenessResources.IconResIds

/**
 * Only arrowDown, arrowLeft and arrowRight get a non-default orientation (BOTTOM, LEFT and RIGHT),
 * while every other entry, arrowUp included, falls back to TOP.
 */
data class Icons(
    val accessories: Icon = AnimatedIcon(IconResIds.accessories),
    val arrowDown: Icon = AnimatedIcon(IconResIds.arrowDown, Orientation.BOTTOM),
    val arrowLeft: Icon = AnimatedIcon(IconResIds.arrowLeft, Orientation.LEFT),
    val arrowRight: Icon = AnimatedIcon(IconResIds.arrowRight, Orientation.RIGHT),
    val arrowUp: Icon = AnimatedIcon(IconResIds.arrowUp),
    val closeEye: Icon = AnimatedIcon(IconResIds.closeEye),
    val fadeDown: Icon = AnimatedIcon(IconResIds.fadeDown),
    val fadeLeft: Icon = AnimatedIcon(IconResIds.fadeLeft),
    val fadeRight: Icon = AnimatedIcon(IconResIds.fadeRight),
    val fadeUp: Icon = AnimatedIcon(IconResIds.fadeUp),
    val fromSmile: Icon = AnimatedIcon(IconResIds.fromSmile),
    val lightOff: Icon = AnimatedIcon(IconResIds.lightOff),
    val lightOn: Icon = AnimatedIcon(IconResIds.lightOn),
    val openEye: Icon = AnimatedIcon(IconResIds.openEye),
    val openEyeWide: Icon = AnimatedIcon(IconResIds.openEyeWide),
    val toSmile: Icon = AnimatedIcon(IconResIds.toSmile),
    val zoomIn: Icon = AnimatedIcon(IconResIds.zoomIn),
    val zoomOut: Icon = AnimatedIcon(IconResIds.zoomOut),
)
