/*
 * Wraps a list of analysis requests for JSON, with each property mapped to a snake_case key.
 */
package api.analysis

import com.google.gson.annotations.SerializedName

data class AnalysesRequest(
    @SerializedName("analyses") val analyses: List<AnalyseRequest>,
) {
    /**
     * Type and source media may be null, while metadata and params default to empty maps.
     */
    data class AnalyseRequest(
        @SerializedName("type") val type: String?,
        @SerializedName("meta_data") val metaData: Map<String, Any> = emptyMap(),
        @SerializedName("source_media") val sourceMedia: List<String>?,
        @SerializedName("params") val params: Map<String, Any> = emptyMap(),
    )
}
