/*
 * Holds four optional LocalizedValue fields and copies them through an Android Parcel.
 * writeToParcel and CREATOR must keep the same field order, since a Parcel holds values by
 * position, not by name.
 */
package com.cyrizo.fab.models

import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.android.kernel.models.LocalizedValue

data class GoalProgress (
    val txtGoalProgress: LocalizedValue? = null,
    val txtGoalProgressDesc: LocalizedValue? = null,
    val txtGoalProgressToolTip: LocalizedValue? = null,
    val txtGoalProgressDisclaimer: LocalizedValue? = null
): Parcelable {

    /**
     * Returning 0 declares that no file descriptors are carried in the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(txtGoalProgress, flags)
        parcel.writeParcelable(txtGoalProgressDesc, flags)
        parcel.writeParcelable(txtGoalProgressToolTip, flags)
        parcel.writeParcelable(txtGoalProgressDisclaimer, flags)
    }

    companion object CREATOR : Parcelable.Creator<GoalProgress> {
        /**
         * Reads each value by position. Because all four fields share one type, swapping two reads
         * would go unnoticed and put, for example, the tooltip text into the description field.
         */
        override fun createFromParcel(parcel: Parcel): GoalProgress {
            val txtGoalProgress = parcel.readParcelable<LocalizedValue>(GoalProgress::class.java.classLoader)
            val txtGoalProgressDesc = parcel.readParcelable<LocalizedValue>(GoalProgress::class.java.classLoader)
            val txtGoalProgressToolTip = parcel.readParcelable<LocalizedValue>(GoalProgress::class.java.classLoader)
            val txtGoalProgressDisclaimer = parcel.readParcelable<LocalizedValue>(GoalProgress::class.java.classLoader)
            return GoalProgress(txtGoalProgress, txtGoalProgressDesc, txtGoalProgressToolTip, txtGoalProgressDisclaimer)
        }

        override fun newArray(size: Int): Array<GoalProgress?> = arrayOfNulls(size)
    }
}
