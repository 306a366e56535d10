/*
 * Carries the display options of a concierge screen and makes them Parcelable by hand.
 * writeToParcel writes the seven fields in constructor order, and Creator reads them back in that
 * same order through the primary constructor.
 */
package com.cyrizo.concierge

import android.os.Parcel
import android.os.Parcelable

import com.cyrizo.concierge.enums.ShowMode

import androidx.annotation.Keep

@Keep
data class DisplayConfiguration @JvmOverloads constructor(
        val menuType: ConciergeFragment.MenuType,
        val showMode: ShowMode,
        val showOptOutOption: Boolean,
        val optOutTitle: String? = null,
        val optOutMessage: String? = null,
        val showSettings: Boolean = true,
        val showNotification: Boolean = true) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Enums travel by name and are restored with valueOf, so a renamed constant makes reading
        // an older parcel throw IllegalArgumentException.
        parcel.writeString(menuType.name)
        parcel.writeString(showMode.name)
        // Booleans are written as 1 or 0; the reader treats any non-zero int as true.
        parcel.writeInt(if (showOptOutOption) 1 else 0)
        parcel.writeString(optOutTitle)
        parcel.writeString(optOutMessage)
        parcel.writeInt(if (showSettings) 1 else 0)
        parcel.writeInt(if (showNotification) 1 else 0)
    }

    class Creator : Parcelable.Creator<DisplayConfiguration> {
        override fun createFromParcel(parcel: Parcel): DisplayConfiguration {
            return DisplayConfiguration(
                    ConciergeFragment.MenuType.valueOf(parcel.readString()!!),
                    ShowMode.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DisplayConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayConfiguration> = Creator()
    }
}
