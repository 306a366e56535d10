/*
 * Carries the localized title, description, two button labels and image value for a goal alert
 * between Android components through a Parcel. writeToParcel and createFromParcel handle the five
 * fields in the same fixed order, and each field is restored from its position in that order.
 */
package com.cyrizo.fab.models

import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.android.kernel.models.LocalizedValue

data class GoalAlert(
        val txtGoalAlertTitle: LocalizedValue? = null,
        val txtGoalAlertDesc: LocalizedValue? = null,
        val btnGoalAlertSetGoal: LocalizedValue? = null,
        val btnGoalAlertContinueGoal: LocalizedValue? = null,
        val imgGoalAlert: LocalizedValue? = null)
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeParcelable also records null fields, so any of the five may be absent and comes
        // back as null.
        out.writeParcelable(txtGoalAlertTitle, flags)
        out.writeParcelable(txtGoalAlertDesc, flags)
        out.writeParcelable(btnGoalAlertSetGoal, flags)
        out.writeParcelable(btnGoalAlertContinueGoal, flags)
        out.writeParcelable(imgGoalAlert, flags)
    }

    companion object CREATOR : Parcelable.Creator<GoalAlert> {
        override fun createFromParcel(parcel: Parcel): GoalAlert {
            // Uses the class loader of GoalAlert to find the LocalizedValue creator while
            // unmarshalling.
            return GoalAlert(
                    parcel.readParcelable(GoalAlert::class.java.classLoader),
                    parcel.readParcelable(GoalAlert::class.java.classLoader),
                    parcel.readParcelable(GoalAlert::class.java.classLoader),
                    parcel.readParcelable(GoalAlert::class.java.classLoader),
                    parcel.readParcelable(GoalAlert::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<GoalAlert?> {
            return arrayOfNulls(size)
        }
    }
}
