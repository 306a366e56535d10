/*
 * Holds four optional LocalizedValue fields and copies them through an Android Parcel.
 * writeToParcel writes them in declaration order, and CREATOR reads them back in that same order.
 * Adding, removing or reordering a field therefore means editing both lists together.
 */
package com.cyrizo.fab.models

import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.android.kernel.models.LocalizedValue

data class GoalFailed (
    val txtGoalFailedDesc: LocalizedValue? = null,
    val txtGoalFailedTitle: LocalizedValue? = null,
    val btnGoalFailed: LocalizedValue? = null,
    val txtGoalFailedProgressText: LocalizedValue? = null
): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A null field is written as a null marker, so it comes back as null rather than failing.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(txtGoalFailedDesc, flags)
        parcel.writeParcelable(txtGoalFailedTitle, flags)
        parcel.writeParcelable(btnGoalFailed, flags)
        parcel.writeParcelable(txtGoalFailedProgressText, flags)
    }

    companion object CREATOR : Parcelable.Creator<GoalFailed> {
        override fun createFromParcel(parcel: Parcel): GoalFailed {
            // The class loader is used to resolve the LocalizedValue class named in the parcel.
            val txtGoalFailedDesc = parcel.readParcelable<LocalizedValue>(GoalFailed::class.java.classLoader)
            val txtGoalFailedTitle = parcel.readParcelable<LocalizedValue>(GoalFailed::class.java.classLoader)
            val btnGoalFailed = parcel.readParcelable<LocalizedValue>(GoalFailed::class.java.classLoader)
            val txtGoalFailedProgressText = parcel.readParcelable<LocalizedValue>(GoalFailed::class.java.classLoader)
            return GoalFailed(txtGoalFailedDesc, txtGoalFailedTitle, btnGoalFailed, txtGoalFailedProgressText)
        }

        override fun newArray(size: Int): Array<GoalFailed?> = arrayOfNulls(size)
    }
}
