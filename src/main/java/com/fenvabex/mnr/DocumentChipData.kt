/*
 * Holds the data read from a document chip in one of two sealed variants, EmiratesChipData and
 * PassportChipData, each of which can be flattened into an Android Parcel and rebuilt from it.
 * EmiratesChipData writes its fields in declaration order with no markers. PassportChipData writes
 * a 1/0 presence flag before each value. In both variants, the constructor taking a Parcel must
 * read values in exactly the order writeToParcel writes them, or later values are read from the
 * wrong offsets.
 */
package com.fenvabex.mnr

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fenvabex.mnr.eida.entity.HomeAddressData
import com.fenvabex.mnr.eida.entity.ModifiableData
import com.fenvabex.mnr.eida.entity.NonModifiableData
import com.fenvabex.mnr.passport.data.AdditionalDocumentDetails
import com.fenvabex.mnr.passport.data.AdditionalPersonDetails
import com.fenvabex.mnr.passport.data.PersonDetails
import org.jmrtd.lds.SODFile

@Keep
sealed class DocumentChipData {

    @Keep
    data class EmiratesChipData(
        var encriptedData: String? = null,
        var idNumber: String? = null,
        var cardHolderPhoto: String? = null,
        var holderSignatureImage: String? = null,
        var modifiablePublicData: ModifiableData? = null,
        var nonModifiablePublicData: NonModifiableData? = null,
        var homeAddress: HomeAddressData? = null
    ) : DocumentChipData(), Parcelable {

      /**
       * Reads seven values in the same order writeToParcel writes them: four strings, then three
       * nested parcelables, each loaded with its own class's class loader.
       */
      constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(ModifiableData::class.java.classLoader),
            parcel.readParcelable(NonModifiableData::class.java.classLoader),
            parcel.readParcelable(HomeAddressData::class.java.classLoader)
        ) {
        }

        /**
         * No presence flags are needed here, because writeString and writeParcelable encode null
         * themselves, so a null field comes back as null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(encriptedData)
            parcel.writeString(idNumber)
            parcel.writeString(cardHolderPhoto)
            parcel.writeString(holderSignatureImage)
            parcel.writeParcelable(modifiablePublicData, flags)
            parcel.writeParcelable(nonModifiablePublicData, flags)
            parcel.writeParcelable(homeAddress, flags)
        }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
            return 0
        }

        /**
         * The companion object is itself named CREATOR, which gives the class the static CREATOR
         * field that Parcelable needs for rebuilding instances.
         */
        companion object CREATOR : Parcelable.Creator<EmiratesChipData> {
            override fun createFromParcel(parcel: Parcel): EmiratesChipData {
                return EmiratesChipData(parcel)
            }

            override fun newArray(size: Int): Array<EmiratesChipData?> {
                return arrayOfNulls(size)
            }
        }

    }

    @Keep
    data class PassportChipData(
        var sodFile : SODFile? = null,
        var face : String? = null,
        var portrait : String? = null,
        var signature : String? = null,
        var mrz : String? = null,
        var fingerprints : MutableList<Bitmap>? = null,
        var personDetails : PersonDetails? = null,
        var additionalPersonDetails : AdditionalPersonDetails? = null,
        var additionalDocumentDetails : AdditionalDocumentDetails? = null
    ) : DocumentChipData(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassportChipData> = object : Parcelable.Creator<PassportChipData> {
            override fun createFromParcel(pc: Parcel): PassportChipData {
                return PassportChipData(pc)
            }

            override fun newArray(size: Int): Array<PassportChipData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Starts fingerprints as an empty ArrayList rather than null. The Parcel constructor delegates
     * here and then assigns every field again.
     */
    constructor() : this(null, null, null, null, null, ArrayList(), null, null, null)

    // Each value is preceded by a presence flag: 1 when present, 0 when absent.
    constructor(parcel : Parcel) : this() {
        if(parcel.readInt() == 1)
            face = parcel.readString()
        else
            face = null
        if(parcel.readInt() == 1)
            mrz = parcel.readString()
        else
            mrz = null
        if(parcel.readInt() == 1)
            portrait = parcel.readString()
        else
            portrait = null
        if(parcel.readInt() == 1)
            signature = parcel.readString()
        else
            signature = null
        if(parcel.readInt() == 1)
            personDetails = parcel.readParcelable(PersonDetails::class.java.classLoader)
        else
            personDetails = null
        if(parcel.readInt() == 1) {
            additionalPersonDetails =
                parcel.readParcelable(AdditionalPersonDetails::class.java.classLoader)
        }
        else
            additionalPersonDetails = null
        // Resetting the list before its flag is read means a flag of 0 leaves an empty list, so a
        // null fingerprints value that was written comes back empty rather than null.
        fingerprints = mutableListOf()
        if(parcel.readInt() == 1)
            // readList appends into the given list, and the unchecked cast lets it accept the
            // Bitmap list.
            parcel.readList(fingerprints as MutableList<Any?>, Bitmap::class.java.classLoader)

        if(parcel.readInt() == 1)
            additionalDocumentDetails =
                parcel.readParcelable(AdditionalDocumentDetails::class.java.classLoader)
        else
            additionalDocumentDetails = null
        if(parcel.readInt() == 1) {
            // The signature file travels as a Serializable; the cast throws if the stream holds
            // another type.
            sodFile = parcel.readSerializable() as SODFile
        }
        else
            sodFile = null
    }



    /**
     * The write order is face, mrz, portrait, signature, personDetails, additionalPersonDetails,
     * fingerprints, additionalDocumentDetails, sodFile. This differs from the primary
     * constructor's parameter order but must match the Parcel constructor, so change both
     * together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.apply {
            // For example, with face null and mrz set, the parcel begins with 0, then 1, then the
            // mrz string, and no face string is written at all.
            this.writeInt(if(face != null) 1 else 0)
            face?.run {
                this@apply.writeString(this)
            }
            this.writeInt(if(mrz != null) 1 else 0)
            mrz?.run {
                this@apply.writeString(this)
            }
            this.writeInt(if(portrait != null) 1 else 0)
            portrait?.run {
                this@apply.writeString(this)
            }
            this.writeInt(if(signature != null) 1 else 0)
            signature?.run {
                this@apply.writeString(this)
            }
            this.writeInt(if(personDetails != null) 1 else 0)
            personDetails?.run{
                writeParcelable(personDetails,flags)
            }
            this.writeInt(if(additionalPersonDetails != null) 1 else 0)
            additionalPersonDetails?.run{
                this@apply.writeParcelable(additionalPersonDetails,flags)
            }
            // writeList parcels each Bitmap in the list as a Parcelable.
            this.writeInt(if(fingerprints != null) 1 else 0)
            fingerprints?.run{
                this@apply.writeList(fingerprints as List<Any?>)
            }

            this.writeInt(if(additionalDocumentDetails != null) 1 else 0)
            additionalDocumentDetails?.run {
                this@apply.writeParcelable(this,flags)
            }

            // The test is written the other way round, but it gives the same flag: 1 when sodFile
            // is present and 0 when it is absent.
            this.writeInt(if(sodFile == null) 0 else 1)
            sodFile?.run {
                this@apply.writeSerializable(this)
            }
        }
    }

     /**
      * Returns 0 because no file descriptors are written into the parcel.
      */
     override fun describeContents(): Int {
        return 0
    }


    }



}
