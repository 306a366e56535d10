/*
 * Wraps the one nullable property string found under a media record's meta_data key.
 */
package api.analysis

import com.google.gson.annotations.SerializedName

data class MetaData(
    @SerializedName("property")
    val property: String?
)
