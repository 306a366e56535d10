/*
 * A JSON-mapped stage holding a union operation read through a custom adapter, its positive and
 * negative actions, and its rules.
 */
package app.stage

import app.podium.UnionOperation
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.calnevia.live.podium.entity.UnionOperatorAdapter

data class Stage(
    @SerializedName("union_operation") @JsonAdapter(UnionOperatorAdapter::class) val operation: UnionOperation,
    @SerializedName("actions") val actions: StageActions,
    @SerializedName("rules") val rules: List<Rule>
)
