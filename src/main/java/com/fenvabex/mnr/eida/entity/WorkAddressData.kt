/*
 * Carries 21 nullable text fields describing a work address: type and location codes, company
 * name, emirate, city and area codes with Arabic and English descriptions, PO box, street,
 * building name, phone numbers and email. It moves between Android components as a Parcelable.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor reads them back
 * in the same order. This is a plain class and not a data class, so equals and hashCode compare
 * object identity, and toString is the default one.
 */
package com.fenvabex.mnr.eida.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class WorkAddressData (
    var addressTypeCode : String? =null,
    var locationCode : String? =null,
    var companyNameArabic : String? =null,
    var companyNameEnglish : String? =null,
    var emiratesCode : String? =null,
    var emiratesDescArabic : String? =null,
    var emiratesDescEnglish : String? =null,
    var cityCode : String? =null,
    var cityDescArabic : String? =null,
    var cityDescEnglish : String? =null,
    var pOBOX  : String? =null,
    var streetArabic : String? =null,
    var streetEnglish : String? =null,
    var areaCode : String? =null,
    var areaDescArabic : String? =null,
    var areaDescEnglish : String? =null,
    var buildingNameArabic : String? =null,
    var buildingNameEnglish : String? =null,
    var landPhoneNumber: String? =null,
    var mobilePhoneNumber : String? =null,
    var email : String? =null
) : Parcelable {

    /**
     * Reads 21 strings by position, and this() passes them to the primary constructor in that
     * order. A new field has to sit at the same position in the constructor, here and in
     * writeToParcel.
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
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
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
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. For example, pOBOX is the
     * eleventh string written and also the eleventh read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(addressTypeCode)
        parcel.writeString(locationCode)
        parcel.writeString(companyNameArabic)
        parcel.writeString(companyNameEnglish)
        parcel.writeString(emiratesCode)
        parcel.writeString(emiratesDescArabic)
        parcel.writeString(emiratesDescEnglish)
        parcel.writeString(cityCode)
        parcel.writeString(cityDescArabic)
        parcel.writeString(cityDescEnglish)
        parcel.writeString(pOBOX)
        parcel.writeString(streetArabic)
        parcel.writeString(streetEnglish)
        parcel.writeString(areaCode)
        parcel.writeString(areaDescArabic)
        parcel.writeString(areaDescEnglish)
        parcel.writeString(buildingNameArabic)
        parcel.writeString(buildingNameEnglish)
        parcel.writeString(landPhoneNumber)
        parcel.writeString(mobilePhoneNumber)
        parcel.writeString(email)
    }

    /**
     * Android looks up this CREATOR companion to rebuild instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<WorkAddressData> {
        /**
         * Delegates to the Parcel constructor, which reads all 21 strings.
         */
        override fun createFromParcel(parcel: Parcel): WorkAddressData {
            return WorkAddressData(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, which the framework fills
         * afterward.
         */
        override fun newArray(size: Int): Array<WorkAddressData?> {
            return arrayOfNulls(size)
        }
    }
}
