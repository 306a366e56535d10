/*
 * Holds a plugin's login flag as context data, keyed by a plugin id, and converts it between three
 * forms: JSON text, an Android Parcel, and the object itself. The JSON carries only the flag,
 * under the "loginflag" key. The Parcel carries the id and then the flag. Equality and hashing use
 * both fields, so two instances with the same id but different flags are not equal.
 */
package com.cyrizo.fab.models

import android.os.Parcel
import android.os.Parcelable
import com.cyrizo.commons.library.logging.Logger
import com.cyrizo.context.models.ContextData
import org.json.JSONException
import org.json.JSONObject

private const val TAG = "FabUserData"
private const val KEY_LOGIN_FLAG = "loginflag"

class FabUserData(var pluginId : String? = null, private var loginFlag : Boolean = true) : ContextData() {

    /**
     * Starts from the defaults, so if the JSON is malformed or lacks the key, the flag stays true.
     */
    constructor(json : String, pluginId : String) : this() {
        this.pluginId = pluginId
        fromJson(json)
    }

    override fun getPluginID(): String? {
        return pluginId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || (FabUserData::class.java != other::class.java)) return false

        return this.pluginId == (other as FabUserData).pluginId &&
                this.loginFlag == other.loginFlag
    }

    /**
     * Reads only the flag and leaves pluginId untouched; on a parse error it logs and keeps the
     * current value.
     */
    override fun fromJson(json: String) {
        try {
            loginFlag = JSONObject(json).getBoolean(KEY_LOGIN_FLAG)
        } catch (e : JSONException) {
            Logger.appendTag(TAG).e("Failed to get JSON values: ${e.printStackTrace()}")
        }
    }

    override fun hashCode(): Int {
        // Kotlin hashes a null pluginId to 0, so a null id with the flag true gives 31 * 0 + 1231,
        // which is 1231.
        return 31 * pluginId.hashCode() + loginFlag.hashCode()
    }

    override fun toJson(): String {
        val json = JSONObject()
        try {
            json.put(KEY_LOGIN_FLAG, loginFlag)
        } catch (e : JSONException) {
            Logger.appendTag(TAG).e("Failed to assign JSON values: ${e.printStackTrace()}")
        }
        return json.toString()
    }

    override fun toString(): String {
        // An instance whose flag is false prints {"loginflag":false}, and the plugin id does not
        // appear.
        return toJson()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pluginId)
        // Writes the flag as 1 or 0. createFromParcel treats any nonzero int as true and must read
        // the id and the flag in this same order.
        out.writeInt(if (loginFlag) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FabUserData> {
        override fun createFromParcel(parcel: Parcel): FabUserData {
            return FabUserData(parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<FabUserData?> {
            return arrayOfNulls(size)
        }
    }
}
