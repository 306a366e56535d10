/*
 * Carries nine nullable text fields (issue and expiry dates, Arabic and English full names,
 * gender, nationality in two languages plus a code, and date of birth) and lets Android pass them
 * between components as a Parcelable. writeToParcel writes the fields in declaration order, and
 * the Parcel constructor reads them back in that same order. Any field added or moved must
 * therefore change in both places.
 */
package com.fenvabex.mnr.eida.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class NonModifiableData (
    var issueDate: String? = null,
    var expiryDate: String? = null,
    var fullNameArabic: String? = null,
    var fullNameEnglish: String? = null,
    var gender: String? = null,
    var nationalityArabic: String? = null,
    var nationalityEnglish: String? = null,
    var nationalityCode: String? = null,
    var dateOfBirth: String? = null
) : Parcelable {

    /**
     * Reads nine strings by position and passes them to the primary constructor. A null that was
     * written comes back as null, and a change in order would put values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Lists all nine fields in declaration order, and a null field prints as "null".
     */
    override fun toString(): String {
        return "NonModifiableData(issueDate=$issueDate," +
                " expiryDate=$expiryDate," +
                " fullNameArabic=$fullNameArabic," +
                " fullNameEnglish=$fullNameEnglish," +
                " gender=$gender," +
                " nationalityArabic=$nationalityArabic," +
                " nationalityEnglish=$nationalityEnglish," +
                " nationalityCode=$nationalityCode," +
                " dateOfBirth=$dateOfBirth)"
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are included.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Ignores flags and writes every field, nulls included, so the reader always consumes exactly
     * nine strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(issueDate)
        parcel.writeString(expiryDate)
        parcel.writeString(fullNameArabic)
        parcel.writeString(fullNameEnglish)
        parcel.writeString(gender)
        parcel.writeString(nationalityArabic)
        parcel.writeString(nationalityEnglish)
        parcel.writeString(nationalityCode)
        parcel.writeString(dateOfBirth)
    }

    /**
     * Android finds this companion through its required CREATOR name when it rebuilds instances
     * from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<NonModifiableData> {
        override fun createFromParcel(parcel: Parcel): NonModifiableData {
            return NonModifiableData(parcel)
        }

        override fun newArray(size: Int): Array<NonModifiableData?> {
            return arrayOfNulls(size)
        }
    }
}
