/*
 * Groups four long values for a goal amount (default, increment, minimum and maximum) and sends
 * them through a Parcel as four longs in declaration order. createFromParcel reads them back in
 * that same order.
 */
package com.cyrizo.fab.models

import android.os.Parcel
import android.os.Parcelable

/**
 * Each field defaults to -1 when not given, and that value is written and read like any other
 * number.
 */
data class GoalAmount(
        val numGoalAmountDefault: Long = -1,
        val numGoalAmountIncrement: Long = -1,
        val numGoalAmountMin: Long = -1,
        val numGoalAmountMax: Long = -1)
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(numGoalAmountDefault)
        out.writeLong(numGoalAmountIncrement)
        out.writeLong(numGoalAmountMin)
        out.writeLong(numGoalAmountMax)
    }

    companion object CREATOR : Parcelable.Creator<GoalAmount> {
        override fun createFromParcel(parcel: Parcel): GoalAmount {
            return GoalAmount(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong())
        }

        override fun newArray(size: Int): Array<GoalAmount?> {
            return arrayOfNulls(size)
        }
    }
}
