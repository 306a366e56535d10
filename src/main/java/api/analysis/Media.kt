/*
 * Holds one media record read from JSON by Gson, with each SerializedName mapping a snake_case key
 * to a camelCase property. Every property is nullable and defaults to null, so a missing key
 * leaves its field null. Nested objects map to MetaData and MediaInfo.
 */
package api.analysis

import com.google.gson.annotations.SerializedName

/**
 * Carries video fields and image fields side by side, and nothing in the class ties which set is
 * filled to mediaType.
 */
data class Media(
    @SerializedName("time_created")
    val timeCreated: Double? = null,
    @SerializedName("time_updated")
    val timeUpdated: Double? = null,
    @SerializedName("meta_data")
    val metaData: MetaData? = null,
    @SerializedName("media_id")
    val mediaId: String? = null,
    @SerializedName("media_type")
    val mediaType: String? = null,
    @SerializedName("info")
    val info: MediaInfo? = null,
    @SerializedName("tags")
    val tags: List<String>? = null,
    @SerializedName("original_name")
    val originalName: String? = null,
    @SerializedName("video_id")
    val videoId: String? = null,
    @SerializedName("video_url")
    val videoUrl: String? = null,
    @SerializedName("preview_url")
    val previewUrl: String? = null,
    @SerializedName("image_id")
    val imageId: String? = null,
    @SerializedName("original_url")
    val originalUrl: String? = null,
    @SerializedName("thumb_url")
    val thumbUrl: String? = null
)
