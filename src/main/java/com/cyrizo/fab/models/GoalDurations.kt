/*
 * Pairs a localized duration label with a numeric duration and carries both through a Parcel,
 * label first and number second. createFromParcel reads them back in the same order.
 */
package com.cyrizo.fab.models

import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.android.kernel.models.LocalizedValue

data class GoalDurations(
        val txtGoalDuration: LocalizedValue? = null,
        val numGoalDuration: Int = -1)
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null label is written as a null marker and restored as null, while an unset number
        // travels as its -1 default.
        out.writeParcelable(txtGoalDuration, flags)
        out.writeInt(numGoalDuration)
    }

    companion object CREATOR : Parcelable.Creator<GoalDurations> {
        override fun createFromParcel(parcel: Parcel): GoalDurations {
            return GoalDurations(
                    parcel.readParcelable(GoalDurations::class.java.classLoader),
                    parcel.readInt())
        }

        override fun newArray(size: Int): Array<GoalDurations?> {
            return arrayOfNulls(size)
        }
    }
}
