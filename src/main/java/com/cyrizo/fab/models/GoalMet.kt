/*
 * Holds two optional LocalizedValue fields and copies them through an Android Parcel, writing them
 * in declaration order and reading them back in the same order in CREATOR.
 */
package com.cyrizo.fab.models

import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.android.kernel.models.LocalizedValue

data class GoalMet (
    val txtGoalMetTitle: LocalizedValue? = null,
    val btnGoalMet: LocalizedValue? = null
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(txtGoalMetTitle, flags)
        parcel.writeParcelable(btnGoalMet, flags)
    }

    /**
     * Android requires a static CREATOR to rebuild instances, and newArray lets the platform
     * allocate typed arrays with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<GoalMet> {
        override fun createFromParcel(parcel: Parcel): GoalMet {
            val txtGoalMetTitle = parcel.readParcelable<LocalizedValue>(GoalMet::class.java.classLoader)
            val btnGoalMet = parcel.readParcelable<LocalizedValue>(GoalMet::class.java.classLoader)
            return GoalMet(txtGoalMetTitle, btnGoalMet)
        }

        override fun newArray(size: Int): Array<GoalMet?> = arrayOfNulls(size)
    }
}
