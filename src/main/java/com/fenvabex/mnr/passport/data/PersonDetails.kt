package com.fenvabex.mnr.passport.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The holder and document fields of the passport's MRZ (data group 1).
 */
@Keep
data class PersonDetails(
    var name: String? = null,
    var surname: String? = null,
    var documentNumber: String? = null,
    var nationality: String? = null,
    var issuingState: String? = null,
    var dateOfBirth: String? = null,
    var dateOfExpiry: String? = null,
    var gender: String? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(surname)
        dest.writeString(documentNumber)
        dest.writeString(nationality)
        dest.writeString(issuingState)
        dest.writeString(dateOfBirth)
        dest.writeString(dateOfExpiry)
        dest.writeString(gender)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PersonDetails> {
        override fun createFromParcel(parcel: Parcel) = PersonDetails(parcel)
        override fun newArray(size: Int): Array<PersonDetails?> = arrayOfNulls(size)
    }
}
