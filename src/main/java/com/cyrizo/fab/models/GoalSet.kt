/*
 * Holds localized title, image, description and button values plus an optional editor, and
 * converts them to and from an Android Parcel. The Parcel constructor must read the fields in the
 * same order that writeToParcel writes them: the four localized values first, then a presence
 * flag, then the editor's own fields.
 */
package com.cyrizo.fab.models

import android.os.Parcel
import android.os.Parcelable

import com.cyrizo.android.kernel.models.LocalizedValue

import androidx.annotation.Keep

@Keep
data class GoalSet(val txtGoalSetTitle: LocalizedValue? = null,
                   val imgGoalSet: LocalizedValue? = null,
                   val txtGoalSetDesc: LocalizedValue? = null,
                   val btnGoalSet: LocalizedValue? = null,
                   val goalSetEditor: GoalSetEditor? = null) : Parcelable {
    /**
     * Each localized value is read with GoalSet's class loader, so the Parcel can resolve the
     * LocalizedValue class it names.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(GoalSet::class.java.classLoader),
            parcel.readParcelable(GoalSet::class.java.classLoader),
            parcel.readParcelable(GoalSet::class.java.classLoader),
            parcel.readParcelable(GoalSet::class.java.classLoader),
            if (parcel.readInt() == 0) null else GoalSetEditor.CREATOR.createFromParcel(parcel))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(txtGoalSetTitle, flags)
        parcel.writeParcelable(imgGoalSet, flags)
        parcel.writeParcelable(txtGoalSetDesc, flags)
        parcel.writeParcelable(btnGoalSet, flags)
        // The editor is written inline without a class name, so a 0 or 1 flag marks whether its
        // fields follow. The constructor checks this flag and calls GoalSetEditor.CREATOR
        // directly; when the flag is 0 it reads nothing more.
        if (goalSetEditor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            goalSetEditor.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoalSet> {
        override fun createFromParcel(parcel: Parcel): GoalSet {
            return GoalSet(parcel)
        }

        override fun newArray(size: Int): Array<GoalSet?> {
            return arrayOfNulls(size)
        }
    }
}
