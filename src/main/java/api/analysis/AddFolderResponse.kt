/*
 * Holds the folder ID read from the "folder_id" JSON field.
 */
package api.analysis

import com.google.gson.annotations.SerializedName

data class AddFolderResponse(
    @SerializedName("folder_id") val folderId: String,
)
