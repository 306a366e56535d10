/*
 * Extends BaseTemplate with a card's localized title, header, description and image, plus a link,
 * details and media, so the card can travel in a Parcel. All of these fields are optional. Parent
 * fields are written and read first, then the seven card fields in one fixed order.
 */
package com.cyrizo.concierge.models

import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.android.kernel.models.LocalizedValue

class SimpleCard : BaseTemplate {
    var title: LocalizedValue? = null
    var header: LocalizedValue? = null
    var description: LocalizedValue? = null
    var image: LocalizedValue? = null
    var link: CardLink? = null
    var details: Details? = null
    var media: Media? = null

    constructor() : super()

    /**
     * super(parcel) reads the parent's fields before these reads run. This matches writeToParcel,
     * where super.writeToParcel runs first.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readParcelable(LocalizedValue::class.java.classLoader)
        header = parcel.readParcelable(LocalizedValue::class.java.classLoader)
        description = parcel.readParcelable(LocalizedValue::class.java.classLoader)
        image = parcel.readParcelable(LocalizedValue::class.java.classLoader)
        link = parcel.readParcelable(CardLink::class.java.classLoader)
        details = parcel.readParcelable(Details::class.java.classLoader)
        media = parcel.readParcelable(Media::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(header, flags)
        dest.writeParcelable(description, flags)
        dest.writeParcelable(image, flags)
        dest.writeParcelable(link, flags)
        dest.writeParcelable(details, flags)
        dest.writeParcelable(media, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SimpleCard> {
            // Always returns a new card; the nullable return type is never used here.
            override fun createFromParcel(parcel: Parcel): SimpleCard? {
                return SimpleCard(parcel)
            }

            override fun newArray(size: Int): Array<SimpleCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
