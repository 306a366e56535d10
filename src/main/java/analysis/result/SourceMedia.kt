/*
 * Parcels a media reference and its descriptive fields, any of which may be null, either inside
 * ResultMedia or on its own. Fields are written and read in one fixed order, and both sides must
 * keep it.
 */
package analysis.result

import android.os.Parcel
import android.os.Parcelable
import com.calnevia.live.core.model.PureLiveAbstractMedia

data class SourceMedia @JvmOverloads constructor(
    val media: PureLiveAbstractMedia? = null,
    val mediaId: String? = null,
    val mediaType: String? = null,
    val tags: List<String>? = null,
    val originalName: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable stores the class name before the data, so reading the value back needs a
        // class loader.
        parcel.writeParcelable(media, flags)
        parcel.writeString(mediaId)
        parcel.writeString(mediaType)
        parcel.writeStringList(tags)
        parcel.writeString(originalName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SourceMedia> {
        override fun createFromParcel(parcel: Parcel): SourceMedia {
            // The string and list reads return null wherever null was written, and tags comes back
            // as an ArrayList.
            return SourceMedia(
                media = parcel.readParcelable(SourceMedia::class.java.classLoader),
                mediaId = parcel.readString(),
                mediaType = parcel.readString(),
                tags = parcel.createStringArrayList(),
                originalName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SourceMedia?> {
            return arrayOfNulls(size)
        }
    }

}
