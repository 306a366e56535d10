/*
 * Holds a set of currency and goal-message default values and passes them between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the nine
 * fields in the same order, because a Parcel carries no field names.
 */
package com.cyrizo.fab.models

import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.android.kernel.models.LocalizedValue
import androidx.annotation.Keep

/**
 * Defaults model representing currency and other localized default values.
 */
@Keep
data class Defaults(
        val txtCurrency: String? = null,
        val numGoalMetDurationMessage: Int = -1,
        val numGoalFailedDurationMessage: Int = -1,
        val numGoalAlertDurationMessage: Int = -1,
        val numGoalAlertDelayMessage: Int = -1,
        val txtGoalCurrentAmountAlertThreshold: String? = null,
        val txtGoalCurrentAmountPercentage: String? = null,
        val txtGoalDurationPercentage: String? = null,
        val currencyLocalized: LocalizedValue? = null) : Parcelable {

    /*
     * Parcelable
     * */

    override fun describeContents(): Int = 0

    /**
     * Nullable strings and a null currencyLocalized are written as null and come back as null. The
     * four Int fields travel unchanged, including their -1 default.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(txtCurrency)
            writeInt(numGoalMetDurationMessage)
            writeInt(numGoalFailedDurationMessage)
            writeInt(numGoalAlertDurationMessage)
            writeInt(numGoalAlertDelayMessage)
            writeString(txtGoalCurrentAmountAlertThreshold)
            writeString(txtGoalCurrentAmountPercentage)
            writeString(txtGoalDurationPercentage)
            writeParcelable(currencyLocalized, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Defaults> {
        override fun createFromParcel(parcel: Parcel): Defaults {
            with (parcel) {
                // Arguments are read by position, in the exact order writeToParcel wrote them, so
                // adding or reordering a field means changing both places. The Defaults class
                // loader is passed so the nested LocalizedValue can be instantiated.
                return Defaults(readString(),
                        readInt(),
                        readInt(),
                        readInt(),
                        readInt(),
                        readString(),
                        readString(),
                        readString(),
                        readParcelable(Defaults::class.java.classLoader))
            }
        }

        override fun newArray(size: Int): Array<Defaults?> {
            return arrayOfNulls(size)
        }
    }
}
