/*
 * Pairs an optional GoalAmount with an optional list of GoalDurations and converts both to and
 * from a Parcel without writing class names. A 0 or 1 presence flag comes before each field. When
 * the list is present, its size follows the flag, and then each element's fields.
 */
package com.cyrizo.fab.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class GoalSetEditor(val goalAmount: GoalAmount? = null, val goalDurations: ArrayList<GoalDurations>? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else GoalAmount.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<GoalDurations>(size).apply {
                    for (i in 0 until size)
                        this.add(GoalDurations.CREATOR.createFromParcel(parcel))
                }
            }) {
    }

    /**
     * The write order must match the constructor: the amount's flag and fields first, then the
     * durations' flag, size and elements.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (goalAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            goalAmount.writeToParcel(parcel, flags)
        }
        if (goalDurations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(goalDurations.size)
            for (goalDuration in goalDurations) {
                goalDuration.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalSetEditor> {
        override fun createFromParcel(parcel: Parcel): GoalSetEditor {
            return GoalSetEditor(parcel)
        }

        override fun newArray(size: Int): Array<GoalSetEditor?> {
            return arrayOfNulls(size)
        }
    }
}
