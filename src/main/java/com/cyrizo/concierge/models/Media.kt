/*
 * Carries a media item's type, provider and three localized values (resource URL, label, preview
 * image URL) across Android Parcels. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. The CREATOR companion rebuilds instances through that constructor.
 */
package com.cyrizo.concierge.models

import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.android.kernel.models.LocalizedValue

class Media() : Parcelable {

    var mediaType: String? = null

    var mediaProvider: String? = null

    var resourceURL: LocalizedValue? = null

    var label: LocalizedValue? = null

    var previewImgURL: LocalizedValue? = null

    /**
     * Any reordering here must be mirrored in writeToParcel, or one field's bytes would be read as
     * another's. Null strings and null parcelables round-trip as null.
     */
    constructor(parcel: Parcel) : this() {
        mediaType = parcel.readString()
        mediaProvider = parcel.readString()
        resourceURL = parcel.readParcelable(LocalizedValue::class.java.classLoader)
        label = parcel.readParcelable(LocalizedValue::class.java.classLoader)
        previewImgURL = parcel.readParcelable(LocalizedValue::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaType)
        dest.writeString(mediaProvider)
        dest.writeParcelable(resourceURL, flags)
        dest.writeParcelable(label, flags)
        dest.writeParcelable(previewImgURL, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Media> {
        override fun createFromParcel(parcel: Parcel): Media {
            return Media(parcel)
        }

        override fun newArray(size: Int): Array<Media?> {
            return arrayOfNulls(size)
        }
    }

}
