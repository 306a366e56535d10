/*
 * Describes one capture entry read by Gson, with an output name, a length and an insert policy
 * string, while TransformationsAdapter rather than Gson's default mapping decodes the
 * transformation list.
 */
package app.stage

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import app.podium.ScoreCombineMode
import com.calnevia.live.podium.entity.TransformationsAdapter

internal data class CaptureValue(
    @SerializedName("output") val output: String,
    @SerializedName("length") val length: Int,
    @SerializedName("insert_policy") val insert_policy: String,
    @JsonAdapter(TransformationsAdapter::class)
    @SerializedName("transformation") val transformation: List<ScoreCombineMode>
)
