/*
 * Wraps the kinds of output values in a Parcelable sealed class, so each kind can travel through
 * Android bundles and intents, and Parcelize generates the parceling code for every subclass.
 */
package app.stage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class Output : Parcelable {
    @Parcelize
    data class FloatOutput(
        val data: Float
    ) : Output()

    @Parcelize
    data class IntOutput(
        val data: Int
    ) : Output()

    @Parcelize
    data class FacialLandmarks(
        val data: List<IntArray>
    ) : Output()

    @Parcelize
    data class BoundingBox(
        val x1: Int,
        val y1: Int,
        val x2: Int,
        val y2: Int
    ) : Output()
}
