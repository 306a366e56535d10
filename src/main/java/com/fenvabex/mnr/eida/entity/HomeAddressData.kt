/*
 * Parcelable holder for the mobile phone number, written to and read from a Parcel as a single
 * nullable string.
 */
package com.fenvabex.mnr.eida.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class HomeAddressData(
    var mobilePhoneNumber: String? = null
) : Parcelable {
    /**
     * Reads the one string written by writeToParcel, so a null number comes back as null.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mobilePhoneNumber)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HomeAddressData> {
        override fun createFromParcel(parcel: Parcel): HomeAddressData =
            HomeAddressData(parcel)

        override fun newArray(size: Int): Array<HomeAddressData?> = arrayOfNulls(size)
    }
}
