package com.fenvabex.mnr.passport.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The additional document details of the passport (data group 12).
 */
@Keep
data class AdditionalDocumentDetails(
    var issuingAuthority: String? = null,
    var dateOfIssue: String? = null,
    var endorsementsAndObservations: String? = null,
    var taxOrExitRequirements: String? = null,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(issuingAuthority)
        dest.writeString(dateOfIssue)
        dest.writeString(endorsementsAndObservations)
        dest.writeString(taxOrExitRequirements)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AdditionalDocumentDetails> {
        override fun createFromParcel(parcel: Parcel) = AdditionalDocumentDetails(parcel)
        override fun newArray(size: Int): Array<AdditionalDocumentDetails?> = arrayOfNulls(size)
    }
}
