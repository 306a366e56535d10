/*
 * Records when a goal alert was engaged with, as a Unix time in seconds, and ties that time to a
 * plugin id. It converts to and from JSON for the ContextData contract, and to and from a Parcel.
 * The JSON holds only the date, so pluginId must be supplied separately, as the string constructor
 * does before it calls fromJson.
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

private const val TAG = "FabGoalAlertData"

private const val KEY_ENGAGED_DATE = "engagedwithgoalalertdate"

/**
 * Data class for storing internal engagement info for a goal alert.<br>
 * */
@Keep
class FabGoalAlertData(
        var pluginId: String? = null,
        var engagedWithGoalAlertDate: Long = Calendar.getInstance().timeInMillis / 1000) : ContextData() {

    /**
     * this() first stamps the current time, so that time stays in place if the JSON lacks the date
     * key or fails to parse.
     */
    constructor(json: String, pluginId: String) : this() {
        this.pluginId = pluginId
        fromJson(json)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return if (other != null && this::class == other::class) {
            other as FabGoalAlertData

            pluginId == other.pluginId &&
                    engagedWithGoalAlertDate == other.engagedWithGoalAlertDate
        } else false
    }

    /*
     * ContextData
     * */

    override fun fromJson(json: String) {
        try {
            engagedWithGoalAlertDate = JSONObject(json).getLong(KEY_ENGAGED_DATE)
        } catch (e: JSONException) {
            Logger.appendTag(TAG).e("Failed to get JSON values: ${e.printStackTrace()}")
        }
    }

    override fun getPluginID(): String? = pluginId

    override fun hashCode(): Int {
        // On a null pluginId, hashCode() gives 0 through Kotlin's nullable extension. The two
        // fields used here are the same two that equals compares.
        return pluginId.hashCode() * 31 + engagedWithGoalAlertDate.hashCode()
    }

    override fun toJson(): String {
        val json = JSONObject()

        try {
            json.apply {
                put(KEY_ENGAGED_DATE, engagedWithGoalAlertDate)
            }
        } catch (e: JSONException) {
            Logger.appendTag(TAG).e("Failed to assign JSON values: ${e.printStackTrace()}")
        }

        return json.toString()
    }

    /**
     * Printing or logging this object shows only the date JSON, not pluginId.
     */
    override fun toString(): String = toJson()

    /*
     * Parcelable
     * */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(pluginId)
            writeLong(engagedWithGoalAlertDate)
        }
    }

    companion object CREATOR : Parcelable.Creator<FabGoalAlertData> {
        override fun createFromParcel(parcel: Parcel): FabGoalAlertData {
            with (parcel) {
                // Reads pluginId and then the date, which is the order writeToParcel uses.
                return FabGoalAlertData(
                        readString(),
                        readLong())
            }
        }

        override fun newArray(size: Int): Array<FabGoalAlertData?> {
            return arrayOfNulls(size)
        }
    }
}
