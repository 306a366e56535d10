/*
 * A card model that travels between Android components as a Parcel. The parent BaseTemplate writes
 * and reads its own fields first. This class then appends its seven nullable fields in one fixed
 * order. The Parcel constructor must read in exactly the order writeToParcel writes, or every
 * later field is misread.
 */
package com.cyrizo.concierge.models

import android.os.Parcel
import android.os.Parcelable

import com.cyrizo.android.kernel.models.LocalizedValue
import com.cyrizo.android.kernel.models.PagedArray

class ActionCard : BaseTemplate {
    constructor() : super()

    /**
     * Property initializers to null run before this constructor body, so they do not overwrite the
     * values read here.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readParcelable(LocalizedValue::class.java.classLoader)
        header = parcel.readParcelable(LocalizedValue::class.java.classLoader)
        description = parcel.readParcelable(LocalizedValue::class.java.classLoader)
        image = parcel.readParcelable(LocalizedValue::class.java.classLoader)
        buttons = parcel.readParcelable(PagedArray::class.java.classLoader)
        details = parcel.readParcelable(Details::class.java.classLoader)
        media = parcel.readParcelable(Media::class.java.classLoader)
    }

    var title: LocalizedValue? = null
    var header: LocalizedValue? = null
    var description: LocalizedValue? = null
    var image: LocalizedValue? = null
    var buttons: PagedArray<CardLink>? = null
    var details: Details? = null
    var media: Media? = null

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parent's fields go first, because the Parcel constructor calls super(parcel) before
        // reading this class's fields.
        super.writeToParcel(dest, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(header, flags)
        dest.writeParcelable(description, flags)
        dest.writeParcelable(image, flags)
        dest.writeParcelable(buttons, flags)
        dest.writeParcelable(details, flags)
        dest.writeParcelable(media, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionCard> = object : Parcelable.Creator<ActionCard> {
            override fun createFromParcel(`in`: Parcel): ActionCard? {
                return ActionCard(`in`)
            }

            override fun newArray(size: Int): Array<ActionCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
