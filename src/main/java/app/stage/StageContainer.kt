/*
 * Groups the three stages read from JSON: start, reset and gesture.
 */
package app.stage

import com.google.gson.annotations.SerializedName

data class StageContainer(
    @SerializedName("start") val start: Stage,
    @SerializedName("reset") val reset: Stage,
    @SerializedName("gesture") val gesture: Stage
)
