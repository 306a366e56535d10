package auth.model

import com.google.gson.annotations.SerializedName

/**
 * The device description sent with a new folder and with each uploaded media, as the folder's meta
 * data; an upload adds each media's tags and meta data under the media's name.
 */
data class DimenUtils(
    @SerializedName("folder:meta_data") val payload: Payload,
    @SerializedName("media:tags") val mediaTags: Map<String, List<String>>? = null,
    @SerializedName("media:meta_data") val mediaMetaData: Map<String, Map<String, String>>? = null,
) {
    fun withMediaData(tags: Map<String, List<String>>, metaData: Map<String, Map<String, String>>) =
        copy(mediaTags = tags, mediaMetaData = metaData)

    data class Payload(
        val details: Details,
        val media: Any?,
        val result: String,
        @SerializedName("sdk_version") val sdkVersion: String,
    ) {
        data class Details(
            val manufacturer: String,
            val device: String,
            val model: String,
            @SerializedName("display_id") val displayId: String,
            @SerializedName("sdk_version") val sdkVersion: String,
            @SerializedName("system_version") val systemVersion: String,
            @SerializedName("device_uid") val deviceUid: String,
        )
    }
}
