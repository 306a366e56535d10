/*
 * Describes a spending goal with a category, an amount, a set flag, and start and end times in
 * Unix seconds, linked to a plugin id. When the goal is built from arguments, the end time is
 * derived from the start plus a day count. fromJson works the other way and derives the day count
 * from the stored start and end. The JSON omits pluginId and day, so the string constructor
 * supplies pluginId and fromJson recomputes day. The Parcel form keeps every field.
 */
package com.cyrizo.fab.models

import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.models.ContextData
import androidx.annotation.Keep
import java.util.Calendar
import org.json.JSONException
import org.json.JSONObject

private const val TAG = "FabGoalData"

private const val MSEC_DAY = 86400L

private const val KEY_CATEGORY = "goalcategory"
private const val KEY_AMOUNT = "goalenteredamount"
private const val KEY_IS_SET = "isgoalset"
private const val KEY_START_DATE = "goalstartdate"
private const val KEY_END_DATE = "goalenddate"

/**
 * Entity definition for a goal.
 */
@Keep
class FabGoalData(
        var category: String? = null,
        var day: Int = -1,
        var amount: Long = -1,
        var isSet: Boolean = false,
        var pluginId: String? = null,
        var startDate: Long = Calendar.getInstance().timeInMillis / 1000) : ContextData() {

    /**
     * Computed once, at construction, from the start time and the day count. With the no-argument
     * defaults, day is -1, so endDate becomes startDate - 86400. Later changes to day or startDate
     * do not update it.
     */
    var endDate = startDate + day * MSEC_DAY

    /*
     *
     * Constructors
     *
     * */

    constructor(json: String, pluginId: String) : this() {
        this.pluginId = pluginId
        fromJson(json)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return if (other != null && this::class == other::class) {
            other as FabGoalData

            // The start and end times are left out of equality, and hashCode uses the same five
            // fields.
            category == other.category &&
                    day == other.day &&
                    amount == other.amount &&
                    isSet == other.isSet &&
                    pluginId == other.pluginId
        } else false
    }

    /*
     * ContextData
     * */

    override fun fromJson(json: String) {
        try {
            with (JSONObject(json)) {
                category = getString(KEY_CATEGORY)
                endDate = getLong(KEY_END_DATE)
                amount = getLong(KEY_AMOUNT)
                isSet = getBoolean(KEY_IS_SET)
                startDate = getLong(KEY_START_DATE)

                // Integer division truncates, so an end 200000 seconds after the start gives day
                // 2. A missing key throws before this line, which leaves day and any fields not
                // yet read at their earlier values.
                day = ((endDate - startDate) / MSEC_DAY).toInt()
            }
        } catch (e: JSONException) {
            Logger.appendTag(TAG).e("Failed to get JSON values: ${e.printStackTrace()}")
        }
    }

    override fun getPluginID(): String? = pluginId

    override fun hashCode(): Int {
        var result = category.hashCode()
        result = 31 * result + day.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + isSet.hashCode()
        result = 31 * result + pluginId.hashCode()
        return result
    }

    override fun toJson(): String {
        val json = JSONObject()

        try {
            with (json) {
                put(KEY_CATEGORY, category)
                put(KEY_END_DATE, endDate)
                put(KEY_AMOUNT, amount)
                put(KEY_IS_SET, isSet)
                // If start date is not set, attempt to grab current time
                put(KEY_START_DATE, if (startDate == -1L) Calendar.getInstance().timeInMillis / 1000 else startDate)
            }
        } catch (e: JSONException) {
            Logger.appendTag(TAG).e("Failed to assign JSON values: ${e.printStackTrace()}")
        }

        return json.toString()
    }

    override fun toString(): String = toJson()

    /*
     * Parcelable
     * */

    override fun describeContents(): Int = 0

    /**
     * endDate is written last and restored after construction, so a parsed endDate that was not
     * a whole number of days from startDate is kept.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(category)
            writeInt(day)
            writeLong(amount)
            // The Boolean goes through as an Int, 1 for true and 0 for false, and is decoded on
            // the way back by readInt() != 0.
            writeInt(if (isSet) 1 else 0)
            writeString(pluginId)
            writeLong(startDate)
            writeLong(endDate)
        }
    }

    companion object CREATOR : Parcelable.Creator<FabGoalData> {
        override fun createFromParcel(parcel: Parcel): FabGoalData {
            with (parcel) {
                // Fields are read in the same order writeToParcel wrote them, from category
                // through startDate, before endDate is applied.
                return FabGoalData(
                        readString(),
                        readInt(),
                        readLong(),
                        readInt() != 0,
                        readString(),
                        readLong()).also { it.endDate = readLong() }
            }
        }

        override fun newArray(size: Int): Array<FabGoalData?> {
            return arrayOfNulls(size)
        }
    }
}
