/*
 * Models an analysis record parsed from JSON with Gson, mapping snake_case keys onto nullable
 * Kotlin properties through @SerializedName. The outer class holds status, resolution, error
 * fields and free-form metadata, and nests a results block, source media and result media. Each
 * result media entry reuses the same results block type, and isProcessing is derived from state
 * alone.
 */
package api.analysis

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a missing key leaves null. isProcessing
 * compares state to the exact, case-sensitive string "PROCESSING", so a null state or any other
 * value gives false.
 */
data class AnalysesResponse(
    @SerializedName("time_created") val timeCreated: Double? = null,
    @SerializedName("time_updated") val timeUpdated: Double? = null,
    @SerializedName("analyse_id") val analyseId: String? = null,
    @SerializedName("folder_id") val folderId: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("results_data") val resultsData: ResultsDataResponse? = null,
    @SerializedName("source_media") val sourceMedia: List<SourceMediaResponse>? = null,
    @SerializedName("results_media") val resultsMedia: List<ResultsMediaResponse>? = null,
    @SerializedName("resolution_status") val resolutionStatus: String? = null,
    @SerializedName("meta_data") val metaData: Map<String, Any?>? = null,
    @SerializedName("resolution") val resolution: String? = null,
    @SerializedName("error_code") val errorCode: Int? = null,
    @SerializedName("error_message") val errorMessage: String? = null,
    @SerializedName("error_details") val errorDetails: String? = null
) {
    /**
     * Score block shared by the analysis and each result media entry; confidenceBiometry is read
     * from the "min_confidence" key.
     */
    data class ResultsDataResponse(
        @SerializedName("time_created") val timeCreated: Double? = null,
        @SerializedName("time_updated") val timeUpdated: Double? = null,
        @SerializedName("confidence_spoofing") val confidenceSpoofing: Double? = null,
        @SerializedName("min_confidence") val confidenceBiometry: Double? = null
    )

    /**
     * One result per associated media item; sourceImageId and sourceVideoId are separate nullable
     * ids, so callers must check both.
     */
    data class ResultsMediaResponse(
        @SerializedName("media_association_id") val mediaAssociationId: Int? = null,
        @SerializedName("analyse_id") val analyseId: String? = null,
        @SerializedName("media_association_type") val mediaAssociationType: String? = null,
        @SerializedName("source_image_id") val sourceImageId: String? = null,
        @SerializedName("source_video_id") val sourceVideoId: String? = null,
        @SerializedName("results_data") val resultsData: ResultsDataResponse? = null
    )

    /**
     * Unlike the other nested classes, these parameters have no defaults, so building one in
     * Kotlin code means passing every value, even nulls.
     */
    data class SourceMediaResponse(
        @SerializedName("time_created") val timeCreated: Double?,
        @SerializedName("time_updated") val timeUpdated: Double?,
        @SerializedName("media_id") val mediaId: String?,
        @SerializedName("media_type") val mediaType: String?,
        @SerializedName("info") val info: MediaInfo?,
        @SerializedName("original_name") val originalName: String?,
        @SerializedName("image_id") val imageId: String?,
        @SerializedName("original_url") val originalUrl: String?,
        @SerializedName("thumb_url") val thumbUrl: String?
    )

    // True while the analysis is still being processed
    val isProcessing: Boolean
        get() = state == "PROCESSING"
}
