/*
 * Holds the optional sections of a cash-back card template and moves them through an Android
 * Parcel. writeToParcel writes the paged category list first. For each of the seven nested
 * sections, it then writes a presence int followed by that section's own fields.
 * CREATOR.createFromParcel reads them back in exactly the same order, so the two methods must
 * change together.
 */
package com.cyrizo.fab.models

import android.os.Parcel
import android.os.Parcelable

import com.cyrizo.android.kernel.models.PagedArray
import com.cyrizo.concierge.models.BaseTemplate

import androidx.annotation.Keep

/**
 * Keeps this class from being removed or renamed by code shrinking.
 */
@Keep
class CashBackCard(
    var goalSetCategories: PagedArray<GoalSetCategories>? = null,
    var goalSet: GoalSet? = null,
    var goalProgress: GoalProgress? = null,
    var goalMet: GoalMet? = null,
    var goalFailed: GoalFailed? = null,
    var contextValues: ContextValues? = null,
    var defaults: Defaults? = null,
    var goalAlert: GoalAlert? = null): BaseTemplate() {

    /**
     * Zero means that no flattened field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the class name and handles null itself, so no presence flag
        // comes before this field.
        parcel.writeParcelable(goalSetCategories, flags)
        // Each nullable field is written after a 0/1 presence flag
        if (goalSet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            // The section writes its fields directly, with no class name, so the reader must call
            // GoalSet.CREATOR directly to match.
            goalSet!!.writeToParcel(parcel, flags);
        }
        if (goalProgress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            goalProgress!!.writeToParcel(parcel, flags);
        }
        if (goalMet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            goalMet!!.writeToParcel(parcel, flags);
        }
        if (goalFailed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            goalFailed!!.writeToParcel(parcel, flags);
        }
        if (contextValues == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            contextValues!!.writeToParcel(parcel, flags);
        }
        if (defaults == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            defaults!!.writeToParcel(parcel, flags);
        }
        if (goalAlert == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            goalAlert!!.writeToParcel(parcel, flags);
        }
    }

    companion object CREATOR : Parcelable.Creator<CashBackCard> {
        override fun createFromParcel(parcel: Parcel): CashBackCard {
            // Arguments are evaluated left to right, which matches the write order. For example,
            // if only goalMet is set, the reader consumes 0, 0, 1, then goalMet's fields, then 0,
            // 0, 0, 0.
            return CashBackCard(
                parcel.readParcelable(CashBackCard::class.java.classLoader),
                if (parcel.readInt() == 0) null else GoalSet.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GoalProgress.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GoalMet.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GoalFailed.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ContextValues.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Defaults.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GoalAlert.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<CashBackCard?> {
            // Parcel uses this when reading arrays of cards, and it fills each slot later.
            return arrayOfNulls(size)
        }
    }
}
