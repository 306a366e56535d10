/*
 * A Parcelable link on a card, made of an action type string and two localized values. These
 * travel through a Parcel in one fixed order.
 */
package com.cyrizo.concierge.models

import android.os.Parcel
import android.os.Parcelable

import com.cyrizo.android.kernel.models.LocalizedValue

class CardLink() : Parcelable {
    var actionType: String? = null
    var actionValue: LocalizedValue? = null
    var text: LocalizedValue? = null

    /**
     * Reads the string first and then the two parcelables, mirroring the order in writeToParcel;
     * any change there must be made here too.
     */
    constructor(`in`: Parcel) : this() {
        actionType = `in`.readString()
        actionValue = `in`.readParcelable(LocalizedValue::class.java.classLoader)
        text = `in`.readParcelable(LocalizedValue::class.java.classLoader)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(actionType)
        dest.writeParcelable(actionValue, flags)
        dest.writeParcelable(text, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardLink> = object : Parcelable.Creator<CardLink> {
            override fun createFromParcel(`in`: Parcel): CardLink? {
                return CardLink(`in`)
            }

            override fun newArray(size: Int): Array<CardLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
