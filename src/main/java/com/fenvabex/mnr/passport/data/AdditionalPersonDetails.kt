package com.fenvabex.mnr.passport.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The additional holder details of the passport (data group 11).
 */
@Keep
data class AdditionalPersonDetails(
    var nameOfHolder: String? = null,
    var fullDateOfBirth: String? = null,
    var placeOfBirth: String? = null,
    var permanentAddress: String? = null,
    var telephone: String? = null,
    var profession: String? = null,
    var personalNumber: String? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nameOfHolder)
        dest.writeString(fullDateOfBirth)
        dest.writeString(placeOfBirth)
        dest.writeString(permanentAddress)
        dest.writeString(telephone)
        dest.writeString(profession)
        dest.writeString(personalNumber)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AdditionalPersonDetails> {
        override fun createFromParcel(parcel: Parcel) = AdditionalPersonDetails(parcel)
        override fun newArray(size: Int): Array<AdditionalPersonDetails?> = arrayOfNulls(size)
    }
}
