/*
 * A Parcelable wrapper around one localized body value, written and read as a single parcelable.
 */
package com.cyrizo.concierge.models

import android.os.Parcel
import android.os.Parcelable

import com.cyrizo.android.kernel.models.LocalizedValue

class Details() : Parcelable {
    var body: LocalizedValue? = null

    constructor(parcel: Parcel) : this() {
        body = parcel.readParcelable(LocalizedValue::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(body, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR, so it becomes the static CREATOR field that Android looks
     * up.
     */
    companion object CREATOR : Parcelable.Creator<Details> {
        override fun createFromParcel(parcel: Parcel): Details {
            return Details(parcel)
        }

        override fun newArray(size: Int): Array<Details?> {
            return arrayOfNulls(size)
        }
    }
}
