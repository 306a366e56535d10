package api.analysis

import com.google.gson.annotations.SerializedName

/**
 * What the analysis API reports of an uploaded media file.
 */
data class MediaInfo(
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null,
    @SerializedName("duration") val duration: Double? = null,
)
