/*
 * Parcelable holder for the changeable card fields: an int occupation code and four nullable
 * strings, which default to 0 and null.
 */
package com.fenvabex.mnr.eida.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ModifiableData(
    var occupationCode: Int = 0,
    var occupationArabic: String? = null,
    var occupationEnglish: String? = null,
    var sponsorUnifiedNumber: String? = null,
    var passportNumber: String? = null
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, the int first and then the
     * four strings. Changing one order without the other shifts every value after the change.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * occupationCode is written as an int, so unlike the four strings after it, it cannot carry
     * null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(occupationCode)
        parcel.writeString(occupationArabic)
        parcel.writeString(occupationEnglish)
        parcel.writeString(sponsorUnifiedNumber)
        parcel.writeString(passportNumber)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ModifiableData> {
        override fun createFromParcel(parcel: Parcel): ModifiableData =
            ModifiableData(parcel)

        override fun newArray(size: Int): Array<ModifiableData?> = arrayOfNulls(size)
    }
}
