/*
 * Carries a category's text and image, a plain string ID, and the text and image shown when the
 * category's goal is met, all convertible to and from an Android Parcel. Reading and writing
 * follow one fixed order, with the ID in the third slot. If either side changes that order, every
 * field after the change is read into the wrong slot.
 */
package com.cyrizo.fab.models

import android.os.Parcel
import android.os.Parcelable

import com.cyrizo.android.kernel.models.LocalizedValue

import androidx.annotation.Keep

@Keep
data class GoalSetCategories(val txtCategory: LocalizedValue? = null,
                             val imgCategory: LocalizedValue? = null,
                             val txtCategoryID: String? = null,
                             val txtCategoryGoalMet: LocalizedValue? = null,
                             val imgCategoryGoalMet: LocalizedValue? = null) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(GoalSetCategories::class.java.classLoader),
            parcel.readParcelable(GoalSetCategories::class.java.classLoader),
            parcel.readString(),
            parcel.readParcelable(GoalSetCategories::class.java.classLoader),
            parcel.readParcelable(GoalSetCategories::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(txtCategory, flags)
        parcel.writeParcelable(imgCategory, flags)
        // The ID is written as a plain string, which may be null, rather than as a Parcelable.
        parcel.writeString(txtCategoryID)
        parcel.writeParcelable(txtCategoryGoalMet, flags)
        parcel.writeParcelable(imgCategoryGoalMet, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR to rebuild instances; newArray returns an array of the
     * requested size with every slot null.
     */
    companion object CREATOR : Parcelable.Creator<GoalSetCategories> {
        override fun createFromParcel(parcel: Parcel): GoalSetCategories {
            return GoalSetCategories(parcel)
        }

        override fun newArray(size: Int): Array<GoalSetCategories?> {
            return arrayOfNulls(size)
        }
    }
}
