/*
 * Holds two Gson-mapped callback lists, positive and negative, each deserialized by the same
 * custom callbacks adapter instead of Gson's default list handling.
 */
package app.stage

import app.podium.PodiumCallback
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.calnevia.live.podium.entity.PodiumCallbacksAdapter

data class StageActions(
    @SerializedName("positive") @JsonAdapter(PodiumCallbacksAdapter::class) val positive: List<PodiumCallback>,
    @SerializedName("negative") @JsonAdapter(PodiumCallbacksAdapter::class) val negative: List<PodiumCallback>
)
